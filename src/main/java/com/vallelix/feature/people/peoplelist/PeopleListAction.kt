/*
 * Requests to the people list: load a group filter, the subscription type, all people or a
 * network's default recipient.
 */
package com.vallelix.feature.people.peoplelist

sealed class PeopleListAction {
    data class LoadFilterGroup(val groupEid: String) : PeopleListAction()
    data object GetNetworkSubscriptionType : PeopleListAction()
    data object LoadAllPeople : PeopleListAction()
    data class GetDefaultRecipient(val networkId: String) : PeopleListAction()
}
