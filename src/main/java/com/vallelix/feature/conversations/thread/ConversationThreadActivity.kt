package com.vallelix.feature.conversations.thread

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.vallelix.error.ErrorHandler
import dagger.hilt.android.AndroidEntryPoint

/**
 * One conversation: its messages, newest at the bottom, and the message composer. Opened for a
 * conversation eid, or for the users to talk with.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ConversationThreadActivity : Hilt_ConversationThreadActivity() {

    private val viewModel: ConversationThreadViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            viewModel.open(intent.getStringExtra(EXTRA_CONVERSATION_EID), intent.getStringArrayListExtra(EXTRA_USER_EIDS))
        }
        viewModel.observeUiState(this) { state -> state.error.get(state)?.let { ErrorHandler.handleError(this, it) } }
    }

    companion object {
        private const val EXTRA_CONVERSATION_EID = "CONVERSATION_EID"
        private const val EXTRA_USER_EIDS = "USER_EIDS"

        fun getExistingConversationIntent(context: Context, conversationEid: String): Intent =
            Intent(context, ConversationThreadActivity::class.java).putExtra(EXTRA_CONVERSATION_EID, conversationEid)

        fun getConversationWithUsersIntent(context: Context, userEids: List<String>): Intent =
            Intent(context, ConversationThreadActivity::class.java).putStringArrayListExtra(EXTRA_USER_EIDS, ArrayList(userEids))
    }
}
