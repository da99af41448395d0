/*
 * Hosts the profile editor as two pager tabs built on one activity-scoped view model, which drives
 * the screen through a UI state and one-shot events. The state toggles the progress bar and closes
 * the screen once an update succeeds. The events show messages, errors and pickers. Each picker
 * returns through its own result launcher, which passes the value back into the view model. Done
 * and Back both clear focus first, so the field being edited is stored before the view model saves
 * or checks for changes.
 */
package com.vallelix.feature.settings.profile

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.settings.profile.selection.LanguageSelectionActivity
import com.vallelix.feature.settings.profile.selection.PhoneIddSelectionActivity
import com.vallelix.feature.settings.profile.selection.pronouns.PronounItemUiModel
import com.vallelix.feature.settings.profile.selection.pronouns.PronounSelectionActivity
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.event.EventObserver
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import nl.vallelix.talpabackstage.R

/**
 * Edits the user's own profile: personal info and contact info on two tabs, which share this
 * screen's [ProfileSettingsViewModel]. The pickers the view model asks for are opened here; Done
 * saves, and leaving with unsaved changes asks first.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ProfileSettingsActivity : Hilt_ProfileSettingsActivity() {

    private val viewModel: ProfileSettingsViewModel by viewModels()

    /**
     * Also serves as the anchor for every snackbar on this screen.
     */
    private lateinit var progressBar: View
    /**
     * The current no-connection snackbar, kept so that it can be dismissed or replaced when the
     * next event arrives.
     */
    private var noConnectionSnackbar: Snackbar? = null

    /**
     * The launchers are registered as fields because registerForActivityResult must be called
     * before the activity starts. A cancelled picker yields no data through okData, so the view
     * model is left unchanged.
     */
    private val languagesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.okData()?.getStringArrayListExtra(Extra.SELECTED_LANGUAGES)?.let { viewModel.setUserLanguages(it) }
    }

    /**
     * The safe cast ignores anything in the extra that is not a PronounItemUiModel.
     */
    private val pronounLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        @Suppress("DEPRECATION")
        (result.okData()?.getSerializableExtra(PronounSelectionActivity.EXTRA_SELECTED_PRONOUN) as? PronounItemUiModel)
            ?.let { viewModel.setUserPronoun(it) }
    }

    /**
     * The ISO code may be null here and is passed on as it is.
     */
    private val countryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.okData()?.let { viewModel.setUserCountry(it.getStringExtra(Extra.SELECTED_COUNTRY)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_settings)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.PROFILE_SETTINGS_TITLE)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)
        progressBar = findViewById(R.id.progressBar)

        // The extra is required, and getStartIntent always sets it.
        val networkEid = intent.getStringExtra(Extra.NETWORK_EID)!!
        // Called before the pager adapter and the observers below are set up.
        viewModel.init(networkEid)

        val viewPager = findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            // Page 0 is the personal info tab and page 1 is the contact tab, which also needs the
            // network EID.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) ProfileInfoFragment.getInstance() else ProfileContactInfoFragment.getInstance(networkEid)
        }
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        NetworkColorUtils.updateTabLayoutColors(tabLayout)
        // Tab titles follow the same position order as createFragment.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.PROFILE_SETTINGS_TAB_INFO else R.string.PROFILE_SETTINGS_TAB_CONTACT)
        }.attach()

        viewModel.observeUiState(this) { state ->
            when (state) {
                is ProfileSettingsUiState.Loading -> progressBar.isVisible = state.isLoading
                // The Updated state closes the screen; tapping Done does not finish it directly.
                ProfileSettingsUiState.Updated -> finish()
            }
        }
        viewModel.observeEvents(this, EventObserver { handleEvent(it) })

        // Always enabled, so the system Back button also goes through leave() and its discard
        // check.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = leave()
        })
    }

    private fun handleEvent(event: ProfileEvent) {
        when (event) {
            is ProfileEvent.NoConnectionMessage -> showNoConnection(event.isVisible)
            is ProfileEvent.InvalidFieldsMessage ->
                Snackbar.make(progressBar, resources.getQuantityString(R.plurals.PROFILE_SETTINGS_INVALID_FIELDS, event.count, event.count), Snackbar.LENGTH_LONG).show()
            is ProfileEvent.InvalidEmailMessage ->
                Snackbar.make(progressBar, getString(R.string.LOGIN_VALIDATION_EMAIL), Snackbar.LENGTH_LONG).show()
            is ProfileEvent.Error -> {
                ErrorHandler.handleError(this, event.throwable)
                // The error is shown first, and the screen finishes only when the event asks for
                // it.
                if (event.finishActivity) finish()
            }
            is ProfileEvent.BirthdayPicker -> showBirthdayPicker(event.birthday)
            is ProfileEvent.CountryPicker -> countryLauncher.launch(PhoneIddSelectionActivity.getCountryStartIntent(this, event.country))
            is ProfileEvent.LanguagePicker -> languagesLauncher.launch(LanguageSelectionActivity.getStartIntent(this, event.languages))
            is ProfileEvent.PronounPicker -> pronounLauncher.launch(PronounSelectionActivity.getStartIntent(this, event.pronoun))
        }
    }

    private fun showNoConnection(isVisible: Boolean) {
        noConnectionSnackbar?.dismiss()
        // The old snackbar is dismissed before any new one is made, so at most one is showing. It
        // stays until the next event hides it or its Retry action is tapped.
        noConnectionSnackbar = if (isVisible) {
            Snackbar.make(progressBar, R.string.ERROR_NO_CONNECTION, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.RETRY_BUTTON_TITLE) { viewModel.onRetryClicked() }
                .also { it.show() }
        } else null
    }

    /** Starts on the stored birthday, or today; DatePickerDialog months count from 0. */
    private fun showBirthdayPicker(birthday: LocalDate?) {
        val date = birthday ?: LocalDate.now()
        // For example, 14 March comes back from the picker as month 2 and is stored as month 3,
        // and the picker opens on March by being given 2.
        DatePickerDialog(this, { _, year, month, day -> viewModel.setUserBirthday(year, month + 1, day) },
            date.year, date.monthValue - 1, date.dayOfMonth).show()
    }

    private fun leave() {
        currentFocus?.clearFocus()
        // Focus is cleared first so that the check also sees text still in the field being edited.
        if (!viewModel.hasUserInfoChanged()) {
            finish()
            return
        }
        // Cancel keeps the screen and its edits, while Discard closes without saving.
        AlertDialog.Builder(this)
            .setTitle(R.string.COMPOSE_MESSAGE_DISCARD_TITLE)
            .setMessage(R.string.COMPOSE_MESSAGE_DISCARD_CONFIRMATION)
            .setPositiveButton(R.string.DISCARD_BUTTON) { _, _ -> finish() }
            .setNegativeButton(R.string.ACTION_CANCEL, null)
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.check_menu, menu)
        NetworkColorUtils.setMenuIconsTint(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.actionDone -> {
            // Typed text is stored when a field loses focus; clearing focus stores the one being edited.
            currentFocus?.clearFocus()
            // The screen closes only when the Updated state arrives.
            viewModel.updateUser()
            true
        }
        android.R.id.home -> {
            leave()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Returns data only for RESULT_OK, so a cancelled result gives null even when it carries an
     * Intent.
     */
    private fun ActivityResult.okData(): Intent? = data.takeIf { resultCode == Activity.RESULT_OK }

    companion object {
        /**
         * Made static for Java callers.
         */
        @JvmStatic
        fun getStartIntent(context: Context, networkEid: String): Intent =
            Intent(context, ProfileSettingsActivity::class.java).putExtra(Extra.NETWORK_EID, networkEid)
    }
}
