/*
 * Mutable holder for a role's key, name, type string and user count.
 */
package com.vallelix.module.data.model.domain

data class RolesModel(
    var key: String,
    var name: String,
    var roleType: String,
    var numUsers: Int
)
