package com.vallelix.util

import com.vallelix.dagger.IoDispatcher
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.usecase.model.SupportedPath
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Builds web addresses inside the active network, e.g. `https://<network>/user/` to which a user
 * eid is appended.
 */
class NetworkUrlFactory @Inject constructor(
    private val networkRepositoryCo: NetworkRepositoryCo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    enum class UrlTypes(val path: String) {
        USER(SupportedPath.USER.path),
    }

    /** Empty when no network is active. */
    suspend fun getNetworkPath(type: UrlTypes): String = withContext(ioDispatcher) {
        networkRepositoryCo.getActiveNetwork()?.baseUrl
            ?.let { "${it.trimEnd('/')}/${type.path}/" }
            .orEmpty()
    }
}
