package com.vallelix

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.vallelix.dagger.modules.NetworkModule

/**
 * What the entry screens show about the backend environment, and the check for the helper process
 * that restarts the app after an environment switch.
 */
object EnvironmentBridge {

    private const val PHOENIX_PROCESS_SUFFIX = ":phoenix"
    private const val DIALOG_TAG = "EnvironmentDialog"

    /** True in the short-lived process that only restarts the app. */
    fun isPhoenixProcess(context: Context): Boolean =
        Application.getProcessName().orEmpty().let { it != context.packageName && it.endsWith(PHOENIX_PROCESS_SUFFIX) }

    /** Shows the environment the app talks to. */
    fun launch(fragmentManager: FragmentManager) {
        if (fragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
            EnvironmentDialogFragment().show(fragmentManager, DIALOG_TAG)
        }
    }

    /** Names the environment on screen unless it is production. */
    fun setEnvironmentInfo(activity: Activity, environment: Environment) {
        if (environment.type != EnvironmentType.PRODUCTION || environment.isDevelopmentBuild) {
            Toast.makeText(activity, environment.name, Toast.LENGTH_SHORT).show()
        }
    }

    /** Lists the hosts of the active environment. */
    class EnvironmentDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val environment = NetworkModule.getEnvironment(requireContext())
            return AlertDialog.Builder(requireContext())
                .setTitle(environment.name)
                .setMessage(listOf(environment.apiBaseUrl, environment.authBaseUrl, environment.emitterUrl).joinToString("\n"))
                .setPositiveButton(android.R.string.ok, null)
                .create()
        }
    }
}
