/*
 * Extension functions on AnalyticsWrapper turn user actions on tasks, reactions and images into
 * Event.SimpleEvent objects, each a name plus a string attribute map, then pass them to logEvent.
 * Public wrappers fix the content-type string or choose between paired event names, while private
 * helpers build the shared attribute maps. Capitalising and lowercasing use Locale.ROOT, so
 * attribute values do not change with the device language.
 */
package com.vallelix.extensions

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType
import com.vallelix.ui.models.Reactable
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import java.util.Date
import java.util.Locale

fun AnalyticsWrapper.sendAnalyticsEventForTaskCompletion(
    date: Date?,
    taskType: String,
    checked: Boolean
) {
    // Checking logs "[TM] Check a task" with a completion attribute, while unchecking logs "[TM]
    // Uncheck a task" with only the task type.
    val event = if (checked) {
        // The Boolean from isFuture becomes "true" or "false" and is capitalised, so a true result
        // is reported as "True"; a null date skips the chain and reports "N/A".
        val completedOnTime = date?.isFuture()?.toString()?.replaceFirstChar {
            it.uppercase(Locale.ROOT)
        } ?: "N/A"
        Event.SimpleEvent(
            "[TM] Check a task",
            mapOf(
                "Task Type" to taskType,
                "Completed on time" to completedOnTime,
            )
        )
    } else {
        Event.SimpleEvent("[TM] Uncheck a task", mapOf("Task Type" to taskType))
    }
    logEvent(event)
}

fun AnalyticsWrapper.sendAnalyticsForInitiateTaskRemoval(taskType: String) {
    logEvent(Event.SimpleEvent("[TM] Initiate task removal", mapOf("Task Type" to taskType)))
}

fun AnalyticsWrapper.sendAnalyticsForTaskRemoval(taskType: String) {
    logEvent(Event.SimpleEvent("[TM] Remove a task", mapOf("Task Type" to taskType)))
}

fun AnalyticsWrapper.sendAnalyticsForInitiateTaskEditing(taskType: String) {
    logEvent(Event.SimpleEvent("[TM] Initiate task editing", mapOf("Task Type" to taskType)))
}

fun AnalyticsWrapper.sendAnalyticsForSeeReactions(analyticsMessageType: String) {
    logEvent(Event.SimpleEvent("See reactions", mapOf("Content type" to analyticsMessageType)))
}

private fun AnalyticsWrapper.sendAnalyticsForReactionGiven(
    type: ReactionType,
    analyticsMessageType: String,
) {
    // The attribute is the enum constant's name in lower case, so renaming a ReactionType constant
    // changes the reported value.
    val attributes = mapOf(
        "Reaction" to type.name.lowercase(Locale.ROOT),
        "Content type" to analyticsMessageType,
    )
    logEvent(Event.SimpleEvent("Reaction given", attributes))
}

private fun AnalyticsWrapper.sendAnalyticsForRemoveReaction(
    type: ReactionType,
    analyticsMessageType: String,
) {
    val attributes = mapOf(
        "Reaction" to type.name.lowercase(Locale.ROOT),
        "Content type" to analyticsMessageType,
    )
    logEvent(Event.SimpleEvent("Remove reaction", attributes))
}

fun AnalyticsWrapper.sendAnalyticsForReaction(
    message: Reactable,
    isGiven: Boolean,
    reactionType: ReactionType,
    analyticsMessageType: String,
) {
    if (isGiven) {
        sendAnalyticsForReactionGiven(reactionType, analyticsMessageType)
    } else {
        // On removal the passed reactionType is not used; the type is read from the message's
        // current reactions, and when that is null no event is logged.
        message.reactions.reactionType?.let { type ->
            sendAnalyticsForRemoveReaction(type, analyticsMessageType)
        }
    }
}

/**
 * The five public wrappers below call this with the fixed content types "Event", "News", "Update",
 * "Poll" and "Comment".
 */
private fun AnalyticsWrapper.sendAnalyticsForCheckReactors(
    contentType: String,
) {
    logEvent(Event.SimpleEvent("Check reactors", mapOf("Content type" to contentType)))
}

fun AnalyticsWrapper.sendAnalyticsForCheckReactorsEvent() {
    sendAnalyticsForCheckReactors("Event")
}

fun AnalyticsWrapper.sendAnalyticsForCheckReactorsNews() {
    sendAnalyticsForCheckReactors("News")
}

fun AnalyticsWrapper.sendAnalyticsForCheckReactorsUpdate() {
    sendAnalyticsForCheckReactors("Update")
}

fun AnalyticsWrapper.sendAnalyticsForCheckReactorsPoll() {
    sendAnalyticsForCheckReactors("Poll")
}

fun AnalyticsWrapper.sendAnalyticsForCheckReactorsComment() {
    sendAnalyticsForCheckReactors("Comment")
}

fun AnalyticsWrapper.sendOpenImageEvent(messageType: MessageModel.Type, taskType: String? = null) {
    // The map is mutable so the optional task type can be added later, and the first character of
    // the type string is capitalised, so "news" would be reported as "News".
    val attributes = mutableMapOf(
        "Content type" to messageType.type.replaceFirstChar { it.uppercase(Locale.ROOT) }
    )
    // apply runs only for a non-null taskType, so otherwise the "Task Type" key is absent rather
    // than present with a null value.
    taskType?.apply { attributes["Task Type"] = taskType }
    logEvent(
        Event.SimpleEvent(
            "Open image",
            attributes
        )
    )
}

fun AnalyticsWrapper.sendSwipeImageEvent(messageType: MessageModel.Type, taskType: String? = null) {
    val attributes = mutableMapOf(
        "Content type" to messageType.type.replaceFirstChar { it.uppercase(Locale.ROOT) }
    )
    taskType?.apply { attributes["Task Type"] = taskType }
    logEvent(
        Event.SimpleEvent(
            "Swipe image",
            attributes
        )
    )
}

fun AnalyticsWrapper.sendImageResizingEvent(messageType: MessageModel.Type, taskType: String? = null, isContinue: Boolean) {
    // isContinue selects "Continue" or "Cancel" for "Action Taken", so the map always holds two
    // entries before the optional task type.
    val attributes = mutableMapOf(
        "Content type" to messageType.type.replaceFirstChar { it.uppercase(Locale.ROOT) },
        "Action Taken" to if (isContinue) "Continue" else "Cancel"
    )
    taskType?.apply { attributes["Task Type"] = taskType }
    logEvent(
        Event.SimpleEvent(
            "Image resizing",
            attributes
        )
    )
}

/**
 * Generic form for callers that supply both the event name and the content type themselves.
 */
fun AnalyticsWrapper.sendEventWithContentType(eventName: String, contentType: String) {
    logEvent(
        Event.SimpleEvent(
            eventName,
            mapOf("Content type" to contentType)
        )
    )
}
