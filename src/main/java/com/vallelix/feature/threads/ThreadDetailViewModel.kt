/*
 * Loads a comment thread through the interactor and reduces its results into ThreadDetailState;
 * message actions are handled through the delegate. The comment needs two results: LoadingSucceed
 * with the comment data and ParentLoaded with the message it sits on. Each is stored in a field
 * and the UI model is rebuilt from both, so their arrival order does not matter. Message detail
 * results become navigation, error or snackbar events built from the delegate's texts.
 */
package com.vallelix.feature.threads

import com.vallelix.module.data.model.domain.DeletableModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.ui.models.mappers.CommentUiMappers
import com.vallelix.util.Logger
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ThreadDetailViewModel @Inject constructor(
    interactor: ThreadInteractor,
    private val commentUiMappers: CommentUiMappers,
    private val logger: Logger,
    private val messageActionsViewModelDelegate: MessageActionsViewModelDelegate.Impl
) : CoViewModel<Action, Result, ThreadDetailState>(interactor),
    MessageActionsViewModelDelegate by messageActionsViewModelDelegate {

    /** The last loaded comment and its parent, kept so either one arriving re-maps the comment. */
    private var loaded: CommentThreadResult.LoadingSucceed? = null
    /**
     * Null until ParentLoaded arrives; until then the comment is mapped with no deletable or
     * restriction information.
     */
    private var parent: RestrictableModel? = null

    init {
        // Lets the delegate post through this view model, so its results reach this reducer.
        messageActionsViewModelDelegate.postAction = ::postAction
    }

    /**
     * Starts as loading, so the refresh spinner shows before the first result.
     */
    override fun getDefaultState() = ThreadDetailState(
        isLoading = true,
        comment = null,
        error = OneShot.empty(),
        navigateTo = OneShot.empty(),
        showSnackbar = OneShot.empty(),
        editComment = OneShot.empty()
    )

    override fun stateReducer(): (ThreadDetailState, Result) -> ThreadDetailState = { state, result ->
        when (result) {
            CommentThreadResult.LoadingStarted -> state.copy(isLoading = true)
            CommentThreadResult.LoadingFinished -> state.copy(isLoading = false)
            is CommentThreadResult.LoadingFailed -> state.copy(isLoading = false, error = OneShot(result.throwable))
            is CommentThreadResult.LoadingSucceed -> {
                // Saved before mapping, so a later ParentLoaded can re-map with this data.
                loaded = result
                state.copy(comment = mapComment())
            }
            is CommentThreadResult.ParentLoaded -> {
                parent = result.parent
                state.copy(comment = mapComment())
            }
            is CommentThreadResult.EditComment -> state.copy(editComment = OneShot(result))
            is MessageDetailResult.Error -> state.copy(error = OneShot(result.error))
            is MessageDetailResult.Navigation -> state.copy(navigateTo = OneShot(result.navigateTo))
            // Each report or block outcome becomes a snackbar with the delegate's matching text.
            MessageDetailResult.MessageReported -> state.copy(showSnackbar = OneShot(getReportMessageSuccessText()))
            MessageDetailResult.UserReported -> state.copy(showSnackbar = OneShot(getReportUserSuccessText()))
            MessageDetailResult.MessageBlocked -> state.copy(showSnackbar = OneShot(getBlockMessageSuccessText()))
            MessageDetailResult.UserBlocked -> state.copy(showSnackbar = OneShot(getBlockUserSuccessText()))
            is MessageDetailResult.PinFinished -> state.copy(showSnackbar = OneShot(getPinResultMessage(result.pinResult)))
            else -> {
                // Unmatched results are logged and the state is kept as it is.
                logger.report("Unhandled result: ${result::class.java.simpleName}")
                state
            }
        }
    }

    /**
     * Null until a LoadingSucceed has arrived, or when it held no comment. The parent is optional
     * and counts as deletable only if it is a DeletableModel.
     */
    private fun mapComment() = loaded?.let { result ->
        result.comment?.let {
            // showOriginalBody is always true on this screen.
            commentUiMappers.mapToUiModel(
                comment = it,
                deletable = parent as? DeletableModel,
                networkResponse = result.networkResponse,
                showOriginalBody = true,
                translation = result.translation,
                restrictable = parent?.restrictionState,
                featureToggleModel = result.featureToggleModel,
                pronoun = result.pronounsList
            )
        }
    }

    /**
     * Goes straight to the delegate; the activity reloads the thread right after, with translation
     * on.
     */
    override fun translate(networkEid: String, messageEid: String) {
        messageActionsViewModelDelegate.translate(networkEid, messageEid)
    }

    /**
     * Loads the comment [commentEid]; [parentEid] is the message it was placed on, whose lock
     * state applies to the thread.
     */
    fun loadThread(networkEid: String, commentEid: String, parentEid: String?, withTranslation: Boolean = false) {
        postAction(CommentThreadAction.LoadData(networkEid, commentEid, parentEid, withTranslation))
    }

    fun editComment(parentEid: String, commentEid: String) {
        postAction(CommentThreadAction.EditComment(parentEid, commentEid))
    }
}
