/*
 * Screen for writing a new poll or editing a posted one. It passes question, description and
 * answer edits to ComposePollViewModel as they happen and redraws from each ComposePollState the
 * view model emits. The text fields are filled from the state only once; after that the fields
 * lead and the state follows them. Events carried in the state (a recipient to select, answer
 * lists, validation errors, the discard dialog, posting) are read in onChanged and acted on when
 * present, and back presses always go through the view model.
 */
package com.vallelix.feature.compose.poll

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.InputAnswerAction
import com.vallelix.controller.adapter.delegates.InputAnswerDelegate
import com.vallelix.extensions.setCharLimitTextView
import com.vallelix.extensions.setVisible
import com.vallelix.feature.groupselection.GroupSelectionActivity
import com.vallelix.feature.groupselection.GroupSelectionCollectionType
import com.vallelix.feature.groupselection.groupSelectionLauncher
import com.vallelix.usecase.StringProvider
import com.vallelix.util.helper.SimpleTextWatcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.talpabackstage.R
import nl.vallelix.vallelix.databinding.ActivityComposePollBinding

/** Longest answer option, in symbols. */
fun getCurrentPollAnswersCharLimit() = 30

/** Longest poll question, in symbols. */
fun getCurrentPollQuestionCharLimit() = 80

/**
 * Composes a new poll for a group, or edits a posted one (POLL_EID given). Sets RESULT_OK with the
 * poll eid once the poll is posted.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ComposePollActivity : Hilt_ComposePollActivity(), Observer<ComposePollState> {

    private lateinit var binding: ActivityComposePollBinding
    /**
     * viewModels() scopes the view model to this activity, so it survives configuration changes
     * such as rotation.
     */
    private val viewModel: ComposePollViewModel by viewModels()

    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * A single adapter for the answer rows; InputAnswerDelegate reports row edits back through
     * onAnswerAction.
     */
    private val answersAdapter = DelegatableAdapter()
    /**
     * Read from the intent in onCreate; when false, the recipient button does nothing.
     */
    private var enableGroupSelection = true
    /**
     * Copied from the latest state so onRecipientClicked can choose between clearing and picking.
     */
    private var hasRecipient = false
    /**
     * Guards the one-time fill of the text fields; without it every state would call setText,
     * which fires the text watcher and sends another save.
     */
    private var isTextLoaded = false

    /**
     * Only a group result is used; any other extra leaves the recipient as it was.
     */
    private val recipientLauncher by groupSelectionLauncher { extra ->
        (extra as? GroupSelectionActivity.SelectedRecipientExtra.Group)?.let { viewModel.selectRecipient(it.groupEid) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityComposePollBinding.inflate(layoutInflater).apply { setContentView(root) }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing network eid throws here, before anything is set up.
        val networkEid = requireNotNull(intent.getStringExtra(NETWORK_EID))
        val pollEid = intent.getStringExtra(POLL_EID)
        val recipientEid = intent.getStringExtra(RECIPIENT_EID)
        // By default group selection is on for a new poll and off for an edit; editPollIntent
        // never sets this extra, so edits keep it off.
        enableGroupSelection = intent.getBooleanExtra(ENABLE_GROUP_SELECTION, pollEid == null)
        title = getString(if (pollEid == null) R.string.COMPOSE_OPTION_POLL else R.string.MESSAGE_POLL_EDIT)

        answersAdapter.addDelegate(InputAnswerDelegate(this, stringProvider, ::onAnswerAction))
        binding.answersRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.answersRecyclerView.adapter = answersAdapter

        // The question field is tied to its limit view at 80 symbols; the description has no
        // limit, so its limit view is hidden.
        binding.questionTextInputEditText.setCharLimitTextView(getCurrentPollQuestionCharLimit(), binding.questionCharLimitTextView)
        binding.descriptionCharLimitTextView.setVisible(false)
        // One watcher on both fields sends both current texts each time, so editing only the
        // description still resends the question.
        val textWatcher = object : SimpleTextWatcher {
            override fun afterTextChanged(editable: Editable) {
                viewModel.savePollChanges(
                    binding.questionTextInputEditText.text?.toString(),
                    binding.descriptionTextInputEditText.text?.toString(),
                )
            }
        }
        binding.questionTextInputEditText.addTextChangedListener(textWatcher)
        binding.descriptionTextInputEditText.addTextChangedListener(textWatcher)
        binding.recipientNameButton.setOnClickListener { onRecipientClicked() }

        // The enabled callback replaces the default finish, so back never closes the screen
        // directly; closing comes from the discard dialog, closeComposer or pollPosted in the
        // state.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.onBackPressed()
        })

        viewModel.observeUiState(this, this)
        viewModel.initPoll(networkEid, pollEid)
        viewModel.initRecipient()
        // A poll being edited gets its recipient from the loaded poll (recipientEid in the state).
        if (pollEid == null) {
            // A new poll selects the recipient passed in, or loads the default one when none was
            // passed.
            recipientEid?.let { viewModel.selectRecipient(it) } ?: viewModel.loadDefaultRecipient()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.check_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.actionDone -> {
                // Validation happens in the view model; a failure comes back later as
                // validationFailed in the state.
                viewModel.postPoll()
                true
            }
            // The toolbar's up arrow takes the same discard path as back.
            android.R.id.home -> {
                viewModel.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onChanged(value: ComposePollState) {
        binding.horizontalProgressBar.setVisible(value.isLoading)
        hasRecipient = value.hasRecipient
        // recipientName is shown only when hasRecipient is true; otherwise, or if it is null, the
        // placeholder text is shown.
        binding.recipientNameButton.text =
            value.recipientName.takeIf { value.hasRecipient } ?: getString(R.string.COMPOSE_NO_RECIPIENT_SELECTED)
        // Example: a first state with title "Lunch?" and a null body fills both fields (the body
        // ends up empty) and sets the flag; later states never touch the text.
        if (!isTextLoaded && (value.title != null || value.body != null)) {
            isTextLoaded = true
            binding.questionTextInputEditText.setText(value.title)
            binding.descriptionTextInputEditText.setText(value.body)
        }
        // Each of these fields is indexed with the state itself and acted on only when the result
        // is non-null.
        value.recipientEid[value]?.let { viewModel.selectRecipient(it) }
        value.answers[value]?.let { answersAdapter.setItems(it) }
        // addItem appends one row; setItems above replaces the whole list.
        value.newAnswer[value]?.let { answersAdapter.addItem(it) }
        value.validationFailed[value]?.let { showValidationError(it) }
        value.postPollFailed[value]?.let {
            Toast.makeText(this, R.string.GENERAL_ERROR_DESCRIPTION, Toast.LENGTH_LONG).show()
        }
        // Only the dialog's positive button finishes; cancel keeps the draft open.
        value.confirmDiscard[value]?.let {
            AlertDialog.Builder(this)
                .setTitle(R.string.COMPOSE_MESSAGE_DISCARD_TITLE)
                .setMessage(R.string.COMPOSE_MESSAGE_DISCARD_CONFIRMATION)
                .setPositiveButton(R.string.DISCARD_BUTTON) { _, _ -> finish() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        value.closeComposer[value]?.let { finish() }
        // The posted poll's eid goes back under the same POLL_EID key that editPollIntent uses,
        // then the screen closes.
        value.pollPosted[value]?.let { pollEid ->
            setResult(RESULT_OK, Intent().putExtra(POLL_EID, pollEid))
            finish()
        }
    }

    private fun onAnswerAction(action: InputAnswerAction) {
        when (action) {
            InputAnswerAction.AddAnswer -> viewModel.addAnswer()
            is InputAnswerAction.AnswerTextChanged -> viewModel.changeAnswer(action.position, action.text)
            is InputAnswerAction.RemoveAnswer -> viewModel.removeAnswer(action.position)
        }
    }

    /**
     * With group selection a chosen recipient is cleared by a tap and an empty one opens the picker.
     */
    private fun onRecipientClicked() {
        // Without group selection the button does nothing, even when a recipient is set.
        if (!enableGroupSelection) return
        if (hasRecipient) {
            viewModel.removeRecipient()
        } else {
            recipientLauncher.launch(
                GroupSelectionActivity.getIntent(
                    context = this,
                    collectionType = GroupSelectionCollectionType.RecipientPickerForPolls(getString(R.string.COMPOSE_NO_RECIPIENT_SELECTED)),
                )
            )
        }
    }

    private fun showValidationError(motive: ValidationFailMotive) {
        when (motive) {
            ValidationFailMotive.MissingRecipient ->
                Toast.makeText(this, R.string.COMPOSE_NO_RECIPIENT_SELECTED, Toast.LENGTH_LONG).show()
            is ValidationFailMotive.CharLimitExceeded, is ValidationFailMotive.MissingFields -> {
                // The bare cast makes motive usable as ErrorWithHighlights in the lines below; it
                // throws if a motive of either type is not one.
                motive as ErrorWithHighlights
                // The answers carried by the error replace the whole list.
                answersAdapter.setItems(motive.answers)
                // Example: CharLimitExceeded with a 95-symbol question shows "95/80";
                // MissingFields shows the required-field text; no question error clears the
                // field's error.
                binding.questionTextInputLayout.error = when {
                    !motive.questionHasError -> null
                    motive is ValidationFailMotive.MissingFields -> getString(R.string.ERROR_FIELD_REQUIRED)
                    else -> "${binding.questionTextInputEditText.length()}/${getCurrentPollQuestionCharLimit()}"
                }
                // When only the answers are missing, the question field shows no error, so a toast
                // tells the user instead.
                if (motive is ValidationFailMotive.MissingFields && !motive.questionHasError) {
                    Toast.makeText(this, R.string.ERROR_FIELD_REQUIRED, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    companion object {
        private const val NETWORK_EID = "NETWORK_EID"
        private const val POLL_EID = "POLL_EID"
        private const val RECIPIENT_EID = "RECIPIENT_EID"
        private const val ENABLE_GROUP_SELECTION = "ENABLE_GROUP_SELECTION"

        /**
         * recipientEid may be null; onCreate then loads the default recipient instead.
         */
        fun newPollIntent(context: Context, networkEid: String, recipientEid: String?, enableGroupSelection: Boolean) =
            Intent(context, ComposePollActivity::class.java)
                .putExtra(NETWORK_EID, networkEid)
                .putExtra(RECIPIENT_EID, recipientEid)
                .putExtra(ENABLE_GROUP_SELECTION, enableGroupSelection)

        /**
         * Sets no RECIPIENT_EID and no ENABLE_GROUP_SELECTION, so the recipient comes from the
         * loaded poll and group selection stays off.
         */
        fun editPollIntent(context: Context, networkEid: String, pollEid: String) =
            Intent(context, ComposePollActivity::class.java)
                .putExtra(NETWORK_EID, networkEid)
                .putExtra(POLL_EID, pollEid)
    }
}
