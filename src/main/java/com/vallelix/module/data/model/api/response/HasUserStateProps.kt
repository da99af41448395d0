package com.vallelix.module.data.model.api.response

/**
 * The raw fields the user state is derived from.
 */
interface HasUserStateProps {
    val userState: String?

    /**
     * Null when the API did not send the flag.
     */
    fun isDeleted(): Boolean?
}
