package com.vallelix.storage.repository.featuretoggle

import com.vallelix.module.data.model.api.response.FeaturesResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.util.SharedStorageUtils
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Coroutine twin of FeatureToggleRepository: merges the locally stored toggles with the toggles
 * of the active network. The network toggles are held in memory and saved each time the network
 * is loaded.
 */
@Singleton
class FeatureToggleRepositoryCo @Inject constructor(
    private val localFeatureToggleRepository: LocalFeatureToggleRepositoryCo,
    private val dbHandler: IDBHandler,
    private val sharedStorageUtils: SharedStorageUtils,
) {
    private val networkToggles = MutableStateFlow<FeaturesResponse?>(null)

    /**
     * Emits nothing until network toggles are saved, then again whenever either source changes.
     */
    @get:JvmName("combinedTogglesFlow")
    val combinedTogglesFlow: Flow<FeatureToggleModel> =
        localFeatureToggleRepository.getToggleFlow()
            .combine(networkToggles.filterNotNull()) { local, network ->
                FeatureToggleModel.getCombinedToggles(network, local)
            }
            .distinctUntilChanged()

    /**
     * The toggles as they are now, without waiting: before the network toggles are known every
     * server-driven feature counts as off (the FeatureToggleModel defaults).
     */
    @get:JvmName("combinedTogglesBlocking")
    val combinedTogglesBlocking: FeatureToggleModel
        get() = networkToggles.value
            ?.let { FeatureToggleModel.getCombinedToggles(it, localFeatureToggleRepository.blockingGet()) }
            ?: FeatureToggleModel()

    fun getCombinedTogglesFlow(): Flow<FeatureToggleModel> = combinedTogglesFlow

    fun getCombinedTogglesBlocking(): FeatureToggleModel = combinedTogglesBlocking

    fun saveNetworkToggles(features: FeaturesResponse) {
        networkToggles.value = features
    }

    /**
     * Until the active network is loaded again, the toggles stored with it in the last session
     * are in force, so the first screens already see them.
     */
    fun onAppLaunched() {
        if (networkToggles.value != null) return
        sharedStorageUtils.getNetworkEid()
            ?.let { dbHandler.getNetwork(it)?.features }
            ?.let { saveNetworkToggles(it) }
    }
}
