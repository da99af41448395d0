/*
 * Closed set of password field errors (empty, too short, confirm mismatch, very weak, weak) as
 * singleton data objects.
 */
package com.vallelix.feature.activation

sealed class PasswordValidation {
    data object PasswordEmpty : PasswordValidation()
    data object PasswordTooShort : PasswordValidation()
    data object ConfirmPasswordMismatch : PasswordValidation()
    data object PasswordVeryWeak : PasswordValidation()
    data object PasswordWeak : PasswordValidation()
}
