/*
 * Converts parsed link types into navigation destinations, and destinations into Android intents.
 * toNavigation turns a UrlType into a NavigateTo, and toIntent then turns that NavigateTo into an
 * Intent, so a link goes through both, in that order, before an activity can be started. Most
 * intents come from IntentFactory, while the main, journey and email-confirmation screens supply
 * their own intent builders. Neither function keeps state, and the network eid that several
 * screens need is passed in as an argument rather than read from the destination.
 */
package com.vallelix.ui.navigation

import android.content.Context
import android.content.Intent

import com.vallelix.controller.externalnavigation.AppLink
import com.vallelix.feature.emailconfirmation.EmailConfirmationActivity
import com.vallelix.feature.journeys.detail.JourneyDetailActivity
import com.vallelix.feature.journeys.overview.JourneyOverviewFragment
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity
import com.vallelix.module.data.model.domain.UrlType
import com.vallelix.ui.activities.MainActivity

/**
 * Map a NavigateTo destination to an activity intent.
 */
fun NavigateTo.toIntent(
    context: Context,
    networkEid: String,
): Intent? {
    // Binding this to destination lets each branch read the subtype's fields through a smart cast.
    // Destinations without a branch, such as JoinNetwork, NavigateToFileDownload,
    // NavigateToCompose or NavigateToImagesScreen, fall through to else and yield null, so callers
    // must handle a missing intent. networkEid is forwarded only to the event, group, news item,
    // update, user, poll and file preview builders.
    return when (val destination = this) {
        is NavigateToConversation -> IntentFactory.conversation(context, destination.conversationEid)
        is NavigateToConversationsList -> MainActivity.getIntentForInbox(context)
        is NavigateToFileList -> IntentFactory.fileList(context, destination.rootFolderEid)
        is NavigateToEvent -> IntentFactory.event(context, networkEid, destination.messageEid)
        is NavigateToEventList -> IntentFactory.eventList(context)
        is NavigateToNewsList -> MainActivity.getIntentForNews(context, "PUBLISHED")
        is NavigateToGroup -> IntentFactory.group(context, networkEid, destination.groupEid)
        is NavigateToGroupList -> IntentFactory.groupList(context)
        is NavigateToNewsItem -> IntentFactory.news(context, networkEid, destination.messageEid)
        is NavigateToOrganization -> IntentFactory.organization(context)
        is NavigateToPeople -> IntentFactory.people(context)
        is NavigateToUpdate -> IntentFactory.update(context, networkEid, destination.messageEid)
        is NavigateToUser -> IntentFactory.user(context, networkEid, destination.userEid)
        is NavigateToBrowser -> IntentFactory.browser(context, destination.url)
        is NavigateToTaskList -> IntentFactory.tasks(context)
        is NavigateToPage -> IntentFactory.page(context, destination.pageEid)
        is NavigateToTask -> IntentFactory.task(context, destination.taskEid)
        is NavigateToPoll -> IntentFactory.poll(context, networkEid, destination.pollEid)
        is NavigateToFilePreview -> IntentFactory.filePreview(
            context,
            destination.fileUrl,
            destination.fileName,
            destination.mimeType,
            networkEid
        )
        is NavigateToJourneyList -> MoreMenuNavigationActivity.getIntentForUri(context, JourneyOverviewFragment.getNavigationUri(destination.status), false)
        is NavigateToJourney -> JourneyDetailActivity.getIntent(context, destination.eid)
        is ConfirmEmail -> EmailConfirmationActivity.getStartIntentForAppLink(context, AppLink(destination.url))
        else -> null
    }
}

/**
 * Only the Drive branch reads the optional eid. A non-empty value opens the file list at that
 * folder, while null or an empty string falls back to opening the Drive URL in the browser. For
 * example, an empty eid makes ifEmpty return null, so the elvis operator picks
 * NavigateToBrowser(urlType.url).
 */
fun UrlType.toNavigation(eid: String? = null): NavigateTo {
    // The when is the return value and has no else, so the compiler requires a branch for every
    // UrlType subtype, and adding a subtype will not build until it is mapped here. The Join and
    // ConfirmEmail branches pass their url, email and credential fields straight into the new
    // destinations.
    return when (val urlType = this) {
        is UrlType.Conversation -> NavigateToConversation(urlType.eid)
        is UrlType.ConversationsList -> NavigateToConversationsList
        is UrlType.Drive -> eid?.ifEmpty { null }?.let { NavigateToFileList(it) } ?: NavigateToBrowser(urlType.url)
        is UrlType.Event -> NavigateToEvent(urlType.eid)
        is UrlType.EventsList -> NavigateToEventList
        is UrlType.Group -> NavigateToGroup(urlType.eid)
        is UrlType.GroupsList -> NavigateToGroupList
        is UrlType.News -> NavigateToNewsItem(urlType.eid)
        is UrlType.NewsList -> NavigateToNewsList
        is UrlType.Organization -> NavigateToOrganization
        is UrlType.People -> NavigateToPeople
        is UrlType.TasksList -> NavigateToTaskList
        is UrlType.Update -> NavigateToUpdate(urlType.eid)
        is UrlType.User -> NavigateToUser(urlType.eid)
        is UrlType.Web -> NavigateToBrowser(urlType.url)
        is UrlType.File -> NavigateToFileDownload(urlType.eid)
        is UrlType.Page -> NavigateToPage(urlType.eid)
        is UrlType.Task -> NavigateToTask(urlType.eid)
        is UrlType.Poll -> NavigateToPoll(urlType.eid)
        is UrlType.Journeys -> NavigateToJourneyList(urlType.status)
        is UrlType.Journey -> NavigateToJourney(urlType.eid)
        is UrlType.Join -> JoinNetwork(urlType.url, urlType.email, urlType.password)
        is UrlType.ConfirmEmail -> ConfirmEmail(urlType.url, urlType.email, urlType.token, urlType.networkEid)
    }
}
