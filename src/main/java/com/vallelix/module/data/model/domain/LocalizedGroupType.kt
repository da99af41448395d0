package com.vallelix.module.data.model.domain

/**
 * The name a network gives one of its organizational group types.
 */
enum class LocalizedGroupType(val typeName: String) {
    BUSINESS_UNIT("business_unit"),
    DEPARTMENT("department"),
    LOCAL_DEPARTMENT("local_department"),
    DIVISION("division"),
    LOCATION("location"),
    REGION("region"),
    STORE("store"),
    TEAM("team");

    companion object {
        /**
         * A missing or unknown name is shown as a business unit.
         */
        @JvmStatic
        fun parse(name: String?): LocalizedGroupType =
            values().find { it.typeName.equals(name, ignoreCase = true) } ?: BUSINESS_UNIT
    }
}
