/*
 * Keeps the active network record, looked up in the local DB by the eid held in shared storage,
 * flowing to collectors and re-read each time the Network DB update trigger fires. Each record
 * read this way has its features handed to the coroutine feature toggle repository. Networks and
 * network feature toggles are fetched from the coroutine API service. Fetched toggles are merged
 * into the stored network record only when that record already exists.
 */
package com.vallelix.storage.repository.network

import com.gojuno.koptional.toOptional
import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.response.FeatureToggleResponse
import com.vallelix.module.data.model.api.response.FeaturesResponse
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.util.SharedStorageUtils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject

class NetworkRepositoryCo @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    private val sharedStorageUtils: SharedStorageUtils,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val api: VallelixServiceCo,
) {

    /**
     * transformLatest cancels an unfinished read when a new trigger arrives. A missing eid or a
     * missing row becomes an empty Optional, which filterSome drops, so nothing is emitted until a
     * network is stored. Features are saved before distinctUntilChanged, so a repeated record
     * still re-saves them.
     */
    fun getActiveNetworkFlow(): Flow<NetworkResponse> = dbUpdateTrigger.getUpdateTriggerFlow(DBUpdateTriggerIndex.Network)
        .transformLatest {
            emitAll(
                flow {
                    emit(getActiveNetwork().toOptional())
                },
            )
        }
        .filterSome()
        .onEach { it.features?.run { featureToggleRepository.saveNetworkToggles(this) } }
        .distinctUntilChanged()

    /** Property form of getActiveNetworkFlow(). */
    @get:JvmName("activeNetworkFlow")
    val activeNetworkFlow: Flow<NetworkResponse>
        get() = getActiveNetworkFlow()

    /** Property form of getActiveNetwork(). */
    @get:JvmName("activeNetwork")
    val activeNetwork: NetworkResponse?
        get() = getActiveNetwork()

    fun getActiveNetwork(): NetworkResponse? {
        // With no stored eid this returns null without querying the DB.
        val networkEid = sharedStorageUtils.getNetworkEid()
        return networkEid?.run { dbHandler.getNetwork(this) }
    }

    /**
     * This is a cold flow, so each collector makes its own API call and none is made until
     * collection.
     */
    fun fetchNetwork(networkEid: String): Flow<NetworkResponse> = flow {
        emit(api.getNetwork(networkEid))
    }

    suspend fun updateNetworkToggle(networkEid: String) {
        // API errors are thrown straight to the caller and leave the DB untouched.
        api.getNetworkFeatureToggles(networkEid).let { updateNetworkToggle(response = it, networkEid = networkEid) }
    }

    private fun updateNetworkToggle(response: FeatureToggleResponse, networkEid: String) {
        val oldNetwork = dbHandler.getNetwork(networkEid)
        val featureToggles = response.featureToggles
        // The update is skipped silently if no network with this eid is stored or the response
        // carries no toggles. Otherwise the stored record is overwritten by a copy in which only
        // featureToggles differs.
        if (oldNetwork != null && featureToggles != null) {
            val newNetwork = oldNetwork.copy(featureToggles = featureToggles)
            dbHandler.addNetwork(newNetwork)
        }
    }
}
