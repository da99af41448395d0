/*
 * Turns message-option actions into results for the options screen: it loads the option list,
 * decides whether a chosen option needs confirming, and prepares the pin-duration dialog.
 * actionProcessor splits the incoming actions by type and sends each type to its own handler. Each
 * handler catches its own failures and emits them as MessageOptionResult.Error, so the merged flow
 * keeps running. Pin handling reads the current pinned message and the stored message to fill in
 * its dialogs.
 */
package com.vallelix.feature.options.message

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.HasPinModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.MessageOptionModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.fromLegacy
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.SharedPreferenceRepository
import com.vallelix.usecase.GetCurrentPinnedMessageUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.*

class MessageOptionsInteractor @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val getMessageOptionsUseCase: GetMessageOptionsUseCase,
    private val getCurrentPinnedMessageUseCase: GetCurrentPinnedMessageUseCase,
    private val messageRepository: MessageRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) : CoInteractor<MessageOptionAction, MessageOptionResult> {

    // Waits for the first known network eid, then loads the options for it.
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun loadMessageOptions(data: MessageOptionAction.LoadData) = sharedPreferenceRepository
        .getFlow<String>("network_eid")
        .filterNotNull()
        .take(1)
        .flatMapLatest { networkEid ->
            getMessageOptionsUseCase
                .execute(data.messageEid, networkEid, data.ignoringOptions)
                .map<_, MessageOptionResult> { MessageOptionResult.LoadingSucceed(it) }
                .catch { emit(MessageOptionResult.Error(it)) }
        }

    // Emits one result for each chosen option. If checkPinnedMessage or toModel throws, the catch
    // below turns it into Error.
    private fun checkOptions(option: MessageOptionAction.CheckOption) = flow {
        emit(
            when (option.option.optionType) {
                OptionType.DELETE -> deleteConfirmation(option.option)
                // These types always ask the user first, whatever the message type.
                OptionType.CANCEL_EVENT, OptionType.UNPIN, OptionType.REPORT_MESSAGE, OptionType.REPORT_USER,
                OptionType.BLOCK_MESSAGE,
                OptionType.BLOCK_USER -> MessageOptionResult.Confirmation(option.option.toModel())
                // Pinning needs a lookup, because an existing pin changes which confirmation is
                // shown.
                OptionType.PIN -> checkPinnedMessage(option.option)
                OptionType.UN_VOTE -> MessageOptionResult.RetractConfirmation(option.option.toModel())
                // Editing a poll goes through a confirmation, while any other edit is applied at
                // once.
                OptionType.EDIT -> if (option.option.messageType == MessageModel.Type.POLL) {
                    MessageOptionResult.Confirmation(option.option.toModel())
                } else {
                    MessageOptionResult.ApplyAction(option.option.toModel())
                }
                else -> MessageOptionResult.ApplyAction(option.option.toModel())
            }
        )
    }.catch { emit(MessageOptionResult.Error(it)) }

    // Tasks are deleted with no confirmation step, and every other message type asks first.
    private fun deleteConfirmation(option: MessageOption) = if (option.messageType == MessageModel.Type.TASK) {
        MessageOptionResult.ApplyAction(option.toModel())
    } else {
        MessageOptionResult.Confirmation(option.toModel())
    }

    // Waits until the stored message is present and is a HasPinModel, then takes the first such
    // value. It builds a PIN option carrying the current pinnedUntil, so the dialog starts from
    // the existing expiry. If that never happens, nothing is emitted.
    private fun configurePin(pin: MessageOptionAction.ConfigurePin) = messageRepository
        .getMessageByEidFlow(pin.option.messageEid)
        .filterSome()
        .filterIsInstance<HasPinModel>()
        .take(1)
        .map<_, MessageOptionResult> {
            MessageOptionResult.ConfigurePinConfirmation(
                MessageOptionModel(
                    it.eid,
                    OptionType.PIN,
                    pin.option.messageType,
                    it.pinnedUntil,
                    pin.option.authorEid
                )
            )
        }
        .catch { emit(MessageOptionResult.Error(it)) }

    // Each action type has its own flatMapLatest, so a new action cancels only still-running work
    // of the same type. For example, a second LoadData drops the first load, but a CheckOption in
    // between is unaffected.
    override fun actionProcessor(action: Flow<MessageOptionAction>) = merge(
        action.filterIsInstance<MessageOptionAction.LoadData>().flatMapLatest(::loadMessageOptions),
        action.filterIsInstance<MessageOptionAction.CheckOption>().flatMapLatest(::checkOptions),
        action.filterIsInstance<MessageOptionAction.ConfigurePin>().flatMapLatest(::configurePin)
    ).flowOn(ioDispatcher)

    private suspend fun checkPinnedMessage(option: MessageOption): MessageOptionResult {
        // A null here means no message is currently pinned.
        val currentPin = getCurrentPinnedMessageUseCase.execute(option.messageEid)?.fromLegacy()

        return if (currentPin == null) {
            MessageOptionResult.PinConfirmation(option.toModel())
        } else {
            // Passes the replaced pin's expiry and pinner name, or nulls when the current pin is
            // not a HasPinModel.
            MessageOptionResult.ReplacePinConfirmation(
                option.toModel(),
                MessageOptionResult.ReplacePinConfirmation.UpdateToBeReplacedInfo(
                    (currentPin as? HasPinModel)?.pinnedUntil,
                    (currentPin as? HasPinModel)?.pinner?.name
                )
            )
        }
    }
}
