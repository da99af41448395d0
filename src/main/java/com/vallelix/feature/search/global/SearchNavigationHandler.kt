/*
 * Turns a search result's navigation target into a screen launch: handleNavigation matches the
 * SearchNavigation subtype and hands it to one private helper, which builds that screen's intent
 * from the target's ids and starts it on the given context. The caller's network id reaches only
 * the user, update, news, poll, event and group screens, and file previews use the id carried by
 * the target itself. Only the all-results path does something before launching: it logs an
 * analytics event through the injected wrapper. A null target starts nothing and is only reported
 * as a warning.
 */
package com.vallelix.feature.search.global

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.vallelix.feature.conversations.thread.ConversationThreadActivity
import com.vallelix.feature.event.detail.EventDetailActivity
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.filepreview.FilePreviewActivity
import com.vallelix.feature.news.detail.NewsDetailActivity
import com.vallelix.feature.poll.PollDetailActivity
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.activities.UpdateDetailActivity
import com.vallelix.ui.activities.VideoActivity
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.Logger
import javax.inject.Inject

class SearchNavigationHandler @Inject constructor(private val analyticsWrapper: AnalyticsWrapper) {

    fun handleNavigation(navigation: SearchNavigation?, networkEid: String, context: Context) {
        when (navigation) {
            is SearchNavigation.User -> navigateToUserDetailActivity(navigation, networkEid, context)
            is SearchNavigation.Update -> navigateToUpdateDetailActivity(navigation, networkEid, context)
            is SearchNavigation.News -> navigateToNewsDetailActivity(navigation, networkEid, context)
            is SearchNavigation.Poll -> navigateToPollDetailActivity(navigation, networkEid, context)
            is SearchNavigation.Event -> navigateToEventDetailActivity(navigation, networkEid, context)
            is SearchNavigation.Conversation -> navigateToConversationActivity(navigation, context)
            is SearchNavigation.Feedback -> openFeedbackUrl(navigation, context)
            is SearchNavigation.AllResults -> navigateToAllResults(navigation, context)
            is SearchNavigation.Image -> navigateToFullScreenImageActivity(navigation, context)
            is SearchNavigation.Video -> navigateToVideoActivity(navigation, context)
            is SearchNavigation.Group -> navigateToGroupActivity(navigation, networkEid, context)
            is SearchNavigation.FilePreview -> navigateToFilePreviewActivity(context, navigation)
            // A null target is not passed back to the caller as an error: nothing is launched, and
            // the warning is tagged with this class's simple name.
            null -> Logger.reportWarning(SearchNavigationHandler::class.java.simpleName, "navigation is null")
        }
    }

    private fun openFeedbackUrl(feedback: SearchNavigation.Feedback, context: Context) {
        // The feedback URL goes through toString before Uri.parse, so the view intent is built
        // from its string form; the intent names no component, so the system picks the app that
        // opens it.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(feedback.url.toString())))
    }

    private fun navigateToGroupActivity(group: SearchNavigation.Group, networkEid: String, context: Context) {
        // The group is opened by its own eid inside the caller's network.
        context.startActivity(GroupActivity.getStartIntent(context, networkEid, group.eid))
    }

    private fun navigateToVideoActivity(video: SearchNavigation.Video, context: Context) {
        // If the target has no HLS stream, `?: return` leaves the method before
        // getStartIntentForHls is called, so the tap opens nothing and logs nothing; the plain url
        // and name only travel alongside the HLS value.
        context.startActivity(
            VideoActivity.getStartIntentForHls(
                context,
                video.hls ?: return,
                video.url,
                video.name
            )
        )
    }

    private fun navigateToFullScreenImageActivity(image: SearchNavigation.Image, context: Context) {
        // Only the image URL and its name are forwarded; no network id is passed.
        context.startActivity(
            FullscreenImageActivity.getStartIntent(
                context = context,
                href = image.url,
                title = image.name
            )
        )
    }

    private fun navigateToAllResults(results: SearchNavigation.AllResults, context: Context) {
        // The event is logged before the detail screen starts, so it is recorded even if starting
        // the activity then fails; its single property is the category type as converted by
        // toOriginalName.
        analyticsWrapper.logEvent(
            Event.SimpleEvent(
                name = "View all results",
                properties = mapOf("Category type" to results.type.toOriginalName())
            )
        )
        // The detail screen gets the same category type that was just logged, plus the query that
        // produced these results.
        context.startActivity(GlobalSearchDetailActivity.getIntent(context, results.type, results.query))
    }

    private fun navigateToConversationActivity(conversation: SearchNavigation.Conversation, context: Context) {
        // An existing thread is opened by its conversation eid alone, without the network id.
        context.startActivity(
            ConversationThreadActivity.getExistingConversationIntent(context, conversation.conversationEid)
        )
    }

    private fun navigateToEventDetailActivity(event: SearchNavigation.Event, networkEid: String, context: Context) {
        // The compose-comment flag is passed unset for event, poll, news and update details; all
        // four open from search without the comment field focused.
        context.startActivity(EventDetailActivity.getIntent(context, networkEid, event.messageEid, forceCompose = false))
    }

    private fun navigateToPollDetailActivity(poll: SearchNavigation.Poll, networkEid: String, context: Context) {
        context.startActivity(PollDetailActivity.getStartIntent(context, networkEid, poll.messageEid, composeComment = false))
    }

    private fun navigateToNewsDetailActivity(news: SearchNavigation.News, networkEid: String, context: Context) {
        context.startActivity(NewsDetailActivity.getIntent(context, networkEid, news.messageEid, composeComment = false))
    }

    /**
     * The profile is opened by user eid within the caller's network.
     */
    private fun navigateToUserDetailActivity(user: SearchNavigation.User, networkEid: String, context: Context) {
        context.startActivity(UserActivity.getStartIntent(context, networkEid, user.userEid))
    }

    private fun navigateToUpdateDetailActivity(update: SearchNavigation.Update, networkEid: String, context: Context) {
        context.startActivity(
            UpdateDetailActivity.getStartIntent(
                context,
                networkEid,
                update.messageEid,
                false
            )
        )
    }

    /**
     * Parameters come in the reverse order of the other helpers; the network id here is the one
     * stored in filePreview, not the networkEid that handleNavigation received, so the two may
     * differ.
     */
    private fun navigateToFilePreviewActivity(context: Context, filePreview: SearchNavigation.FilePreview) {
        context.startActivity(
            FilePreviewActivity.getStartIntent(
                context = context,
                fileUrl = filePreview.fileUrl,
                fileName = filePreview.fileName,
                mimeType = filePreview.mimeType,
                networkEid = filePreview.networkEid
            )
        )
    }
}
