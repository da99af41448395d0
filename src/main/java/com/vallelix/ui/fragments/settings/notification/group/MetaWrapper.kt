/*
 * Adds copy-returning increment, decrement, max and min helpers to Meta that change only
 * disabledNotifications, with max copying totalMemberships and min zero.
 */
package com.vallelix.ui.fragments.settings.notification.group

import com.vallelix.usecase.GroupMetaModel.Meta

operator fun Meta.inc() = copy(disabledNotifications = disabledNotifications + 1)
operator fun Meta.dec() = copy(disabledNotifications = disabledNotifications - 1)

fun Meta.max() = copy(disabledNotifications = totalMemberships)
fun Meta.min() = copy(disabledNotifications = 0)
