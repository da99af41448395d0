/*
 * Keeps an in-memory, observable cache of recipient groups in four buckets (business units,
 * departments, local departments keyed by parent EID, and plain groups), plus the set of selected
 * group EIDs. Callers fill buckets with saveGroups (replace) or addGroups (append) and read them
 * with getGroupsFlow, whose flows emit again on every update. validateCache empties all four
 * buckets whenever the network, account or message type changes, but it leaves the selection as it
 * is. Local department writes also copy their business-unit parents into the business-unit bucket,
 * which is kept sorted by EID ignoring case.
 */
package com.vallelix.storage.repository

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientGroupModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecipientGroupRepository @Inject constructor(@IoDispatcher val ioDispatcher: CoroutineDispatcher) {
    /**
     * After the first save this becomes a sorted set ordered by EID ignoring case, so two units
     * whose EIDs differ only in case count as one and only the first is kept.
     */
    private val businessUnits = MutableStateFlow(emptySet<RecipientGroupModel>())
    private val departments = MutableStateFlow(emptyList<RecipientGroupModel>())

    /**
     * A map which keys are parent groups' EIDs and values are the groups which are sub-groups
     * of the given parent.
     */
    private val localDepartments = MutableStateFlow(emptyMap<String, List<RecipientGroupModel>>())

    private val groups = MutableStateFlow(emptyList<RecipientGroupModel>())

    private val selectedGroupsEids = MutableStateFlow(emptySet<String>())

    /**
     * With the next two fields, this is the key the cached groups belong to; all three start null,
     * so the first validateCache call always clears the buckets and records the key.
     */
    private var cachedNetworkEid: String? = null

    private var cachedAccountId: String? = null

    private var cachedMessageType: MessageModel.Type? = null

    enum class GroupRecipientType {
        BUSINESS_UNITS, DEPARTMENTS, LOCAL_DEPARTMENTS, GROUPS,
    }

    /**
     * Searches only the business-unit bucket and returns null when no unit has that EID.
     */
    fun getParentGroup(groupEid: String) = businessUnits.value.find { it.eid == groupEid }

    /**
     * Departments and groups are replaced wholesale, but business units are merged into the
     * existing set, and local departments replace only the lists for the parent EIDs they touch.
     */
    fun saveGroups(groupRecipientType: GroupRecipientType, parentEid: String?, groups: List<RecipientGroupModel>) {
        when (groupRecipientType) {
            GroupRecipientType.BUSINESS_UNITS -> saveBusinessUnits(groups)
            GroupRecipientType.DEPARTMENTS -> departments.update { groups }
            GroupRecipientType.LOCAL_DEPARTMENTS -> {
                localDepartments.update {
                    val updated = it.toMutableMap()

                    // For example, A and B with parent X and C with no parent give X -> [A, B],
                    // and C is dropped.
                    if (parentEid == null) {
                        // Without a parent EID, group the local departments by their parent's EID.
                        updated.putAll(
                            groups
                                .filter { it.parent?.eid != null }
                                .groupBy { it.parent!!.eid },
                        )
                    } else {
                        updated[parentEid] = groups
                    }

                    updated
                }

                // Registers the business-unit parents so that getParentGroup and getSelectedGroups
                // can resolve them.
                extractBusinessUnits(groups)
            }

            GroupRecipientType.GROUPS -> this.groups.update { groups }
        }
    }

    /**
     * Appends without removing duplicates, so adding a group twice lists it twice in departments,
     * groups or a local-department list.
     */
    fun addGroups(groupRecipientType: GroupRecipientType, parentEid: String?, groups: List<RecipientGroupModel>) {
        when (groupRecipientType) {
            GroupRecipientType.BUSINESS_UNITS -> saveBusinessUnits(groups)
            GroupRecipientType.DEPARTMENTS -> departments.update { it.toMutableList().apply { addAll(groups) } }
            GroupRecipientType.LOCAL_DEPARTMENTS -> {
                if (parentEid == null) {
                    // Items on this level must have a parent, so there is nothing to add to.
                    return
                }

                localDepartments.update {
                    val updated = it.toMutableMap()
                    // If the parent has no list yet, the given list is stored as it is.
                    updated[parentEid] =
                        it[parentEid]?.toMutableList()?.apply { addAll(groups) } ?: groups
                    updated
                }

                extractBusinessUnits(groups)
            }

            GroupRecipientType.GROUPS -> this.groups.update { it.toMutableList().apply { addAll(groups) } }
        }
    }

    fun getGroupsFlow(groupRecipientType: GroupRecipientType, parentEid: String?): Flow<List<RecipientGroupModel>> {
        return when (groupRecipientType) {
            // Copies the set into a list, so items come out in the sorted EID order.
            GroupRecipientType.BUSINESS_UNITS -> businessUnits.asStateFlow().map { it.toList() }
            GroupRecipientType.DEPARTMENTS -> departments.asStateFlow()
            GroupRecipientType.LOCAL_DEPARTMENTS -> {
                if (parentEid == null) {
                    // Thrown when the flow is requested, not when it is collected.
                    throw IllegalArgumentException("Group type is LD but parent is null!")
                }

                // An unknown parent yields an empty list rather than no emission.
                localDepartments.asStateFlow().map { it[parentEid] ?: emptyList() }
            }

            GroupRecipientType.GROUPS -> groups.asStateFlow()
        }
    }

    fun getSelectedGroupEidsFlow() =
        selectedGroupsEids
            .asStateFlow()
            .map { it.toList() }

    /**
     * Discards all cached groups whenever the network, the account or the message type
     * differs from the ones the cache was filled for.
     */
    fun validateCache(networkEid: String, accountId: String, messageType: MessageModel.Type) {
        if (networkEid != cachedNetworkEid || accountId != cachedAccountId || messageType != cachedMessageType) {
            businessUnits.update { emptySet() }
            departments.update { emptyList() }
            localDepartments.update { emptyMap() }
            groups.update { emptyList() }

            cachedNetworkEid = networkEid
            cachedAccountId = accountId
            cachedMessageType = messageType
        }
    }

    fun selectGroup(groupEid: String) {
        selectedGroupsEids.update { it.toMutableSet().apply { add(groupEid) } }
    }

    fun unselectGroup(groupEid: String) {
        selectedGroupsEids.update { it.toMutableSet().apply { remove(groupEid) } }
    }

    /**
     * Each EID is looked up in business units, then departments, then local departments, then
     * groups, and the first match wins; EIDs found in no bucket, such as after validateCache
     * cleared them, are dropped.
     */
    fun getSelectedGroups(): List<RecipientGroupModel> {
        val eids = selectedGroupsEids.value
        return eids.mapNotNull { eid ->
            businessUnits.value.find { it.eid == eid }
                ?: departments.value.find { it.eid == eid }
                ?: localDepartments.value.values.flatten().find { it.eid == eid }
                ?: groups.value.find { it.eid == eid }
        }
    }

    fun clearSelectedGroupEids() {
        selectedGroupsEids.update { emptySet() }
    }

    /**
     * Merges the new units with the existing ones, and the comparator decides which units are
     * equal.
     */
    private fun saveBusinessUnits(businessUnits: List<RecipientGroupModel>) {
        this.businessUnits.update {
            it
                .toMutableSet()
                .apply { addAll(businessUnits) }.toSortedSet(compareBy(String.CASE_INSENSITIVE_ORDER) { it.eid })
        }
    }

    /**
     * Iterates over the given groups and adds those parents which are business units
     * to the `businessUnits` field.
     */
    private fun extractBusinessUnits(groups: List<RecipientGroupModel>) {
        // Parents shared by several groups collapse into one entry through the set.
        saveBusinessUnits(
            groups
                .filter { it.parent?.groupType == GroupType.BUSINESS_UNIT }
                .mapNotNull { it.parent },
        )
    }
}
