/*
 * Shows one conversation thread, opened either from a conversation eid or from a list of user eids
 * passed in the intents built by the companion factories. On a fresh start it hands both extras to
 * the view model, which then owns the conversation across recreation. The view model's state is
 * observed twice: once to show errors, and once in Compose to draw the thread. Taps in the thread
 * open other activities: images fullscreen, files in a preview, links in any app that views URIs,
 * and the profile or chat settings depending on the conversation type.
 */
package com.vallelix.feature.conversations.thread

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.filepreview.FilePreviewActivity
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.activities.ChatSettingsActivity
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.models.AttachmentUiModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * One conversation: its messages, newest at the bottom, and the message composer. Opened for a
 * conversation eid, or for the users to talk with.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ConversationThreadActivity : Hilt_ConversationThreadActivity() {

    /**
     * Survives configuration changes, so the conversation only needs to be opened once.
     */
    private val viewModel: ConversationThreadViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity skips open, because the view model already holds the thread.
        if (savedInstanceState == null) {
            // Each factory sets only one extra, so the other one arrives as null.
            viewModel.open(intent.getStringExtra(EXTRA_CONVERSATION_EID), intent.getStringArrayListExtra(EXTRA_USER_EIDS))
        }
        // Errors are handled in this observer rather than during composition.
        viewModel.observeUiState(this) { state -> state.error.get(state)?.let { ErrorHandler.handleError(this, it) } }
        setContent {
            val uiState by viewModel.observeUiState()
            (uiState as? ConversationThreadState)?.let { state ->
                VallelixTheme {
                    ConversationThread(
                        state = state,
                        networkEid = state.networkEid,
                        onNavigateUp = { finish() },
                        onAttachmentClick = { openAttachment(it, state.networkEid) },
                        onUriClick = { startActivity(Intent(Intent.ACTION_VIEW, it)) },
                        onLoadMore = { viewModel.loadMore(it) },
                        onOptionsClick = { openSettings(state) },
                        onTitleClick = { openSettings(state) },
                    )
                }
            }
        }
    }

    private fun openAttachment(attachment: AttachmentUiModel, networkEid: String) {
        // Images and files each open their own viewer; any other attachment type does nothing.
        when (attachment) {
            is AttachmentUiModel.Image -> startActivity(
                FullscreenImageActivity.getStartIntent(this, attachment.url, attachment.name, MessageModel.Type.PRIVATE)
            )
            is AttachmentUiModel.File -> attachment.fileUrl?.let {
                // A file without a URL cannot be opened, so the tap is ignored.
                startActivity(FilePreviewActivity.getStartIntent(this, it, attachment.fileName, attachment.mimeType, networkEid))
            }
            else -> Unit
        }
    }

    /**
     * A one-on-one conversation leads to the other user's profile, a group conversation to its
     * settings.
     */
    private fun openSettings(state: ConversationThreadState) {
        // Taps before the conversation has loaded do nothing.
        val conversation = state.conversation ?: return
        val otherUserEid = conversation.otherUserEid
        // A one-on-one conversation without otherUserEid falls through both branches and opens
        // nothing.
        if (conversation.isOneOnOne && otherUserEid != null) {
            startActivity(UserActivity.getStartIntent(this, state.networkEid, otherUserEid))
        } else if (!conversation.isOneOnOne) {
            startActivity(ChatSettingsActivity.newIntent(this, state.networkEid, conversation.eid))
        }
    }

    companion object {
        /**
         * The same keys are written by the factories and read in onCreate, so they must stay in
         * step.
         */
        private const val EXTRA_CONVERSATION_EID = "CONVERSATION_EID"
        private const val EXTRA_USER_EIDS = "USER_EIDS"

        fun getExistingConversationIntent(context: Context, conversationEid: String): Intent =
            Intent(context, ConversationThreadActivity::class.java).putExtra(EXTRA_CONVERSATION_EID, conversationEid)

        /**
         * The list is copied into an ArrayList because putStringArrayListExtra only accepts that
         * type.
         */
        fun getConversationWithUsersIntent(context: Context, userEids: List<String>): Intent =
            Intent(context, ConversationThreadActivity::class.java).putStringArrayListExtra(EXTRA_USER_EIDS, ArrayList(userEids))
    }
}
