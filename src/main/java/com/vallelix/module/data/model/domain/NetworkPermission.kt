/*
 * Maps each network permission constant to the string key it carries.
 */
package com.vallelix.module.data.model.domain

/**
 * Each key is lowercase snake_case and need not match its constant's name.
 */
enum class NetworkPermission(val permission: String) {
    FILE_ACCESS_PERMISSION("browse_files"),
    POST_TO_NETWORK_PERMISSION("post_to_network"),
    POST_UPDATES_TO_ALL_GROUPS_PERMISSION("post_updates_to_all_groups"),
    POST_MESSAGE_PERMISSION("post_message"),
    PIN_UPDATE("pin_message")
}
