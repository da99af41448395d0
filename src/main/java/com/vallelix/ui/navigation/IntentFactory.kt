/*
 * Collects Intent builders for app screens in one stateless object, so callers pick a destination
 * by method name. Most methods pass their arguments straight to a screen's own intent helper. The
 * list screens for files, events, groups, organization and people go through
 * MoreMenuNavigationActivity with a Navigation value. Tasks, a single task and a page use that
 * activity's dedicated helpers instead. browser is the only method that builds an Intent itself.
 */
package com.vallelix.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import com.vallelix.feature.conversations.thread.ConversationThreadActivity
import com.vallelix.feature.event.detail.EventDetailActivity
import com.vallelix.feature.filepreview.FilePreviewActivity
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity
import com.vallelix.feature.moremenu.navigation.Navigation
import com.vallelix.feature.news.detail.NewsDetailActivity
import com.vallelix.feature.poll.PollDetailActivity
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.activities.UpdateDetailActivity

/**
 * Utility class for creating domain related intents
 */
object IntentFactory {

    fun conversation(context: Context, recipientEid: String): Intent {
        return ConversationThreadActivity.getExistingConversationIntent(context, recipientEid)
    }

    /**
     * Uri.parse does not validate the string, and ACTION_VIEW lets the system pick whichever app
     * handles the URL's scheme. Putting this package's name in EXTRA_APPLICATION_ID lets a browser
     * reuse one window for links coming from this app.
     */
    fun browser(context: Context, url: String): Intent {
        val myUri: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, myUri)
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        return intent
    }

    /**
     * The root folder eid is wrapped in Navigation.Files, so the navigation activity opens the
     * file list at that folder.
     */
    fun fileList(context: Context, rootFolderEid: String): Intent {
        return MoreMenuNavigationActivity.getIntentForItem(
            context,
            Navigation.Files(rootFolderEid)
        )
    }

    /**
     * startChat defaults to false and is forwarded unchanged. news and poll follow the same
     * pattern.
     */
    fun event(context: Context, networkEid: String, messageEid: String, startChat: Boolean = false): Intent {
        return EventDetailActivity.getIntent(context, networkEid, messageEid, startChat)
    }

    fun eventList(context: Context): Intent {
        return MoreMenuNavigationActivity.getIntentForItem(context, Navigation.Events)
    }

    fun group(context: Context, networkEid: String, groupEid: String): Intent =
        GroupActivity.getStartIntent(context, networkEid, groupEid)

    fun groupList(context: Context): Intent {
        return MoreMenuNavigationActivity.getIntentForItem(context, Navigation.BasicGroups)
    }

    /**
     * The return type is inferred from NewsDetailActivity.getIntent rather than declared, unlike
     * most methods here.
     */
    fun news(context: Context, networkEid: String, messageEid: String, startChat: Boolean = false) =
        NewsDetailActivity.getIntent(context, networkEid, messageEid, startChat)

    fun poll(context: Context, networkEid: String, messageEid: String, startChat: Boolean = false) =
        PollDetailActivity.getStartIntent(context, networkEid, messageEid, startChat)

    fun organization(context: Context): Intent {
        return MoreMenuNavigationActivity.getIntentForItem(context, Navigation.Organization)
    }

    fun people(context: Context): Intent {
        return MoreMenuNavigationActivity.getIntentForItem(context, Navigation.People)
    }

    /**
     * comment and fromPush are both Booleans defaulting to false and are passed by position.
     * Swapping them at the call below would compile but exchange their meaning.
     */
    fun update(
        context: Context,
        networkEid: String,
        messageEid: String,
        comment: Boolean = false,
        fromPush: Boolean = false
    ): Intent {
        return UpdateDetailActivity.getStartIntent(context, networkEid, messageEid, comment, fromPush)
    }

    fun user(context: Context, networkEid: String, userEid: String): Intent {
        return UserActivity.getStartIntent(context, networkEid, userEid)
    }

    fun tasks(context: Context): Intent {
        return MoreMenuNavigationActivity.getIntentForTasks(context)
    }

    /**
     * A single task opens through its own MoreMenuNavigationActivity helper rather than a
     * Navigation value.
     */
    fun task(context: Context, taskEid: String): Intent {
        return MoreMenuNavigationActivity.getIntentForTask(context, taskEid)
    }

    fun page(context: Context, pageEid: String): Intent {
        return MoreMenuNavigationActivity.getIntentForPage(context, pageEid)
    }

    /**
     * All five values are passed as given to the file preview screen, with no checks on the URL or
     * mime type.
     */
    fun filePreview(context: Context, fileUrl: String, fileName: String, mimeType: String, networkEid: String): Intent {
        return FilePreviewActivity.getStartIntent(context, fileUrl, fileName, mimeType, networkEid)
    }
}
