/*
 * The actions RolesInteractor accepts. Only Load exists, and it starts a fetch.
 */
package com.vallelix.feature.integrations.role

sealed class RolesAction {
    data object Load : RolesAction()
}
