/*
 * Turns group-selection actions for choosing task assignees into result states for the screen.
 * Each action type is routed to its own stream, and a newer action of the same type cancels the
 * older one. A load action runs the assignee-extraction use case for a task. A root-screen
 * subscription reports whether business units, departments and basic groups exist. A groups
 * subscription lists the children of one parent group and says whether that parent is itself among
 * the business-unit recipients.
 */
package com.vallelix.feature.groupselection.taskassignees

import com.vallelix.dagger.IoDispatcher
import com.vallelix.feature.groupselection.GroupSelectionAction
import com.vallelix.feature.groupselection.GroupSelectionCollectionType
import com.vallelix.feature.groupselection.GroupSelectionResult
import com.vallelix.ui.models.RootGroupEid
import com.vallelix.usecase.GetGroupTypesUseCase
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.combineLatestWithTriple
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

/**
 * Collaborators are injected, and the network id is read once when the instance is built, so every
 * later query uses that same id.
 */
class GroupSelectionForTaskAssigneesInteractor @Inject constructor(
    private val getGroupTypesUseCase: GetGroupTypesUseCase,
    private val groupSelectionTaskAssigneesRepository: GroupSelectionTaskAssigneesRepository,
    private val extractGroupAssigneesFromTaskUseCase: ExtractGroupAssigneesFromTaskUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    sharedStorageUtils: SharedStorageUtils
) : CoInteractor<GroupSelectionAction, GroupSelectionResult> {

    /**
     * The not-null assertion means construction throws NullPointerException if shared storage
     * returns no network id, before any action is handled.
     */
    private val networkEid = sharedStorageUtils.getNetworkEid()!!

    /**
     * The three filtered streams run at the same time inside merge, so a load action never cancels
     * a subscription. Within one type, transformLatest cancels the running inner flow when a new
     * action arrives, so a second SubscribeToGroups replaces the first.
     */
    override fun actionProcessor(action: Flow<GroupSelectionAction>): Flow<GroupSelectionResult> = merge(
        action.filterIsInstance<GroupSelectionAction.LoadRootScreen>().transformLatest { emitAll(loadRootScreen(it)) },
        action.filterIsInstance<GroupSelectionAction.SubscribeToRootScreen>().transformLatest { emitAll(subscribeToRootScreen(it)) },
        action.filterIsInstance<GroupSelectionAction.SubscribeToGroups>().transformLatest { emitAll(subscribeToGroups(it)) }
    )

    /**
     * Runs on the IO dispatcher and emits only if execute throws; that exception becomes an Error
     * result instead of ending the merged stream.
     */
    private fun loadRootScreen(action: GroupSelectionAction.LoadRootScreen) =
        flow<GroupSelectionResult> {
            // If action.type is not TaskDetailAssigneesFilter, the cast throws ClassCastException
            // inside the flow, so the catch below reports it as an Error.
            extractGroupAssigneesFromTaskUseCase.execute(
                taskEid = (action.type as GroupSelectionCollectionType.TaskDetailAssigneesFilter).taskEid
            )
        }.catch { emit(GroupSelectionResult.Error(it)) }
            .flowOn(ioDispatcher)

    /**
     * Each time any of the three repository flows emits, a fresh RootScreenLoaded is built from
     * the latest values, and group types are fetched again. Empty lists give false flags: for
     * example, no departments gives hasDepartments false.
     */
    private fun subscribeToRootScreen(action: GroupSelectionAction.SubscribeToRootScreen) =
        combineLatestWithTriple(
            groupSelectionTaskAssigneesRepository.getBusinessUnitsFlow(),
            groupSelectionTaskAssigneesRepository.getDepartmentsFlow(),
            groupSelectionTaskAssigneesRepository.getGroupsFlow()
        ).mapLatest { (businessUnits, departments, groups) ->
            GroupSelectionResult.TaskAssigneesResult.RootScreenLoaded(
                hasBusinessUnits = businessUnits.isNotEmpty(),
                hasDepartments = departments.isNotEmpty(),
                hasBasicGroups = groups.isNotEmpty(),
                groupTypes = getGroupTypesUseCase.getGroupTypes(networkEid),
                type = action.type
            )
        }.catch<GroupSelectionResult> {
            // The catch covers failures both in the repository flows and in getGroupTypes inside
            // mapLatest, and the stream ends after emitting Error.
            emit(GroupSelectionResult.Error(it))
        }

    /**
     * The parent id decides the source list: the three root ids map to the whole business-unit,
     * department or basic-group flows, and any other id loads the local departments under that
     * parent. This function has no catch, so an exception here reaches the collector of
     * actionProcessor.
     */
    private fun subscribeToGroups(action: GroupSelectionAction.SubscribeToGroups) =
        when (RootGroupEid.parse(action.parentGroupEid)) {
            // top-level groups
            RootGroupEid.BUSINESS_UNIT -> groupSelectionTaskAssigneesRepository.getBusinessUnitsFlow()
                .mapLatest {
                    // isParentEnabled uses only the first recipients emission. For example, with
                    // recipient eids A and B, parent B gives true and parent C gives false.
                    GroupSelectionResult.TaskAssigneesResult.GroupsLoaded(
                        groups = it,
                        parentGroupModel = groupSelectionTaskAssigneesRepository.getBusinessUnit(action.parentGroupEid),
                        parentGroupEid = action.parentGroupEid,
                        isParentEnabled = groupSelectionTaskAssigneesRepository
                            .getBusinessUnitRecipientsFlow()
                            .first()
                            .any { bu -> bu.eid == action.parentGroupEid },
                        groupTypes = getGroupTypesUseCase.getGroupTypes(networkEid)
                    )
                }
            // Same result shape as the business-unit branch, but the children come from the
            // departments flow.
            RootGroupEid.GLOBAL_DEPARTMENT -> groupSelectionTaskAssigneesRepository.getDepartmentsFlow()
                .mapLatest {
                    GroupSelectionResult.TaskAssigneesResult.GroupsLoaded(
                        groups = it,
                        parentGroupModel = groupSelectionTaskAssigneesRepository.getBusinessUnit(action.parentGroupEid),
                        parentGroupEid = action.parentGroupEid,
                        isParentEnabled = groupSelectionTaskAssigneesRepository
                            .getBusinessUnitRecipientsFlow()
                            .first()
                            .any { bu -> bu.eid == action.parentGroupEid },
                        groupTypes = getGroupTypesUseCase.getGroupTypes(networkEid)
                    )
                }
            // Same result shape again, with the children taken from the basic groups flow.
            RootGroupEid.BASIC_GROUPS -> groupSelectionTaskAssigneesRepository.getGroupsFlow()
                .mapLatest {
                    GroupSelectionResult.TaskAssigneesResult.GroupsLoaded(
                        groups = it,
                        parentGroupModel = groupSelectionTaskAssigneesRepository.getBusinessUnit(action.parentGroupEid),
                        parentGroupEid = action.parentGroupEid,
                        isParentEnabled = groupSelectionTaskAssigneesRepository
                            .getBusinessUnitRecipientsFlow()
                            .first()
                            .any { bu -> bu.eid == action.parentGroupEid },
                        groupTypes = getGroupTypesUseCase.getGroupTypes(networkEid)
                    )
                }
            else -> // nested groups
                groupSelectionTaskAssigneesRepository.getLocalDepartmentsFlow(action.parentGroupEid)
                    .mapLatest {
                        // Same result shape again; mapLatest cancels a half-built result if the
                        // local departments flow emits again.
                        GroupSelectionResult.TaskAssigneesResult.GroupsLoaded(
                            groups = it,
                            parentGroupModel = groupSelectionTaskAssigneesRepository.getBusinessUnit(action.parentGroupEid),
                            parentGroupEid = action.parentGroupEid,
                            isParentEnabled = groupSelectionTaskAssigneesRepository
                                .getBusinessUnitRecipientsFlow()
                                .first()
                                .any { bu -> bu.eid == action.parentGroupEid },
                            groupTypes = getGroupTypesUseCase.getGroupTypes(networkEid)
                        )
                    }
        }
}
