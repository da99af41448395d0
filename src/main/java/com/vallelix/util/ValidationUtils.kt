/*
 * Loose input checks for login forms.
 */
package com.vallelix.util

object ValidationUtils {

    fun isValidEmail(email: String): Boolean {
        val indexAt = email.indexOf('@')
        val indexDot = email.lastIndexOf('.')
        val hasSpaces = email.indexOf(' ') != -1

        return indexAt > 0 && indexDot > (indexAt + 1) && indexDot < (email.length - 2) && !hasSpaces
    }

    /**
     * Very loose validation, only checks for emptiness.
     */
    fun isValidPasswordInput(password: String) = password.isNotEmpty()
}
