/*
 * Runs a step-by-step notification diagnostic and marks each row of the screen as passed or
 * failed. The button starts a chain of checks. First come the system permission and channel
 * checks, then fetching the Firebase messaging token, then the view model's do-not-disturb check
 * and its test push request, whose results come back as state in onChanged. The last step passes
 * only when a local broadcast with the action pushNotificationDiagnostics arrives while the
 * fragment is resumed. Each failing step stops the chain and clears the view model's running flag,
 * which re-enables the button.
 */
package com.vallelix.feature.settings.notification.diagnostics

import android.app.NotificationChannel
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessaging
import com.vallelix.error.ErrorHandler
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import nl.vallelix.vallelix.databinding.FragmentNotificationsDiagnosticsBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class NotificationsDiagnosticsFragment : Hilt_NotificationsDiagnosticsFragment(),
    Observer<NotificationsDiagnosticsState> {

    private val binding by ViewBindingDelegate(FragmentNotificationsDiagnosticsBinding::inflate)

    /**
     * Completes the last step: any broadcast matching the filter registered in onResume counts as
     * the test push arriving, so it marks the receive row passed and ends the run.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.textReceivePush.isEnabled = true
            setTestResult(binding.textReceivePush, true)
            viewModel.updateRunStatus(false)
        }
    }

    private val viewModel: NotificationsDiagnosticsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonRunTests.setOnClickListener {
            beginTests()
        }
        // The fragment itself is the observer, so each emitted state reaches onChanged, tied to
        // the view lifecycle rather than the fragment's.
        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed and removed again in onPause, so a broadcast sent while
        // the fragment is paused does not reach this receiver.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                receiver,
                IntentFilter("pushNotificationDiagnostics")
            )
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    /**
     * Drives the second half of the chain from state: the running flag toggles the button and
     * progress bar, and the DND and push results, when present, decide whether to go on or stop.
     */
    override fun onChanged(uiState: NotificationsDiagnosticsState) {
        binding.buttonRunTests.isEnabled = !uiState.isRunning
        binding.progressBar.visibility = if (uiState.isRunning) View.VISIBLE else View.GONE

        // DND on fails the row and ends the run, while DND off passes it and requests the test
        // push; for example isDndOn = false puts a check on textDnd and calls
        // triggerTestPushNotification.
        uiState.dndStatus.get(uiState)?.let { isDndOn ->
            setTestResult(binding.textDnd, !isDndOn)

            if (!isDndOn) {
                triggerTestPushNotification()
            } else {
                viewModel.updateRunStatus(false)
            }
        }

        uiState.pushNotificationTriggered.get(uiState)?.let { isPushTriggered ->
            setTestResult(binding.textTriggerPush, isPushTriggered)

            // A successful trigger leaves the run going, because it only ends when the receiver
            // gets the broadcast.
            if (!isPushTriggered) {
                viewModel.updateRunStatus(false)
            }
        }

        // Errors go to ErrorHandler with the host activity, and the running flag is not changed
        // here.
        uiState.error.get(uiState)?.let { ErrorHandler.handleError(activity, it) }

    }

    /**
     * Clears every row to disabled with no icon before the chain starts, so results from an
     * earlier run don't linger; each step re-enables its own row when it begins.
     */
    private fun beginTests() {
        with(binding) {
            viewModel.updateRunStatus(true)

            textPermissions.isEnabled = false
            textPermissions.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            textSettings.isEnabled = false
            textSettings.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            textDnd.isEnabled = false
            textDnd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            textTriggerPush.isEnabled = false
            textTriggerPush.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            textReceivePush.isEnabled = false
            textReceivePush.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        testPermissions()
    }

    /**
     * First step: areNotificationsFullyEnabled decides the result, and only a pass moves on to the
     * token check.
     */
    private fun testPermissions() {
        binding.textPermissions.isEnabled = true
        val hasPermissions = areNotificationsFullyEnabled(NotificationManagerCompat.from(requireContext()))

        setTestResult(binding.textPermissions, hasPermissions)

        if (hasPermissions) {
            testFirebaseConfig()
        } else {
            viewModel.updateRunStatus(false)
        }
    }

    private fun testFirebaseConfig() {
        binding.textSettings.isEnabled = true

        // Launched in the view lifecycle scope, so the token wait is cancelled with the view and
        // the UI updates run on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val token = getFcmToken()
                // An empty token marks the row failed, yet the DND step still runs; only an
                // exception stops the chain here.
                setTestResult(binding.textSettings, token.isNotEmpty())
                testDndStatus()
            } catch (ex: Exception) {
                setTestResult(textView = binding.textSettings, success = false)
                viewModel.updateRunStatus(false)
            }
        }
    }

    /**
     * The result arrives later as dndStatus in onChanged.
     */
    private fun testDndStatus() {
        binding.textDnd.isEnabled = true
        viewModel.checkDndStatus()
    }

    /**
     * The outcome arrives later as pushNotificationTriggered in onChanged.
     */
    private fun triggerTestPushNotification() {
        binding.textTriggerPush.isEnabled = true
        viewModel.triggerPushNotification()
    }

    /**
     * Puts a green-tinted check icon or an error-tinted small close icon in the end (right) slot
     * of the row, and clears the other drawable slots.
     */
    private fun setTestResult(textView: TextView, success: Boolean) {
        if (success) {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_baseline_check_24,
                0
            )
            TextViewCompat.setCompoundDrawableTintList(
                textView,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green_lighter
                    )
                )
            )
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_small_close,
                0
            )
            TextViewCompat.setCompoundDrawableTintList(
                textView,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.error
                    )
                )
            )
        }
    }

    /**
     * Bridges the Firebase token task to a coroutine. A successful task with a non-null result
     * resumes with the token, a null result resumes with an exception, and a failed task resumes
     * with the task's own exception, which testFirebaseConfig catches.
     */
    suspend fun getFcmToken(): String = suspendCoroutine { cont ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.let {
                    cont.resume(it)
                } ?: cont.resumeWithException(Throwable("Fcm token is null"))
            } else {
                cont.resumeWithException(task.exception!!)
            }
        }
    }

    /**
     * Passes only if notifications are enabled for the app and, from Android O, every channel
     * passes isFullyEnabled. Below O only the app-wide switch counts, and an app with no channels
     * passes the loop by default.
     */
    private fun areNotificationsFullyEnabled(compat: NotificationManagerCompat): Boolean {
        if (!compat.areNotificationsEnabled()) {
            return false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (channel in compat.notificationChannels) {
                if (!isFullyEnabled(channel, compat)) {
                    return false
                }
            }
        }

        return true
    }

    // A channel counts as disabled when its importance is NONE or its group is blocked
    private fun isFullyEnabled(channel: NotificationChannel, compat: NotificationManagerCompat): Boolean {
        if (channel.importance == 0) {
            return false
        }

        // Blocked channel groups exist only from Android P, and a channel with no group or an
        // unknown group is not failed here (a channel without one isn't looked up: the id is non-null).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val channelGroup = channel.group?.let { compat.getNotificationChannelGroup(it) }
            if (channelGroup != null && channelGroup.isBlocked) {
                return false
            }
        }

        return true
    }

}
