/*
 * Supplies a network's navigation menu as an Rx stream that follows the custom-menu feature
 * toggle. While the toggle is off, it emits a fixed list built from MenuItems. While it is on, it
 * re-reads the stored menu each time the Menu update trigger fires.
 */
package com.vallelix.storage.repository.menu

import com.vallelix.dagger.IoScheduler
import com.vallelix.model.domain.LegacyFeatureMenuModel
import com.vallelix.module.data.model.domain.IMenuModel
import com.vallelix.module.data.model.domain.MenuItemModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.util.UiUtils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MenuRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    private val featureToggleRepository: FeatureToggleRepository,
    @IoScheduler private val scheduler: Scheduler
) {

    fun observe(networkEid: String): Observable<List<IMenuModel>> {
        // Because of distinctUntilChanged, switchMap restarts only when customMenu actually flips,
        // and it disposes the previous branch so the database subscription ends when the toggle
        // turns off.
        return featureToggleRepository.observeCombinedToggles()
            .map { it.customMenu }
            .distinctUntilChanged()
            .switchMap { isCustomMenuEnabled ->
                if (!isCustomMenuEnabled) {
                    Observable.just(hardCodedMenuItems())
                } else {
                    // Each trigger emission moves to the IO scheduler before the database read,
                    // and equal reloads are dropped.
                    dbUpdateTrigger.observe(DBUpdateTriggerIndex.Menu)
                        .observeOn(scheduler)
                        .map { getMenu(networkEid) }
                        .distinctUntilChanged()
                }
            }
    }

    fun getMenu(networkEid: String): List<IMenuModel> {
        // A null result from the handler becomes an empty list.
        return dbHandler.getMenu(networkEid) ?: emptyList()
    }

    fun save(networkEid: String, menuItems: List<MenuItemModel>) {
        dbHandler.saveMenu(networkEid, menuItems)
    }

    /** Fixed menu used while the custom menu toggle is off. */
    private fun hardCodedMenuItems(): List<LegacyFeatureMenuModel> {
        return MenuItems.entries.map { LegacyFeatureMenuModel(it.uiId, it) }
    }

    /**
     * Each uiId is computed once, when the enum initializes, so every fixed menu built in one
     * process reuses the same ids.
     */
    enum class MenuItems(val uiId: Int) {
        FEATURED(UiUtils.generateViewId()),
        PEOPLE(UiUtils.generateViewId()),
        GROUPS(UiUtils.generateViewId()),
        ORGANIZATION(UiUtils.generateViewId()),
        EVENTS(UiUtils.generateViewId()),
        FILES(UiUtils.generateViewId())
    }
}
