/*
 * Keeps the latest group-selection data for task assignees in memory as five state flows: business
 * units, business-unit recipients, departments, local departments keyed by parent group eid, and
 * groups. saveGroupAssignees overwrites all five together, readers observe them through read-only
 * flows or a one-shot lookup, and clear resets each to empty. As a scoped singleton, values saved
 * through one injected reference are seen by every other holder of the same instance.
 */
package com.vallelix.feature.groupselection.taskassignees

import com.vallelix.module.data.model.domain.RecipientModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GroupSelectionTaskAssigneesRepository @Inject constructor() {

    private val businessUnitRecipients = MutableStateFlow<List<RecipientModel>>(emptyList())
    private val businessUnits = MutableStateFlow<List<RecipientModel>>(emptyList())
    private val departments = MutableStateFlow<List<RecipientModel>>(emptyList())
    /**
     * Each key is a parent group eid and its value holds the local departments listed under that
     * parent.
     */
    private val localDepartments = MutableStateFlow<Map<String, List<RecipientModel>>>(emptyMap())
    private val groups = MutableStateFlow<List<RecipientModel>>(emptyList())

    fun saveGroupAssignees(
        businessUnits: List<RecipientModel>,
        businessUnitRecipients: List<RecipientModel>,
        departments: List<RecipientModel>,
        localDepartments: Map<String, List<RecipientModel>>,
        groups: List<RecipientModel>
    ) {
        // The five writes emit one at a time, so a collector of several flows can briefly see new
        // values in some and old values in others; assigning a list equal to the current one emits
        // nothing because StateFlow skips equal values.
        this.businessUnits.value = businessUnits
        this.businessUnitRecipients.value = businessUnitRecipients
        this.departments.value = departments
        this.localDepartments.value = localDepartments
        this.groups.value = groups
    }

    /**
     * Reads the current snapshot only, so later saves do not update the result; returns the first
     * eid match, or null when nothing matches, before any save, or after clear.
     */
    fun getBusinessUnit(groupEid: String): RecipientModel? =
        businessUnits.value.find { it.eid == groupEid }

    fun getBusinessUnitRecipientsFlow(): StateFlow<List<RecipientModel>> =
        businessUnitRecipients.asStateFlow()

    fun getBusinessUnitsFlow(): StateFlow<List<RecipientModel>> =
        businessUnits.asStateFlow()

    fun getDepartmentsFlow(): StateFlow<List<RecipientModel>> =
        departments.asStateFlow()

    /**
     * Returns a plain mapped Flow rather than a StateFlow, and it emits on every change to the
     * whole map, even when only another parent's entry changed; a parent eid with no entry yields
     * an empty list rather than null.
     */
    fun getLocalDepartmentsFlow(parentGroupEid: String): Flow<List<RecipientModel>> =
        localDepartments.asStateFlow().map {
            it[parentGroupEid] ?: emptyList()
        }

    fun getGroupsFlow(): StateFlow<List<RecipientModel>> =
        groups.asStateFlow()

    /**
     * Emptied values are emitted to every active collector, so screens observing these flows fall
     * back to empty lists.
     */
    fun clear() {
        businessUnits.value = emptyList()
        businessUnitRecipients.value = emptyList()
        departments.value = emptyList()
        localDepartments.value = emptyMap()
        groups.value = emptyList()
    }
}
