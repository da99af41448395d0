package com.vallelix.module.data.model.api.response

/**
 * Every API object carries its unique eid and its type name.
 */
interface IApiObject {
    val eid: String
    val type: String
}
