/*
 * Actions for the birthdays screen; checking private-message ability is the only one.
 */
package com.vallelix.feature.birthdays

sealed class BirthdaysAction {
    data object CheckPrivateMessagesAbility : BirthdaysAction()
}
