package com.vallelix.usecase

import com.vallelix.service.emitter.EmitterSocket
import com.vallelix.util.SharedStorageUtils
import javax.inject.Inject
import org.json.JSONObject

/**
 * Tells the emitter whether the user is online in a network; other members see it through their
 * "presence:" channels.
 */
class SubmitStatusUseCase @Inject constructor(
    private val emitterSocket: EmitterSocket,
    private val sharedStorageUtils: SharedStorageUtils,
) {
    /**
     * The status for networkEid, or for the network in use when it is null.
     */
    sealed class UserStatus(val value: String) {
        abstract val networkEid: String?

        data class Online(override val networkEid: String? = null) : UserStatus("online")

        data class Offline(override val networkEid: String? = null) : UserStatus("offline")
    }

    /**
     * Nothing is sent without a network or an access token (e.g. after logout).
     */
    fun execute(status: UserStatus) {
        val networkEid = (status.networkEid ?: sharedStorageUtils.getNetworkEid())?.takeIf { it.isNotEmpty() } ?: return
        val accessToken = sharedStorageUtils.getValidAccessToken() ?: return
        emitterSocket.emit(
            "status",
            JSONObject()
                .put("accessToken", accessToken)
                .put("network", networkEid)
                .put("status", status.value),
        )
    }
}
