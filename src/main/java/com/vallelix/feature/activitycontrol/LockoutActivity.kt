/*
 * Shows a lockout statement screen for the network and user ids passed as intent extras,
 * forwarding load, retry, read-checkbox and accept events to LockoutViewModel. Each
 * LockoutStatementState it emits is rendered in onChanged, which toggles the progress, error and
 * content views, loads the statement, gates the buttons and may finish the activity. Observation
 * starts before the first load request.
 */
package com.vallelix.feature.activitycontrol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.setVisible
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.ActivityLockoutBinding

@AndroidEntryPoint(AppCompatActivity::class)
class LockoutActivity : Hilt_LockoutActivity(), Observer<LockoutStatementState> {
    private lateinit var binding: ActivityLockoutBinding
    private lateinit var networkEid: String
    private lateinit var userEid: String
    private val viewModel: LockoutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLockoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // checkNotNull throws IllegalStateException when an extra is absent, so the activity has
        // to be started with an intent built by getIntent.
        networkEid = checkNotNull(intent.getStringExtra(NETWORK_EID))
        userEid = checkNotNull(intent.getStringExtra(USER_EID))

        viewModel.observeUiState(this, this)
        viewModel.loadStatement(networkEid)

        binding.apply {
            lockoutStatementAcceptButton.setOnClickListener {
                // The listener reads the fields at click time, so after onNewIntent it accepts for
                // the new ids.
                viewModel.acceptStatement(networkEid, userEid)
            }

            lockoutStatementRetryButton.setOnClickListener {
                viewModel.loadStatement(networkEid)
            }

            // Checking or unchecking only reports the read flag; whether accept becomes enabled
            // comes back through the state.
            lockoutStatementCheckbox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.readStatement(isChecked)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A reused activity replaces both ids and reloads the statement for the new network.
        networkEid = checkNotNull(intent.getStringExtra(NETWORK_EID))
        userEid = checkNotNull(intent.getStringExtra(USER_EID))

        viewModel.loadStatement(networkEid)
    }

    override fun onChanged(state: LockoutStatementState) {
        binding.horizontalProgressBar.setVisible(state.isContentLoading)
        binding.lockoutErrorGroup.setVisible(state.showErrorLayout)
        binding.lockoutContentGroup.setVisible(!state.showErrorLayout)

        // A non-null value from error.get(state) is passed to ErrorHandler; closeActivity is
        // checked the same way below.
        state.error.get(state)?.let { ErrorHandler.handleError(this, it) }

        // loadUrl runs on every emitted state that carries content, not only when the URL changes.
        state.content?.let {
            binding.lockoutStatementWebview.loadUrl(it.statementUrl)
            binding.lockoutStatementCheckbox.text = it.statementInformationText
        }

        binding.apply {
            // Both conditions must hold: for example, an accept request in flight disables the
            // button even when isAcceptStatementButtonEnabled is true.
            lockoutStatementAcceptButton.isEnabled = !state.isAcceptStatementLoading && state.isAcceptStatementButtonEnabled
            lockoutStatementRetryButton.isEnabled = !state.isContentLoading
        }

        if (state.closeActivity.get(state) != null) {
            finish()
        }
    }

    /**
     * Not calling super means back presses have no effect, so finish() in onChanged is the code's
     * way to close this screen.
     */
    override fun onBackPressed() {
        // prevent closing lockout screen
    }

    companion object {
        private const val NETWORK_EID = "NETWORK_EID"
        private const val USER_EID = "USER_EID"

        /**
         * JvmStatic lets Java callers use LockoutActivity.getIntent; the keys match those read in
         * onCreate and onNewIntent.
         */
        @JvmStatic
        fun getIntent(context: Context, networkEid: String, userEid: String): Intent =
            Intent(context, LockoutActivity::class.java)
                .putExtra(NETWORK_EID, networkEid)
                .putExtra(USER_EID, userEid)
    }
}
