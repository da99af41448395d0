/*
 * Results the people list reducer folds into state: an all-people filter, a loaded group or
 * default recipient group, the network subscription type, or a failure.
 */
package com.vallelix.feature.people.peoplelist

import com.vallelix.module.data.model.domain.GroupModel

sealed class PeopleListResult {
    data object LoadFilterAllPeople : PeopleListResult()
    data class LoadFilterGroupSuccessful(val groupModel: GroupModel) : PeopleListResult()
    data class DefaultRecipientSuccessful(val groupModel: GroupModel) : PeopleListResult()
    data class SetNetworkSubscriptionType(val isEnterprise: Boolean) : PeopleListResult()
    data class Error(val error: Throwable) : PeopleListResult()
}
