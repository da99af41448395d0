/*
 * Shows a bottom sheet of actions for one message and reports the action the user picks to an
 * external listener. When the view is created, the list gets two item delegates whose clicks go to
 * the view model, this fragment starts observing the view model's state, and options are loaded
 * only on first creation. Each state update redraws the list and may apply an action at once or
 * open a plain or date-picking confirmation. A confirmed action is passed to the listener and the
 * sheet closes.
 */
package com.vallelix.ui.fragments.options.message

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.ui.fragments.ConfirmationWithDateDialog
import com.vallelix.usecase.OptionType
import com.vallelix.util.argument
import com.vallelix.util.UiUtils

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import nl.vallelix.vallelix.R

import org.threeten.bp.LocalDateTime

class MessageOptionsFragment : BottomSheetDialogFragment(), Observer<MessageOptionState> {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MessageOptionsViewModel

    /**
     * These are set only by newInstance, which must be used to create the fragment. networkEid and
     * ignoringOptions are passed to loadData.
     */
    private var messageEid: String by argument()
    private var networkEid: String by argument()
    private var messageType: String by argument()
    /**
     * Holds OptionType ordinals rather than the enum values, so reordering OptionType changes
     * which options are ignored.
     */
    private var ignoringOptions: IntArray by argument()

    private val messageOptionsAdapter = DelegatableAdapter()

    /**
     * Cleared in onDetach. Every callback calls it with ?., so an action confirmed after detach is
     * dropped silently.
     */
    var listener: ActionsListener? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before onViewCreated
        // reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_options_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.messageOptionsList).layoutManager =
            LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.messageOptionsList).itemAnimator = DefaultItemAnimator()
        view.findViewById<RecyclerView>(R.id.messageOptionsList).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.messageOptionsList).adapter = messageOptionsAdapter

        // The view model is read when an option is clicked, after it has been created below
        messageOptionsAdapter.addDelegate(
            MessageOptionDelegate { viewModel.onOptionSelected(it) }
        )
        // This delegate takes two callbacks: the first selects the option and the second opens pin
        // configuration.
        messageOptionsAdapter.addDelegate(
            UnpinOptionDelegate(
                { viewModel.onOptionSelected(it) },
                { viewModel.onConfigurePinSelected(it) }
            )
        )

        viewModel = ViewModelProvider(this, viewModelFactory).get(MessageOptionsViewModel::class.java)

        // The observer is bound to viewLifecycleOwner, so onChanged stops when the view is
        // destroyed, even if the fragment itself lives on.
        viewModel.observeUiState(viewLifecycleOwner, this)

        // On a restored instance the view model from ViewModelProvider already holds its state, so
        // loading again is skipped.
        if (savedInstanceState == null) {
            viewModel.loadData(messageEid, networkEid, ignoringOptions)
        }
    }

    override fun onStart() {
        super.onStart()

        UiUtils.expandBottomSheetFragment(view)
    }

    override fun onDetach() {
        listener = null

        super.onDetach()
    }

    /**
     * A null state clears the list and stops here. Otherwise each of applyAction, showConfirmation
     * and showConfirmationWithDate is read with get(state), and a non-null result triggers its
     * step.
     */
    override fun onChanged(state: MessageOptionState?) {
        showList(state?.options ?: listOf())

        state ?: return

        // This option needs no confirmation, so it goes to the listener and the sheet closes at
        // once.
        state.applyAction.get(state)?.let { option ->
            listener?.applyMessageAction(
                ActionsListener.ActionData(option.optionType, option.messageEid, option.messageType.type)
            )
            dismiss()
        }

        state.showConfirmation.get(state)?.let { confirmation ->
            showConfirmationDialog(
                confirmation.option,
                confirmation.text.title,
                confirmation.text.bodyText,
                confirmation.text.confirmationButtonText
            )
        }

        state.showConfirmationWithDate.get(state)?.let {
            showConfirmationDialogWithDate(it)
        }
    }

    private fun showConfirmationDialogWithDate(
        confirmation: Confirmation
    ) {
        // Without a date, the dialog is created with no preset value. Otherwise the date goes in
        // as epoch milliseconds from toInstant().toEpochMilli().
        val confirmationDialog = if (confirmation.date == null) {
            ConfirmationWithDateDialog.newInstance(
                confirmation.text.title,
                confirmation.text.bodyText,
                confirmation.text.confirmationButtonText
            )
        } else {
            ConfirmationWithDateDialog.newInstance(
                confirmation.text.title,
                confirmation.text.bodyText,
                confirmation.text.confirmationButtonText,
                confirmation.date.toInstant().toEpochMilli()
            )
        }

        // The date the user picks is passed as chosenDate, the only path here that sets it.
        confirmationDialog.setPositiveButtonListener { chosenDate ->
            listener?.applyMessageAction(
                ActionsListener.ActionData(
                    confirmation.option.optionType,
                    confirmation.option.messageEid,
                    confirmation.option.messageType.type,
                    chosenDate = chosenDate
                )
            )
            dismiss()
        }

        // parentFragmentManager throws when the fragment is not attached, so the dialog is shown
        // only while isAdded holds.
        if (isAdded) {
            confirmationDialog.show(parentFragmentManager, ConfirmationWithDateDialog.TAG)
        }
    }

    private fun showList(list: List<MessageOption>) {
        messageOptionsAdapter.setItems(list)
    }

    private fun showConfirmationDialog(
        option: MessageOption,
        title: String,
        message: String,
        confirmButtonText: String
    ) {
        // Both buttons dismiss the sheet, but only the positive one reports the action to the
        // listener.
        AlertDialog.Builder(
            requireContext(),
            R.style.AppCompatAlertDialogStyle
        )
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirmButtonText) { _, _ ->
                listener?.applyMessageAction(
                    ActionsListener.ActionData(option.optionType, option.messageEid, option.messageType.type)
                )
                dismiss()
            }
            .setNegativeButton(getString(R.string.ACTION_CANCEL)) { _, _ -> dismiss() }
            .create()
            .show()
    }

    companion object {
        @JvmField
        val TAG: String = MessageOptionsFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            messageEid: String,
            messageType: String,
            networkEid: String,
            ignoringOptions: List<OptionType> = listOf()
        ): MessageOptionsFragment {
            val fragment = MessageOptionsFragment()
            fragment.messageEid = messageEid
            fragment.messageType = messageType
            fragment.networkEid = networkEid
            // For example, options whose ordinals are 0 and 3 become intArrayOf(0, 3).
            fragment.ignoringOptions = ignoringOptions.map { option -> option.ordinal }.toIntArray()
            return fragment
        }
    }

    /**
     * Receives each chosen or confirmed action. chosenDate stays null unless the date dialog
     * produced it.
     */
    interface ActionsListener {
        data class ActionData(
            val optionType: OptionType,
            val messageEid: String,
            val messageType: String,
            val chosenDate: LocalDateTime? = null
        )
        fun applyMessageAction(data: ActionData)
    }
}
