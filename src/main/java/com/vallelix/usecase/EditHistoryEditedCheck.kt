/*
 * Check that returns the given edited flag unchanged.
 */
package com.vallelix.usecase

internal class EditHistoryEditedCheck(private val isEdited: Boolean) : () -> Boolean {
    override fun invoke() = isEdited
}
