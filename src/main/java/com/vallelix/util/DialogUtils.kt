/*
 * Builds and shows the app's confirmation and notice dialogs from string resources. The edit
 * confirmation returns an unshown AlertDialog that the caller must show itself. The others wrap
 * their text in an AppDialogFragment and show it at once through the activity's or the given
 * fragment manager. Callers pass lambdas that run when the user confirms, and for the resize
 * dialog also when the user declines.
 */
package com.vallelix.util

import android.content.Context

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.vallelix.util.dialog.AppDialogFragment

import nl.vallelix.talpabackstage.R

object DialogUtils {

    /**
     * The cancel button has a null listener, so it only dismisses, and the callback runs only from
     * the edit button.
     */
    fun buildEditTaskConfirmationDialog(
        context: Context,
        positiveButtonClickListener: () -> Unit
    ): AlertDialog {
        return AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle).apply {
            setTitle(context.getString(R.string.TASK_CONFIRM_EDIT))
            setMessage(context.getString(R.string.TASK_CONFIRM_EDIT_BODY_MAGT))
            setPositiveButton(context.getString(R.string.ACTION_EDIT)) { _, _ -> positiveButtonClickListener() }
            setNegativeButton(context.getString(R.string.ACTION_CANCEL), null)
        }.create()
    }

    /**
     * Single-button notice that runs the optional callback on OK. When the callback is null, the
     * wrapped lambda does nothing.
     */
    fun showNewsDuplicationInProgressDialog(activity: FragmentActivity, function: (() -> Unit)? = null) {
        val appDialogFragment = AppDialogFragment(
            title = activity.getString(R.string.DUPLICATE_TITLE),
            message = activity.getString(R.string.DUPLICATE_DESCRIPTION_NEWS),
            confirmBtnText = activity.getString(R.string.ALERTVIEW_BUTTON_OK),
            positiveClickLister = { function?.invoke() }
        )
        appDialogFragment.show(activity.supportFragmentManager)
    }

    /**
     * Uses the destructive dialog style and runs the callback on confirm. No cancel listener is
     * passed.
     */
    fun showNewsFormattingLossAlert(activity: FragmentActivity, positiveButtonClickListener: () -> Unit) {
        val appDialogFragment = AppDialogFragment(
            title = activity.getString(R.string.COMPOSE_REMOVE_FORMATING_CANCEL),
            message = activity.getString(R.string.COMPOSE_REMOVE_FORMATING_MESSAGE),
            confirmBtnText = activity.getString(R.string.COMPOSE_REMOVE_FORMATING_CONFIRM),
            cancelBtnText = activity.getString(R.string.COMPOSE_REMOVE_FORMATING_CANCEL),
            positiveClickLister = positiveButtonClickListener,
            theme = R.style.AppCompatAlertDialogStyle_Destructive
        )
        appDialogFragment.show(activity.supportFragmentManager)
    }

    fun showResizeImageConfirmationDialog(
        context: Context,
        fragmentManager: FragmentManager,
        width: Int,
        height: Int,
        positiveButtonClickListener: () -> Unit,
        negativeButtonClickListener: () -> Unit
    ) {
        val title = context.getString(R.string.RESIZE_IMAGE_CONFIRMATION_TITLE)
        // The message resource is formatted with width, then height, so it must take two format
        // arguments in that order. For example, 4000 and 3000 fill its two placeholders.
        val message = context.getString(R.string.RESIZE_IMAGE_CONFIRMATION_MESSAGE, width, height)
        val confirmBtnText = context.getString(R.string.ACTION_CONTINUE)
        val cancelBtnText = context.getString(R.string.ACTION_CANCEL)

        // Unlike the other fragment dialogs, this one shows on the caller's fragment manager and
        // also wires a decline callback.
        AppDialogFragment(
            title = title,
            message = message,
            confirmBtnText = confirmBtnText,
            cancelBtnText = cancelBtnText,
            positiveClickLister = positiveButtonClickListener,
            negativeClickListener = negativeButtonClickListener
        ).show(fragmentManager)
    }

    /**
     * Same OK handling as the duplication notice, plus a cancel button that has no callback of its
     * own.
     */
    fun showLogoutAlertToActivateAccount(activity: FragmentActivity, function: (() -> Unit)? = null) {
        val appDialogFragment = AppDialogFragment(
            title = activity.getString(R.string.ACTIVATE_ACCOUNT_LOGOUT_TITLE),
            message = activity.getString(R.string.ACTIVATE_ACCOUNT_LOGOUT),
            confirmBtnText = activity.getString(R.string.ALERTVIEW_BUTTON_OK),
            positiveClickLister = { function?.invoke() },
            cancelBtnText = activity.getString(R.string.ALERTVIEW_BUTTON_CANCEL),
        )
        appDialogFragment.show(activity.supportFragmentManager)
    }
}
