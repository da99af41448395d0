/*
 * Keeps one app-wide map from group collection type to a MetaWrapper and publishes it, with each
 * entry converted by toResult, through allSelectedFlow. Callers change an entry through
 * changeAllSelected. That method sends search types to their structured counterparts, so a search
 * view and its structured view read and write one shared entry.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.GroupsCollectionType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map

@Singleton
class GroupAllSelectedHolder @Inject constructor(@IoDispatcher private val dispatcher: CoroutineDispatcher) {

    private val allSelectedSubject = MutableStateFlow(emptyMap<GroupsCollectionType, MetaWrapper>())

    val allSelectedFlow = allSelectedSubject.asSharedFlow().map {
        it.mapValues { entry -> entry.value.toResult() }
    }

    fun changeAllSelected(type: GroupsCollectionType, metaWrapperGetter: (MetaWrapper?) -> MetaWrapper?) {
        // Search collections share their selection state with the matching structured collection
        val mapType = when (type) {
            GroupsCollectionType.MY_BASIC_GROUPS_SEARCH -> GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED
            GroupsCollectionType.MY_DEPARTMENTS_SEARCH -> GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED
            GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH -> GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED
            else -> type
        }
        // Works on a copy, since the StateFlow holds a read-only map and only a new map value is
        // pushed to collectors.
        val newMap = allSelectedSubject.value.toMutableMap()
        // The getter gets null when the type has no entry yet. If the getter returns null, the map
        // stays unchanged and nothing is emitted.
        metaWrapperGetter(newMap[mapType])?.let {
            newMap[mapType] = it
            allSelectedSubject.tryEmit(newMap)
        }
    }
}
