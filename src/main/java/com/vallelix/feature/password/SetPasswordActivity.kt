/*
 * Lets the user type a new password twice and sends it through SetPasswordViewModel. Each edit in
 * either field calls onPasswordChanged, so the strength and mismatch errors update as the user
 * types. The save button calls setPassword, and render draws every state the LiveData emits. The
 * error and passwordSet one-shots are read with get(state). passwordSet sets RESULT_OK with the
 * network eid and finishes.
 */
package com.vallelix.feature.password

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import com.vallelix.error.ErrorHandler
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.talpabackstage.R

/**
 * Shown when a network requires the temporary password to be replaced before it can be used.
 * Ends with RESULT_OK and the network's eid once the new password is set.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SetPasswordActivity : Hilt_SetPasswordActivity() {

    private val viewModel: SetPasswordViewModel by viewModels()

    private lateinit var networkEid: String
    private lateinit var passwordLayout: TextInputLayout
    private lateinit var passwordView: EditText
    private lateinit var confirmationLayout: TextInputLayout
    private lateinit var confirmationView: EditText
    private lateinit var saveButton: Button
    private lateinit var progressView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_password)
        // Required; callers go through getStartIntent.
        networkEid = intent.getStringExtra(EXTRA_NETWORK_EID)!!

        val toolbar = findViewById<Toolbar>(R.id.set_password_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)

        passwordLayout = findViewById(R.id.set_password_textinputlayout)
        passwordView = findViewById(R.id.set_password)
        confirmationLayout = findViewById(R.id.set_password_confirm_textinputlayout)
        confirmationView = findViewById(R.id.set_password_confirm)
        saveButton = findViewById(R.id.set_password_button)
        progressView = findViewById(R.id.set_password_progress)

        // Both fields feed the same check because the mismatch depends on both values, so editing
        // the password after the confirmation also updates the confirmation error.
        passwordView.doAfterTextChanged { onTextChanged() }
        confirmationView.doAfterTextChanged { onTextChanged() }
        // The button stays enabled for a weak or mismatched password; setPassword checks both
        // again and in that case only updates the errors.
        saveButton.setOnClickListener {
            viewModel.setPassword(networkEid, passwordView.text.toString(), confirmationView.text.toString())
        }

        // A state kept across recreation gets a new id, so its one-shot values are not handled again.
        viewModel.state.value?.resetId()
        // Observing also runs render at once with the current value, so a recreated screen shows
        // its errors and progress straight away.
        viewModel.state.observe(this) { render(it) }
    }

    private fun onTextChanged() {
        viewModel.onPasswordChanged(passwordView.text.toString(), confirmationView.text.toString())
    }

    private fun render(state: SetPasswordViewModel.State) {
        // EMPTY and STRONG clear the error. For example, "abc" is TOO_SHORT and gets the length
        // message, and a long all-lowercase password is VERY_WEAK because it has only one kind of
        // character.
        passwordLayout.error = when (state.strength) {
            PasswordAnalyzer.PasswordStrengthLevel.EMPTY -> null
            PasswordAnalyzer.PasswordStrengthLevel.TOO_SHORT -> getString(R.string.PASSWORD_STRENGTH_LENGTH)
            PasswordAnalyzer.PasswordStrengthLevel.VERY_WEAK -> getString(R.string.PASSWORD_STRENGTH_CHARACTERS)
            PasswordAnalyzer.PasswordStrengthLevel.WEAK -> getString(R.string.PASSWORD_STRENGTH_SCORE)
            PasswordAnalyzer.PasswordStrengthLevel.STRONG -> null
        }
        confirmationLayout.error = if (state.isConfirmationMismatch) getString(R.string.CONFIRM_PASSWORD_MESSAGE) else null

        progressView.visibility = if (state.isSaving) View.VISIBLE else View.GONE
        // Disabled while saving, so a second tap cannot start another join while the first is
        // running.
        saveButton.isEnabled = !state.isSaving

        state.error.get(state)?.let { ErrorHandler.handleError(this, it) }
        state.passwordSet.get(state)?.let {
            // Returns the same eid the screen was started with, read from the start intent in
            // onCreate.
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_NETWORK_EID, networkEid))
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes the screen without calling setResult, so the caller receives RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_NETWORK_EID = "NETWORK_EID"

        fun getStartIntent(context: Context, networkEid: String): Intent =
            Intent(context, SetPasswordActivity::class.java).putExtra(EXTRA_NETWORK_EID, networkEid)
    }
}
