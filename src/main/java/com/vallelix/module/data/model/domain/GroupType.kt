package com.vallelix.module.data.model.domain

/**
 * An unmatched or null type maps to UNKNOWN, so this never returns null.
 */
fun Array<GroupType>.toGroupType(type: String?) = this.find { it.type == type } ?: GroupType.UNKNOWN
