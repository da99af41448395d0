package com.vallelix.error

import androidx.fragment.app.FragmentActivity

/**
 * Shows the error to the user on the given activity, see [ErrorHandler.handleError].
 */
fun handleError(activity: FragmentActivity, throwable: Throwable) =
    ErrorHandler.handleError(activity, throwable)
