package com.vallelix.feature.moremenu

import android.Manifest
import com.vallelix.api.ApiJsonResponseParsers
import com.vallelix.extensions.filterSome
import com.vallelix.model.domain.LegacyMainMenuAppEntry
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.MenuItemEntryType
import com.vallelix.service.MembershipsService
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.menu.MenuRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.ui.navigation.NavigateToFilePreview
import com.vallelix.ui.navigation.NavigateToUser
import com.vallelix.usecase.CheckPermissionsUseCase
import com.vallelix.usecase.FetchAndStoreMenuUseCaseCo
import com.vallelix.usecase.GetFileUseCaseCo
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

/**
 * Feeds the more menu: the user's profile and what the network lets them see, the menu entries
 * (the network's custom menu, or the built-in entries plus the network's apps), badge counts, and
 * the navigations to the profile and to files.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MoreMenuInteractor @Inject constructor(
    private val userRepository: UserRepository,
    private val networkRepository: NetworkRepositoryCo,
    private val dbHandler: IDBHandler,
    private val membershipsService: MembershipsService,
    private val menuRepository: MenuRepositoryCo,
    private val fetchAndStoreMenuUseCase: FetchAndStoreMenuUseCaseCo,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val checkPermissionsUseCase: CheckPermissionsUseCase,
    private val getFileUseCase: GetFileUseCaseCo,
) : CoInteractor<MoreMenuAction, MoreMenuResult> {

    override fun actionProcessor(actions: Flow<MoreMenuAction>): Flow<MoreMenuResult> = merge(
        actions.filterIsInstance<MoreMenuAction.Subscribe>().flatMapLatest { userProfile() },
        actions.filterIsInstance<MoreMenuAction.Subscribe>().flatMapLatest { menu(it.networkEid) },
        actions.filterIsInstance<MoreMenuAction.RefreshMenu>().flatMapLatest { refresh(it.networkEid) },
        actions.filterIsInstance<MoreMenuAction.OpenProfileScreen>().flatMapLatest { openProfile() },
        actions.filterIsInstance<MoreMenuAction.PreviewFile>().flatMapLatest { previewFile(it) },
    )

    /**
     * Re-emits whenever the active user or network changes.
     */
    private fun userProfile(): Flow<MoreMenuResult> =
        combine(
            userRepository.getActiveUserFlow().filterSome(),
            networkRepository.getActiveNetworkFlow().filterNotNull(),
        ) { user, network ->
            MoreMenuResult.UserProfileLoaded(
                userModel = user,
                network = network,
                canSeeOrganization = canSeeOrganization(network),
                canSeeFiles = network.endUserMetaData.permissions.orEmpty().contains("browse_files"),
                canSeeEvents = network.isEventsEnabled,
            ) as MoreMenuResult
        }.catch { emit(MoreMenuResult.Error(it)) }

    /**
     * With the custom menu toggle on only the network's menu is shown; otherwise the network's
     * apps follow the menu entries.
     */
    private fun menu(networkEid: String): Flow<MoreMenuResult> =
        combine(
            menuRepository.getFlow(networkEid),
            featureToggleRepository.combinedTogglesFlow,
        ) { menuEntries, toggles ->
            val entries = if (toggles.customMenu) menuEntries else menuEntries + networkApps(networkEid)
            MoreMenuResult.MenuLoaded(entries, toggles.taskManagement) as MoreMenuResult
        }.catch { emit(MoreMenuResult.Error(it)) }

    private fun networkApps(networkEid: String): List<LegacyMainMenuAppEntry> =
        ApiJsonResponseParsers.makeMainMenuAppEntries(dbHandler.getNetworkApps(networkEid)).map {
            LegacyMainMenuAppEntry(
                name = it.value.name,
                icon = it.value.icon,
                uiId = it.value.uiId,
                appEntry = it.value.appEntry,
            )
        }

    /**
     * Fetches the menu again (stored, so menu() picks it up) and the new-task count of the network.
     * A failed count is dropped, so a refresh never shows an error.
     */
    private fun refresh(networkEid: String): Flow<MoreMenuResult> = channelFlow {
        fetchAndStoreMenuUseCase.execute(networkEid, this, cancelExisting = true)
        networkRepository.fetchNetwork(networkEid)
            .take(1)
            .catch { }
            .collect { network ->
                send(MoreMenuResult.BadgeUpdated(mapOf(MenuItemEntryType.TASKS to network.endUserMetaData.numNewTasks)))
            }
    }

    /**
     * Only the current user is taken; without one nothing is emitted.
     */
    private fun openProfile(): Flow<MoreMenuResult> =
        userRepository.getActiveUserFlow().filterSome().take(1).map { MoreMenuResult.Navigation(NavigateToUser(it.eid)) }

    private fun previewFile(action: MoreMenuAction.PreviewFile): Flow<MoreMenuResult> = flow {
        val granted = checkPermissionsUseCase.execute(Manifest.permission.WRITE_EXTERNAL_STORAGE).first()
        if (!granted) {
            emit(MoreMenuResult.PermissionNeeded)
            return@flow
        }
        val file = getFileUseCase.execute(action.networkEid, action.fileEid).first()
        val url = file.fileUrl ?: throw IllegalStateException("File ${action.fileEid} has no url")
        emit(MoreMenuResult.Navigation(NavigateToFilePreview(url, file.filename, file.mimeType, action.networkEid)))
    }.catch { emit(MoreMenuResult.Error(it)) }

    /**
     * Enterprise networks show the organization to users who may see the network's groups and who
     * either see all business units or belong to an enterprise group.
     */
    private fun canSeeOrganization(network: NetworkResponse): Boolean {
        val permissions = network.endUserMetaData.permissions.orEmpty()
        val isEnterprise = network.subscriptionType == NetworkResponse.Subscription.Type.ENTERPRISE
        return isEnterprise && permissions.contains("access_network_groups") &&
            (permissions.contains("access_all_business_units") || membershipsService.isMemberOfEnterpriseGroup())
    }
}
