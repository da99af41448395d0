/*
 * Shows a bottom sheet listing the actions available for one message and passes the chosen action
 * to a host-supplied listener. `newInstance` stores the message id, its type and the option
 * ordinals to skip in fragment arguments. `onViewCreated` wires the list, subscribes the fragment
 * to the view model's state and asks for data only on first creation. Each state drives
 * `onChanged`, which redraws the options and then reacts to whichever of four event fields
 * resolves to non-null. An event either applies the action at once, opens one of two confirmation
 * dialogs, or shows an error.
 */
package com.vallelix.feature.options.message

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.OptionType.*
import com.vallelix.ui.fragments.ConfirmationWithDateDialog
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.argument
import com.vallelix.util.UiUtils
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentOptionsMessageBinding
import nl.vallelix.talpabackstage.R

/**
 * Acts as the `Observer` of its own view model state, so `onChanged` is the single entry point for
 * every UI update.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class MessageOptionsFragment :
    Hilt_MessageOptionsFragment(),
    Observer<MessageOptionState> {

    companion object {

        @JvmField
        val TAG: String = MessageOptionsFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            messageEid: String,
            messageType: String,
            ignoringOptions: List<OptionType> = emptyList()
        ): MessageOptionsFragment {
            // The three assignments go through the `argument` delegates rather than plain fields.
            return MessageOptionsFragment().apply {
                this.messageEid = messageEid
                this.messageType = messageType
                // Stored as enum ordinals so they fit into the fragment arguments
                this.ignoringOptions = ignoringOptions.map { it.ordinal }.toIntArray()
            }
        }
    }

    /**
     * Every call on this listener is null-safe, so with no listener set the action is dropped but
     * the sheet still dismisses.
     */
    var listener: ActionsListener? = null

    private var messageEid by argument<String>()
    private var messageType by argument<String>()
    /**
     * Holds `OptionType` ordinals, not enums, and is handed to `loadData` in that form.
     */
    private var ignoringOptions by argument<IntArray>()

    private val viewModel: MessageOptionsViewModel by viewModels()
    private val messageOptionsAdapter = DelegatableAdapter()

    private val binding by ViewBindingDelegate(FragmentOptionsMessageBinding::inflate)

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    override fun onChanged(state: MessageOptionState) {
        showList(state.options)

        // Each event field is read with the state itself as key. A direct action is reported to
        // the listener, logged, then the sheet closes. Only this path logs analytics; confirmed
        // actions reach the listener without an event.
        state.applyAction[state]?.let {
            listener?.applyMessageAction(
                ActionsListener.ActionData(
                    optionType = it.optionType,
                    messageEid = it.messageEid,
                    messageType = it.messageType.type,
                    authorEid = it.authorEid
                )
            )
            sendAnalyticsForMessageOption(it)
            dismiss()
        }

        // The sheet stays open behind the dialog; it closes only when a button in the dialog is
        // pressed.
        state.showConfirmation[state]?.let {
            showConfirmationDialog(
                options = it.option,
                title = it.text.title,
                message = it.text.bodyText,
                positiveText = it.text.confirmationButtonText
            )
        }

        state.showConfirmationWithDate[state]?.let {
            showConfirmationDialogWithDate(it)
        }

        // `requireActivity` throws if the fragment is no longer attached when an error arrives.
        state.error[state]?.let {
            ErrorHandler.handleError(requireActivity(), it)
        }
    }

    /**
     * The view comes from the binding delegate, which inflates `FragmentOptionsMessageBinding`, so
     * the passed inflater and container are not used here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.messageOptionsList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            adapter = messageOptionsAdapter
        }
        // Both delegates send a normal tap to `onOptionSelected`. The unpin row adds a second
        // handler that goes to `onConfigurePinSelected`.
        messageOptionsAdapter.addDelegate(MessageOptionDelegate { viewModel.onOptionSelected(it) })
        messageOptionsAdapter.addDelegate(
            UnpinOptionDelegate(
                clickHandler = { viewModel.onOptionSelected(it) },
                configureClickHandler = { viewModel.onConfigurePinSelected(it) }
            )
        )

        // Observing with `viewLifecycleOwner` stops updates when the view is destroyed, even if
        // the fragment itself lives on.
        viewModel.observeUiState(viewLifecycleOwner, this@MessageOptionsFragment)

        // On recreation the `viewModels()` instance is retained, so reloading is skipped to avoid
        // fetching again over the existing state.
        if (savedInstanceState == null) {
            viewModel.loadData(messageEid, ignoringOptions)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the sheet is expanded again after returning from the background.
        UiUtils.expandBottomSheetFragment(view)
    }

    override fun onDetach() {
        // Dropping the listener here keeps the sheet from calling back into a host it has left.
        listener = null
        super.onDetach()
    }

    private fun sendAnalyticsForMessageOption(messageOption: MessageOption) {
        // Example: a `PIN` option produces "Menu option" = "Pin" together with the message type's
        // string as "Content type".
        analyticsWrapper.logEvent(
            Event.SimpleEvent(
                "More menu item opened",
                mapOf(
                    "Menu option" to toTrackingProperty(messageOption.optionType),
                    "Content type" to messageOption.messageType.type
                )
            )
        )
    }

    /**
     * As a `when` expression over the enum it must cover every `OptionType`, so adding a constant
     * fails compilation until a label is added here.
     */
    private fun toTrackingProperty(optionType: OptionType) = when (optionType) {
        TRANSLATE -> "Translate"
        REMOVE_TRANSLATION -> "Show Original"
        EDIT -> "Edit"
        DUPLICATE -> "Duplicate"
        PIN -> "Pin"
        UNPIN -> "Unpin"
        CANCEL_EVENT -> "Cancel Event"
        REINSTATE_EVENT -> "Reactivate Event"
        END_POLL -> "End poll"
        NOT_COMMENTABLE_REACTABLE -> "Disable comments and reactions"
        COMMENTABLE_REACTABLE -> "Enable comments and reactions"
        LOCK -> "Lock"
        UNLOCK -> "Unlock"
        UN_VOTE -> "Retract vote"
        NOTIFICATIONS_OFF -> "Turn off notifications"
        NOTIFICATIONS_ON -> "Turn on notifications"
        EDIT_HISTORY -> "History"
        DELETE -> "Remove"
        REPORT_MESSAGE -> "Report content"
        REPORT_USER -> "Report user"
        BLOCK_MESSAGE -> "Block content"
        BLOCK_USER -> "Block user"
        NOT_COMMENTABLE -> "Disable comments"
        COMMENTABLE -> "Enable comments"
        NOT_REACTABLE -> "Disable reactions"
        REACTABLE -> "Enable reactions"
    }

    private fun showConfirmationDialogWithDate(confirmation: Confirmation) {
        // Without a date the dialog opens with no preset. Otherwise the date is converted through
        // an `Instant` to epoch milliseconds for `initialDateInMillis`.
        val confirmationDialog = if (confirmation.date == null) {
            ConfirmationWithDateDialog.newInstance(
                title = confirmation.text.title,
                description = confirmation.text.bodyText,
                confirmationButton = confirmation.text.confirmationButtonText
            )
        } else {
            ConfirmationWithDateDialog.newInstance(
                title = confirmation.text.title,
                description = confirmation.text.bodyText,
                confirmationButton = confirmation.text.confirmationButtonText,
                initialDateInMillis = confirmation.date.toInstant().toEpochMilli()
            )
        }
        // The dialog passes the picked date as `it`, which becomes `chosenDate`. This is the only
        // path that fills that field.
        confirmationDialog.positiveButtonListener = {
            listener?.applyMessageAction(
                ActionsListener.ActionData(
                    optionType = confirmation.option.optionType,
                    messageEid = confirmation.option.messageEid,
                    messageType = confirmation.option.messageType.type,
                    chosenDate = it,
                    authorEid = confirmation.option.authorEid
                )
            )
            dismiss()
        }
        // If the fragment is no longer added, the dialog is never shown and the action cannot be
        // confirmed.
        if (isAdded) {
            confirmationDialog.show(parentFragmentManager, ConfirmationWithDateDialog.TAG)
        }
    }

    private fun showList(options: List<MessageOption>) {
        messageOptionsAdapter.setItems(options)
    }

    private fun showConfirmationDialog(options: MessageOption, title: String, message: String, positiveText: String) {
        // `DELETE` gets the destructive dialog style; every other option uses the default one.
        val builder = AlertDialog.Builder(requireContext(), if (options.optionType == DELETE) R.style.AppCompatAlertDialogStyle_Destructive else R.style.AppCompatAlertDialogStyle)

        builder.setTitle(title)
        builder
            .setMessage(message)
            .setPositiveButton(positiveText) { _: DialogInterface?, _: Int ->
                listener?.applyMessageAction(
                    ActionsListener.ActionData(
                        optionType = options.optionType,
                        messageEid = options.messageEid,
                        messageType = options.messageType.type,
                        authorEid = options.authorEid
                    )
                )
                // Both the positive and the negative button close the whole sheet, not just the
                // dialog.
                dismiss()
            }
            .setNegativeButton(getString(R.string.ACTION_CANCEL)) { _, _ -> dismiss() }
            .create()
            .show()
    }

    interface ActionsListener {
        /**
         * Carries the option as a plain value for the host. `messageType` is the type's string
         * form, and `chosenDate` stays null unless the date dialog supplied it.
         */
        data class ActionData(
            val optionType: OptionType,
            val messageEid: String,
            val messageType: String,
            val chosenDate: LocalDateTime? = null,
            val authorEid: String?
        )

        /**
         * Called at most once per sheet on each path above, just before `dismiss`.
         */
        fun applyMessageAction(actionData: ActionData)
    }
}
