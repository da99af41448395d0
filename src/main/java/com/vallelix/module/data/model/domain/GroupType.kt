/*
 * Maps group type strings to enum values, with UNKNOWN for null or unmatched strings. It also
 * marks five of the values as basic groups. The string overload of isBasicGroup parses first, so
 * an unknown string is never basic.
 */
package com.vallelix.module.data.model.domain

/**
 * The kind of a group; basic groups are the community groups, the others form the organization.
 */
enum class GroupType(val type: String) {
    NETWORK("network"),
    BASIC("basic"),
    PUBLIC("public"),
    PRIVATE("private"),
    RESTRICTED("restricted"),
    SECRET("secret"),
    BUSINESS_UNIT("business_unit"),
    DEPARTMENT("department"),
    LOCAL_DEPARTMENT("local_department"),
    UNKNOWN("unknown");

    companion object {
        private val BASIC_TYPES = setOf(BASIC, PUBLIC, PRIVATE, RESTRICTED, SECRET)

        @JvmStatic
        fun parse(type: String?): GroupType = values().toGroupType(type)

        @JvmStatic
        fun isBasicGroup(type: GroupType): Boolean = type in BASIC_TYPES

        @JvmStatic
        fun isBasicGroup(type: String): Boolean = isBasicGroup(parse(type))
    }
}

/**
 * The match is exact and case-sensitive, and the first entry in array order wins.
 */
fun Array<GroupType>.toGroupType(type: String?) = this.find { it.type == type } ?: GroupType.UNKNOWN
