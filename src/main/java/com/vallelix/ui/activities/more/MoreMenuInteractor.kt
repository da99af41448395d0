/*
 * Turns More-menu actions into results by sending one shared action stream to a separate reactive
 * pipeline per action type. A Subscribe action starts the task-update listener, the user profile
 * with its visibility flags, the combined menu and live task badges. A RefreshMenu action
 * refetches the stored menu and the task badge count. OpenProfileScreen and DownloadFile produce
 * navigation, permission and download results. Actions are moved onto the injected IO scheduler
 * before any pipeline runs, and several pipelines need storageUtils.accountId to be non-null when
 * Subscribe arrives.
 */
package com.vallelix.ui.activities.more

import android.Manifest
import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.api.ApiJsonResponseParsers
import com.vallelix.dagger.IoScheduler
import com.vallelix.model.domain.LegacyMainMenuAppEntry
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.websocket.TaskPayload
import com.vallelix.module.data.model.domain.MenuItemEntryType
import com.vallelix.service.MembershipsService
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.menu.MenuRepository
import com.vallelix.storage.repository.network.NetworkRepositoryRx
import com.vallelix.ui.navigation.NavigateToUser
import com.vallelix.usecase.CheckPermissionsUseCase
import com.vallelix.usecase.DownloadFileRxUseCase
import com.vallelix.usecase.FetchAndStoreMenuUseCase
import com.vallelix.usecase.GetFileUseCase
import com.vallelix.usecase.ListenForTaskUpdatesUseCase
import com.vallelix.util.combineLatestWithPair
import com.vallelix.util.combineLatestWithTriple
import com.vallelix.util.concatWith
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.rx.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

/**
 * storageUtils is a plain constructor parameter rather than a property, but the processor lambdas
 * still capture and read it.
 */
class MoreMenuInteractor(
    private val userRepository: UserRepository,
    private val networkRepositoryRx: NetworkRepositoryRx,
    private val dbHandler: IDBHandler,
    private val membershipsService: MembershipsService,
    private val menuRepository: MenuRepository,
    private val fetchAndStoreMenuUseCase: FetchAndStoreMenuUseCase,
    private val toggleRepository: FeatureToggleRepository,
    private val checkPermissionsUseCase: CheckPermissionsUseCase,
    private val downloadFileRxUseCase: DownloadFileRxUseCase,
    private val getFileUseCase: GetFileUseCase,
    @IoScheduler private val ioScheduler: Scheduler,
    storageUtils: SharedStorageUtils,
    private val listenForTaskUpdatesUseCase: ListenForTaskUpdatesUseCase
) : Interactor<MoreMenuAction, MoreMenuResult> {
    override fun actionProcessor(): ObservableTransformer<in MoreMenuAction, out MoreMenuResult> {
        // publish shares one upstream subscription among all eight ofType branches, so every
        // matching branch sees each action once. A Subscribe reaches four processors and a
        // RefreshMenu reaches two.
        return ObservableTransformer { actions ->
            actions.observeOn(ioScheduler)
                .publish { shared ->
                    Observable.merge(
                        listOf(
                            shared.ofType(MoreMenuAction.Subscribe::class.java).compose(subscribeToEmitterChannelProcessor),
                            shared.ofType(MoreMenuAction.Subscribe::class.java).compose(userProfileProcessor),
                            shared.ofType(MoreMenuAction.Subscribe::class.java).compose(mainMenuProcessor),
                            shared.ofType(MoreMenuAction.RefreshMenu::class.java).compose(fetchNetworkTaskUpdate),
                            shared.ofType(MoreMenuAction.Subscribe::class.java).compose(subscribeToRealTimeTaskUpdate),
                            shared.ofType(MoreMenuAction.RefreshMenu::class.java).compose(refreshMenuProcessor),
                            shared.ofType(MoreMenuAction.OpenProfileScreen::class.java).compose(openProfileProcessor),
                            shared.ofType(MoreMenuAction.DownloadFile::class.java).compose(downloadFileProcessor)
                        )
                    )
                }
        }
    }

    private val userProfileProcessor: ObservableTransformer<MoreMenuAction.Subscribe, MoreMenuResult> =
        ObservableTransformer { actions ->
            actions.flatMap {
                // flatMap keeps each Subscribe's pipeline alive alongside earlier ones.
                // combineLatestWithPair emits again when either the user or the network changes,
                // and filterSome holds back output until an active user exists.
                combineLatestWithPair(
                    userRepository.observeActiveUser().filterSome(),
                    networkRepositoryRx.observeActiveNetwork()
                ).map { (user, network) ->
                    val canSeeEvents = canSeeEvents(network)
                    val canSeeFiles = canSeeFiles(network.permissions)
                    // This asks membershipsService again on every user or network emission, so
                    // group membership is re-read each time.
                    val canSeeOrganization = canSeeOrganization(network)
                    MoreMenuResult.UserProfileLoaded(user, network, canSeeOrganization, canSeeFiles, canSeeEvents)
                }
            }
        }

    private val subscribeToEmitterChannelProcessor: ObservableTransformer<MoreMenuAction.Subscribe, MoreMenuResult> =
        ObservableTransformer { actions ->
            actions.flatMapCompletable {
                // flatMapCompletable emits no items, so this branch only starts the listener and
                // adds completion or an error to the merge. The !! throws if accountId is null,
                // and that error ends the merged result stream.
                listenForTaskUpdatesUseCase.init(storageUtils.accountId!!)
            }.toObservable()
        }

    private val subscribeToRealTimeTaskUpdate: ObservableTransformer<MoreMenuAction.Subscribe, MoreMenuResult> =
        ObservableTransformer { actions ->
            actions.switchMap {
                // switchMap drops the previous observation when a new Subscribe arrives. Only
                // CREATED task events are mapped, and each one sets the TASKS badge to the event's
                // numNewTasks.
                listenForTaskUpdatesUseCase.observe(storageUtils.accountId!!, TaskPayload.Event.CREATED)
                    .map { task ->
                        MoreMenuResult.BadgeUpdated(task.numNewTasks, MenuItemEntryType.TASKS)
                    }
            }
        }

    private val fetchNetworkTaskUpdate: ObservableTransformer<MoreMenuAction.RefreshMenu, MoreMenuResult> =
        ObservableTransformer { actions ->
            actions.switchMap {
                // switchMap cancels a pending fetch when a newer RefreshMenu comes in.
                // onErrorComplete swallows a failed fetch, so no badge is emitted and the other
                // pipelines keep running.
                networkRepositoryRx.getNetwork(it.networkEid).toObservable()
                    .map { MoreMenuResult.BadgeUpdated(it.endUserMetaData.numNewTasks, MenuItemEntryType.TASKS) }
                    .onErrorComplete()
            }
        }

    private val mainMenuProcessor: ObservableTransformer<MoreMenuAction.Subscribe, MoreMenuResult> = ObservableTransformer { actions ->
        actions.flatMap {
            // fromCallable defers the database read until subscription and emits once.
            // combineLatest then reuses this one snapshot while the menu and toggles keep
            // updating.
            val entries = Observable.fromCallable {
                ApiJsonResponseParsers.makeMainMenuAppEntries(dbHandler.getNetworkApps(it.networkEid)).map {
                    LegacyMainMenuAppEntry(
                        name = it.value.name,
                        icon = it.value.icon,
                        uiId = it.value.uiId,
                        appEntry = it.value.appEntry,
                    )
                }
            }
            val menu = menuRepository.observe(networkEid = it.networkEid)
            combineLatestWithTriple(
                entries,
                menu,
                toggleRepository.observeCombinedToggles()
            ).map<MoreMenuResult> { (appEntries, menuEntries, toggle) ->
                if (toggle.customMenu) {
                    // With customMenu on, the app entries are dropped and only the stored menu
                    // entries are shown.
                    MoreMenuResult.MenuLoaded(menuEntries, toggle.taskManagementV2)
                } else {
                    // The app entries are appended after the menu entries. For example, 3 menu
                    // entries plus 2 app entries give a list of 5.
                    MoreMenuResult.MenuLoaded(menuEntries + appEntries, toggle.taskManagementV2)
                }
            }.onErrorReturn {
                // An error is turned into one Error result, and this Subscribe's menu pipeline
                // then ends.
                MoreMenuResult.Error(it)
            }
        }
    }

    private val refreshMenuProcessor: ObservableTransformer<MoreMenuAction.RefreshMenu, MoreMenuResult> = ObservableTransformer { actions ->
        actions.switchMap {
            // The return value of execute is discarded, so a successful refresh emits nothing
            // here. The menu observed by mainMenuProcessor carries the update, and only a failure
            // becomes an Error through asProcessor.
            Completable.fromCallable { fetchAndStoreMenuUseCase.execute(it.networkEid) }.asProcessor()
        }
    }

    private val openProfileProcessor: ObservableTransformer<MoreMenuAction.OpenProfileScreen, MoreMenuResult> =
        ObservableTransformer { actions ->
            actions.switchMapMaybe {
                // firstElement reads the current user once. When it holds no value, filterSome
                // leaves the Maybe empty and no navigation is emitted.
                userRepository.observeActiveUser().firstElement().filterSome()
                    .map { MoreMenuResult.Navigation(NavigateToUser(it.eid)) }
            }
        }

    private val downloadFileProcessor: ObservableTransformer<MoreMenuAction.DownloadFile, MoreMenuResult> =
        ObservableTransformer { actions ->
            actions.switchMap { action ->
                checkPermissionsUseCase.execute(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .flatMapObservable { hasPermission ->
                        if (hasPermission) {
                            // The file lookup and download run only after permission is granted. A
                            // null fileUrl makes !! throw, and the onErrorReturn below turns that
                            // into an Error result.
                            getFileUseCase.execute(
                                action.networkEid,
                                action.fileEid
                            ).flatMapObservable { result ->
                                downloadFileRxUseCase.execute(
                                    url = result.fileUrl!!,
                                    fileName = result.name,
                                    mimeType = result.mimeType,
                                    networkEid = action.networkEid
                                )
                                    .toObservable<MoreMenuResult>()
                                    .concatWith(MoreMenuResult.DownloadStarted)
                            }
                        } else {
                            // No permission request is made here; the PermissionNeeded result is
                            // left for the consumer to handle.
                            Observable.just(MoreMenuResult.PermissionNeeded)
                        }
                    }
                    .onErrorReturn { MoreMenuResult.Error(it) }
            }
        }

    private fun canSeeEvents(network: NetworkResponse): Boolean {
        return network.isEventsEnabled
    }

    private fun canSeeOrganization(network: NetworkResponse): Boolean {
        // As an example, an ENTERPRISE network with access_network_groups but without
        // access_all_business_units shows the organization only when the user belongs to an
        // enterprise group.
        val permissions = network.endUserMetaData.permissions
        val isEnterprise = network.subscriptionType == NetworkResponse.Subscription.Type.ENTERPRISE
        val hasBusinessUnitsPermission = permissions.contains("access_network_groups")
        val seeAllBusinessUnits = permissions.contains("access_all_business_units")
        val partOfEnterpriseGroup = membershipsService.isMemberOfEnterpriseGroup()

        return isEnterprise && hasBusinessUnitsPermission && (seeAllBusinessUnits || partOfEnterpriseGroup)
    }

    private fun canSeeFiles(permissions: List<String>): Boolean {
        return permissions.contains("browse_files")
    }

    /**
     * The wrapped Completable runs on the IO scheduler and completes without emitting items. An
     * error becomes a single Error result, so the outer switchMap keeps accepting later actions.
     */
    private fun Completable.asProcessor(): Observable<MoreMenuResult> {
        return this.subscribeOn(ioScheduler)
            .toObservable<MoreMenuResult>()
            .onErrorReturn { MoreMenuResult.Error(it) }
    }
}
