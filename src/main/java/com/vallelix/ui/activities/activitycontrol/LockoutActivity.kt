/*
 * Shows a statement that the user reads and accepts for a network. The network and user ids come
 * from the launch intent. A LockoutViewModel loads the statement and handles the accept, retry and
 * checkbox input. The activity renders each LockoutStatementState the view model emits, ignores
 * back presses, and finishes itself when a state carries a close signal.
 */
package com.vallelix.ui.activities.activitycontrol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.setVisible

import dagger.android.AndroidInjection

import javax.inject.Inject

import nl.vallelix.vallelix.R

/**
 * Passing the layout to the constructor makes the base onCreate inflate it, so views can be looked
 * up right after super.onCreate.
 */
class LockoutActivity : AppCompatActivity(R.layout.activity_lockout), Observer<LockoutStatementState> {

    @Inject lateinit var viewModelsFactory: ViewModelProvider.Factory
    private lateinit var viewModel: LockoutViewModel
    private lateinit var networkEid: String
    private lateinit var userEid: String

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Both extras are required, and a launch without them throws here. getIntent sets both of
        // them.
        networkEid = intent.getStringExtra("NETWORK_EID")!!
        userEid = intent.getStringExtra("USER_EID")!!
        viewModel = ViewModelProvider(this, viewModelsFactory).get(LockoutViewModel::class.java)
        viewModel.observeUiState(this, this)
        viewModel.loadStatement(networkEid)
        findViewById<Button>(R.id.lockoutStatementAcceptButton).setOnClickListener { viewModel.acceptStatement(networkEid, userEid) }
        findViewById<Button>(R.id.lockoutStatementRetryButton).setOnClickListener { viewModel.loadStatement(networkEid) }
        findViewById<CheckBox>(R.id.lockoutStatementCheckbox).setOnCheckedChangeListener { _, isChecked -> viewModel.readStatement(isChecked)  }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        // A new intent replaces both ids and reloads the statement for the new network. A null
        // intent leaves the current screen unchanged.
        networkEid = intent!!.getStringExtra("NETWORK_EID")!!
        userEid = intent.getStringExtra("USER_EID")!!
        viewModel.loadStatement(networkEid)
    }

    /**
     * Renders the whole screen from one state. The error group and content group are shown
     * exclusively, and the URL and checkbox text are applied only when content is present.
     */
    override fun onChanged(t: LockoutStatementState?) {
        t ?: return
        findViewById<ProgressBar>(R.id.horizontalProgressBar).setVisible(t.isContentLoading)
        findViewById<Group>(R.id.lockoutErrorGroup).setVisible(t.showErrorLayout)
        findViewById<Group>(R.id.lockoutContentGroup).setVisible(!t.showErrorLayout)
        // The error and close signals are read through get(t) and act only when a value comes
        // back.
        t.error.get(t)?.let { ErrorHandler.handleError(this, it) }
        t.content?.run {
            findViewById<WebView>(R.id.lockoutStatementWebview).loadUrl(statementUrl)
            findViewById<CheckBox>(R.id.lockoutStatementCheckbox).setText(statementInformationText)
        }
        with(findViewById<Button>(R.id.lockoutStatementAcceptButton)) {
            // While acceptance is in flight, the button is disabled. Otherwise it follows
            // isAcceptStatementButtonEnabled; for example, loading false and enabled true gives an
            // enabled button.
            isEnabled = if (t.isAcceptStatementLoading) false else t.isAcceptStatementButtonEnabled
        }
        with(findViewById<Button>(R.id.lockoutStatementRetryButton)) {
            // Retry stays disabled while the statement is loading, so the button cannot start a
            // second load.
            isEnabled = !t.isContentLoading
        }
        if (t.closeActivity.get(t) != null) {
            finish()
        }
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {}

    companion object {

        /**
         * JvmStatic exposes getIntent as a static method for Java callers. It sets both extras
         * that onCreate requires.
         */
        @JvmStatic
        fun getIntent(context: Context, networkEid: String, userEid: String) = Intent(context, LockoutActivity::class.java)
            .putExtra("NETWORK_EID", networkEid)
            .putExtra("USER_EID", userEid)
    }
}
