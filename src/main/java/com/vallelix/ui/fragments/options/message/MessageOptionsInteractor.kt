/*
 * Turns message-option actions from the UI into results for the options screen. Incoming actions
 * move to the I/O scheduler, are shared once, and split by type into three processors: one loads
 * the option list, one decides how a chosen option proceeds, and one builds the pin-settings
 * confirmation. The outputs of all three are merged into one stream. Their order therefore follows
 * when each piece of work finishes, not the order in which the actions arrived. Pin checks read
 * the currently pinned message synchronously, while pin configuration reads only the first stored
 * state of the target message.
 */
package com.vallelix.ui.fragments.options.message

import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.HasPinModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.usecase.GetMessageOptionsUseCase
import com.vallelix.usecase.GetPinnedMessageUseCase
import com.vallelix.usecase.MessageOptionModel
import com.vallelix.usecase.OptionType
import com.vallelix.viewmodel.rx.Interactor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

class MessageOptionsInteractor(
    @IoScheduler private val ioScheduler: Scheduler,
    private val getMessageOptionsUseCase: GetMessageOptionsUseCase,
    private val getPinnedMessageUseCase: GetPinnedMessageUseCase,
    private val messageRepository: MessageRepository
) : Interactor<MessageOptionAction, MessageOptionResult> {

    /**
     * publish lets the three ofType filters share a single subscription to the action stream
     * rather than subscribing upstream three times. Switching to ioScheduler first keeps the
     * blocking pinned-message lookup off the caller's thread.
     */
    override fun actionProcessor(): ObservableTransformer<in MessageOptionAction, out MessageOptionResult> =
        ObservableTransformer { actions ->
            actions.observeOn(ioScheduler)
                .publish { shared ->
                    Observable.merge(
                        listOf(
                            shared.ofType(MessageOptionAction.LoadData::class.java).compose(loadMessageOptionsProcessor),
                            shared.ofType(MessageOptionAction.CheckOption::class.java).compose(checkOptionProcessor),
                            shared.ofType(MessageOptionAction.ConfigurePin::class.java).compose(configurePinProcessor),
                        )
                    )
                }
        }

    /**
     * flatMapMaybe subscribes to each load as it arrives. A use case Maybe that completes empty
     * emits no result, and overlapping loads may finish in any order.
     */
    private val loadMessageOptionsProcessor: ObservableTransformer<MessageOptionAction.LoadData, MessageOptionResult> =
        ObservableTransformer { actions: Observable<MessageOptionAction.LoadData> ->
            actions.flatMapMaybe {
                getMessageOptionsUseCase.execute(
                    messageEid = it.messageEid,
                    networkEid = it.networkEid,
                    ignoringOptions = it.ignoringOptions
                )
                    .map { options ->
                        MessageOptionResult.LoadingSucceed(options)
                    }
            }
        }

    private val checkOptionProcessor: ObservableTransformer<MessageOptionAction.CheckOption, MessageOptionResult> =
        ObservableTransformer { actions: Observable<MessageOptionAction.CheckOption> ->
            actions.map { action ->
                val option = action.option
                // Options that need a prompt become a confirmation result, and everything else
                // falls through to ApplyAction. For example, REPORT yields Confirmation, while
                // EDIT on a non-poll message yields ApplyAction.
                when (option.optionType) {
                    OptionType.DELETE,
                    OptionType.CANCEL_EVENT,
                    OptionType.UNPIN,
                    OptionType.REPORT -> {
                        MessageOptionResult.Confirmation(option.toModel())
                    }
                    // Unlike the other branches, this one waits on a lookup, because the prompt
                    // depends on whether some message is already pinned.
                    OptionType.PIN -> checkPinnedMessage(option)
                    OptionType.UN_VOTE -> {
                        MessageOptionResult.RetractConfirmation(option.toModel())
                    }
                    OptionType.EDIT -> {
                        // Editing a poll asks for confirmation first
                        return@map if (option.messageType == MessageModel.Type.POLL) {
                            MessageOptionResult.Confirmation(option.toModel())
                        } else {
                            MessageOptionResult.ApplyAction(option.toModel())
                        }
                    }
                    else -> {
                        MessageOptionResult.ApplyAction(option.toModel())
                    }
                }
            }
        }

    private val configurePinProcessor: ObservableTransformer<MessageOptionAction.ConfigurePin, MessageOptionResult> =
        ObservableTransformer { actions: Observable<MessageOptionAction.ConfigurePin> ->
            actions.flatMapMaybe { action ->
                val option = action.option
                // Only the first emission of the stored message is used. An absent message, or one
                // that is not a HasPinModel, ends the Maybe empty, so no confirmation is emitted.
                messageRepository.observeByEid(option.messageEid).firstElement()
                    .filterSome()
                    .ofType(HasPinModel::class.java)
                    .map { message ->
                        MessageOptionResult.ConfigurePinConfirmation(
                            MessageOptionModel(
                                messageEid = message.eid,
                                optionType = OptionType.PIN,
                                messageType = option.messageType,
                                pinnedUntil = message.pinnedUntil
                            )
                        )
                    }
            }
        }

    /**
     * Blocks the current I/O thread until the pinned-message source emits, and uses only that
     * first value. If no message is pinned, it returns a plain PinConfirmation; otherwise it asks
     * the user to replace the existing pin.
     */
    private fun checkPinnedMessage(option: MessageOption): MessageOptionResult =
        getPinnedMessageUseCase.execute()
            .map { maybePinnedMessage ->
                val pinnedMessage = maybePinnedMessage.toNullable()
                if (pinnedMessage == null) {
                    MessageOptionResult.PinConfirmation(option.toModel())
                } else {
                    // If the pinned message is not a HasPinModel, toBeReplacedUntil and pinner
                    // both stay null, but the replace prompt is still returned.
                    MessageOptionResult.ReplacePinConfirmation(
                        option = option.toModel(),
                        toBeReplacedInfo = MessageOptionResult.ReplacePinConfirmation.UpdateToBeReplacedInfo(
                            toBeReplacedUntil = (pinnedMessage as? HasPinModel)?.pinnedUntil,
                            pinner = (pinnedMessage as? HasPinModel)?.pinner?.name
                        )
                    )
                }
            }
            .blockingFirst()
}
