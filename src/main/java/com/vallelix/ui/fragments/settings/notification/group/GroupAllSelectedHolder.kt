/*
 * Keeps an "all selected" entry for each GroupsCollectionType in a BehaviorSubject and publishes
 * the whole map as AllSelectedResult values on the IO scheduler. Callers change one entry through
 * changeAllSelected, passing a function that receives the current MetaWrapper, or null if there is
 * none. That function returns the replacement, or null to leave the entry alone.
 */
package com.vallelix.ui.fragments.settings.notification.group

import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.GroupsCollectionType.MY_BASIC_GROUPS_SEARCH
import com.vallelix.module.data.model.domain.GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED
import com.vallelix.module.data.model.domain.GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH
import com.vallelix.module.data.model.domain.GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED
import com.vallelix.module.data.model.domain.GroupsCollectionType.MY_DEPARTMENTS_SEARCH
import com.vallelix.module.data.model.domain.GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject

class GroupAllSelectedHolder(@IoScheduler private val ioScheduler: Scheduler) {

    /**
     * Starts with an empty map, so the subject always holds a value. The same mutable map instance
     * is changed in place and emitted again after each update.
     */
    private val allSelectedSubject: BehaviorSubject<MutableMap<GroupsCollectionType, MetaWrapper>> =
        BehaviorSubject.createDefault(mutableMapOf())

    /**
     * New subscribers get the latest map at once. Each emission is converted with toResult after
     * the switch to ioScheduler.
     */
    val allSelectedObservable: Observable<Map<GroupsCollectionType, AllSelectedResult>> =
        allSelectedSubject.observeOn(ioScheduler).map { map -> map.mapValues { it.value.toResult() } }

    fun changeAllSelected(type: GroupsCollectionType, metaWrapperGetter: (MetaWrapper?) -> MetaWrapper?) {
        // Search collections share the selection state of their structured counterparts
        val mappedType = when (type) {
            MY_BASIC_GROUPS_SEARCH -> MY_BASIC_GROUPS_STRUCTURED
            MY_DEPARTMENTS_SEARCH -> MY_DEPARTMENTS_STRUCTURED
            MY_BUSINESS_UNITS_SEARCH -> MY_BUSINESS_UNITS_STRUCTURED
            else -> type
        }

        // createDefault guarantees a value here, so the non-null assertion holds.
        val map = allSelectedSubject.value!!
        // A null from the getter means no write and no emission. For example,
        // changeAllSelected(MY_DEPARTMENTS_SEARCH, g) reads and writes the
        // MY_DEPARTMENTS_STRUCTURED entry.
        metaWrapperGetter(map[mappedType])?.let {
            map[mappedType] = it
            allSelectedSubject.onNext(map)
        }
    }
}
