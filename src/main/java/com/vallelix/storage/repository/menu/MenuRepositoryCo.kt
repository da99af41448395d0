/*
 * Coroutine Flow counterpart of MenuRepository. It emits the fixed menu while the custom-menu
 * toggle is off. While the toggle is on, it reloads the stored menu on each Menu update trigger.
 */
package com.vallelix.storage.repository.menu

import com.vallelix.model.domain.LegacyFeatureMenuModel
import com.vallelix.module.data.model.domain.IMenuModel
import com.vallelix.module.data.model.domain.MenuItemModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject

class MenuRepositoryCo @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    private val featureToggleRepository: FeatureToggleRepositoryCo
) {

    fun getFlow(networkEid: String): Flow<List<IMenuModel>> {
        // When customMenu changes, transformLatest cancels the running emitAll, so the trigger
        // flow stops being collected once the toggle turns off.
        return featureToggleRepository.combinedTogglesFlow
            .map { it.customMenu }
            .distinctUntilChanged()
            .transformLatest { isCustomMenuEnabled ->
                if (!isCustomMenuEnabled) {
                    emitAll(flowOf(hardCodedMenuItems()))
                } else {
                    // No dispatcher is applied here, so the getMenu database read runs in the
                    // collector's context; identical consecutive menus are suppressed.
                    emitAll(
                        dbUpdateTrigger.getUpdateTriggerFlow(DBUpdateTriggerIndex.Menu)
                            .map { getMenu(networkEid) }
                            .distinctUntilChanged()
                    )
                }
            }
    }

    fun getMenu(networkEid: String): List<IMenuModel> {
        return dbHandler.getMenu(networkEid) ?: emptyList()
    }

    fun save(networkEid: String, menuItems: List<MenuItemModel>) {
        dbHandler.saveMenu(networkEid, menuItems)
    }

    private fun hardCodedMenuItems(): List<LegacyFeatureMenuModel> {
        // Builds from MenuRepository's enum, so both repositories hand out the same uiIds for the
        // fixed items.
        return MenuRepository.MenuItems.entries.map { LegacyFeatureMenuModel(it.uiId, it) }
    }
}
