/*
 * Folds message-option results into MessageOptionState for the options screen. loadData,
 * onOptionSelected and onConfigurePinSelected post actions to CoViewModel, which was given the
 * MessageOptionsInteractor. Each result that comes back runs through stateReducer, which uses
 * MessageOptionsUiMapper to build UI models. LoadingSucceed replaces the whole options list. Every
 * other result sets one OneShot field, so a dialog, an applied action or an error reaches the
 * screen once.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MessageOptionsViewModel @Inject constructor(
    interactor: MessageOptionsInteractor,
    private val messageOptionsUiMapper: MessageOptionsUiMapper
) : CoViewModel<MessageOptionAction, MessageOptionResult, MessageOptionState>(interactor) {

    /**
     * The starting state has no options and every OneShot empty, so nothing is shown until the
     * first result arrives.
     */
    override fun getDefaultState() = MessageOptionState(
        options = emptyList(),
        showConfirmation = OneShot.empty(),
        showConfirmationWithDate = OneShot.empty(),
        applyAction = OneShot.empty(),
        error = OneShot.empty()
    )

    /**
     * Pinning asks with a date picker, whether it pins anew, replaces a pin or changes its end
     * date; other confirmations are plain dialogs.
     */
    override fun stateReducer(): (MessageOptionState, MessageOptionResult) -> MessageOptionState = { state, result ->
        with(messageOptionsUiMapper) {
            // ApplyAction goes through the same messageOptionMapper as the list rows. A retract
            // reuses the plain showConfirmation slot with text from retractVoteMapper. A replaced
            // pin's dialog also gets the updateToBeReplacedInfo of the pin it replaces.
            when (result) {
                is MessageOptionResult.LoadingSucceed ->
                    state.copy(options = result.messageOptionModels.map(messageOptionMapper))
                is MessageOptionResult.Confirmation ->
                    state.copy(showConfirmation = OneShot(confirmationMapper(result.option)))
                is MessageOptionResult.RetractConfirmation ->
                    state.copy(showConfirmation = OneShot(retractVoteMapper(result.option)))
                is MessageOptionResult.PinConfirmation ->
                    state.copy(showConfirmationWithDate = OneShot(confirmationMapper(result.option)))
                is MessageOptionResult.ReplacePinConfirmation ->
                    state.copy(
                        showConfirmationWithDate = OneShot(
                            replacePinConfirmationMapper(result.option, result.updateToBeReplacedInfo)
                        )
                    )
                is MessageOptionResult.ConfigurePinConfirmation ->
                    state.copy(showConfirmationWithDate = OneShot(configurePinConfirmationMapper(result.option)))
                is MessageOptionResult.ApplyAction ->
                    state.copy(applyAction = OneShot(messageOptionMapper(result.option)))
                is MessageOptionResult.Error -> state.copy(error = OneShot(result.throwable))
            }
        }
    }

    /** ignoringOptions holds OptionType ordinals. */
    fun loadData(messageEid: String, ignoringOptions: IntArray) = postAction(
        MessageOptionAction.LoadData(messageEid, ignoringOptions.map { OptionType.entries[it] }.toSet())
    )

    /**
     * Posts CheckOption with the tapped option; whatever result comes back is folded in by
     * stateReducer above.
     */
    fun onOptionSelected(option: MessageOption) = postAction(MessageOptionAction.CheckOption(option))

    fun onConfigurePinSelected(option: MessageOption) = postAction(MessageOptionAction.ConfigurePin(option))
}
