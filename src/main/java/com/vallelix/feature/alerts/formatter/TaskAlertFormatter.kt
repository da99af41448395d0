/*
 * Turns task-related alert responses into localized SpannableStrings with bold arguments.
 * getAlertText picks one private builder per alert type. Each builder reads the embedded task, the
 * first originator and the group from the response, chooses a string resource, and hands bolded
 * arguments to SpannableStringFormatter. Some builders compare the task author's eid with the
 * active profile user's eid from IDBHandler to choose between author wording and other wording.
 * Group wording comes from four lookup tables keyed by the group type string.
 */
package com.vallelix.feature.alerts.formatter

import android.content.Context
import android.text.SpannableString
import com.vallelix.extensions.toBold
import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.module.data.model.api.response.AlertResponse.AlertType
import com.vallelix.module.data.model.api.response.MessageResponse.TaskType
import com.vallelix.storage.IDBHandler
import com.vallelix.util.SpannableStringFormatter
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

/**
 * Holds no state of its own, and every call reads the active profile user from dbHandler again, so
 * the same alert can format differently after the active profile changes.
 */
class TaskAlertFormatter @Inject constructor(
    private val spannableStringFormatter: SpannableStringFormatter,
    private val context: Context,
    private val dbHandler: IDBHandler
) {

    /**
     * Any alert type not listed yields null, so callers must handle a null result. Both non-author
     * types share one builder, which checks the type again to pick its wording.
     */
    fun getAlertText(alert: AlertResponse) = when (alert.alertType) {
        AlertType.TASK_CREATED -> getTaskCreatedText(alert)
        AlertType.TASK_COMPLETED -> getTaskCompletedText(alert)
        AlertType.TASK_OVERDUE_REMINDER -> getTaskOverdueReminderText(alert)
        AlertType.TASK_OVERDUE -> getTaskOverdueText(alert)
        AlertType.TASK_UPDATED_BY_NON_AUTHOR, AlertType.TASK_DELETED_BY_NON_AUTHOR -> getTaskNonAuthorText(alert)
        else -> null
    }

    private fun getTaskCreatedText(response: AlertResponse): SpannableString? {
        // Only the first originator is named; any further originators are ignored.
        val author = response.embedded?.originators?.firstOrNull()?.fullName
        val task = response.embedded?.message ?: return null
        val group = response.embedded?.group

        // A missing taskType returns null before any branch runs. This when has no else branch, so
        // a new TaskType value needs a branch here.
        return when (task.taskType ?: return null) {
            TaskType.INDIVIDUAL, TaskType.SPLIT -> spannableStringFormatter.formatSpannableString(
                context.resources.getString(R.string.NOTIFICATION_TASK_ASSIGN_INDIVIDUAL),
                author?.toBold()
            )

            // The group type picks the wording, and a null group falls through to the generic
            // group string in getTaskCreatedGroupStringId.
            TaskType.SHARED -> spannableStringFormatter.formatSpannableString(
                context.resources.getString(getTaskCreatedGroupStringId(group?.groupType)),
                author?.toBold(),
                group?.name?.toBold()
            )
        }
    }

    @Suppress("CyclomaticComplexMethod")
    private fun getTaskCompletedText(response: AlertResponse): SpannableString? {
        val author = response.embedded?.originators?.firstOrNull()?.fullName
        val task = response.embedded?.message ?: return null
        val group = response.embedded?.group

        return when (task.taskType ?: return null) {
            TaskType.INDIVIDUAL -> spannableStringFormatter.formatSpannableString(
                when (task.embedded?.author?.eid) {
                    dbHandler.getActiveProfileUser()?.eid ->
                        context.resources.getString(R.string.NOTIFICATION_TASK_COMPLETE_INDIVIDUAL_BY_YOU)
                    else -> context.resources.getString(R.string.NOTIFICATION_TASK_COMPLETE_INDIVIDUAL_TO_YOU)
                },
                author?.toBold()
            )
            // More than one recipient, or no group, gives the generic all-complete text with the
            // task title. For example, numRecipients 3 gives the title wording. numRecipients 1
            // with a group of type team gives the team wording with the group name; there group is
            // smart-cast to non-null.
            TaskType.SPLIT -> if (task.numRecipients > 1 || group == null) {
                spannableStringFormatter.formatSpannableString(
                    context.resources.getString(R.string.NOTIFICATION_TASK_ALL_COMPLETE),
                    task.title?.toBold()
                )
            } else {
                spannableStringFormatter.formatSpannableString(
                    context.resources.getString(getSplitTaskCompletedByAllGroupStringId(group.groupType)),
                    group.name.toBold()
                )
            }
            TaskType.SHARED -> spannableStringFormatter.formatSpannableString(
                when (task.embedded?.author?.eid) {
                    dbHandler.getActiveProfileUser()?.eid ->
                        context.resources.getString(
                            getSharedTaskCompletedGroupStringId(group?.groupType)
                        )
                    else -> context.resources.getString(
                        getSharedTaskCompletedByOtherMemberGroupStringId(group?.groupType)
                    )
                },
                author?.toBold(),
                group?.name?.toBold()
            )
        }
    }

    private fun getTaskOverdueText(response: AlertResponse): SpannableString? {
        val task = response.embedded?.message
        val taskType = task?.taskType
        // Computed before the null check on task. When task is null the method returns null
        // anyway, so this value is never used in that case.
        val isAuthor = task?.embedded?.author?.eid == dbHandler.getActiveProfileUser()?.eid
        // Absent recipients count as zero, so a missing list takes the single-assignee or assignee
        // path.
        val numberOfAssignees = task?.embedded?.recipients?.size ?: 0
        val hasMultipleAssignees = numberOfAssignees > 1
        return if (task != null && taskType != null) {
            when {
                // For example, an author with 3 recipients gets the multiple-assignee text with
                // the title and a bold "3".
                isAuthor && hasMultipleAssignees -> spannableStringFormatter.formatSpannableString(
                    context.getString(R.string.NOTIFICATION_TASK_OVERDUE_WITH_MULTIPLE_ASSIGNEE_NOW_AUTHOR),
                    task.title?.toBold(),
                    numberOfAssignees.toString().toBold()
                )
                // This covers an author with zero or one recipient; the third argument depends on
                // the task type.
                isAuthor -> spannableStringFormatter.formatSpannableString(
                    context.getString(R.string.NOTIFICATION_TASK_OVERDUE_NOW_AUTHOR),
                    task.title?.toBold(),
                    when (taskType) {
                        TaskType.INDIVIDUAL -> task.embedded?.recipients?.firstOrNull()?.fullName?.toBold()
                        else -> {
                            // Non-individual tasks prefer the response's group name and fall back
                            // to the first recipient's safeName.
                            response.embedded?.group?.name?.toBold() ?: task.embedded?.recipients
                                ?.firstOrNull()
                                ?.safeName
                                ?.toBold()
                        }
                    }
                )
                else -> spannableStringFormatter.formatSpannableString(
                    context.getString(R.string.NOTIFICATION_TASK_OVERDUE_NOW_ASSIGNEE),
                    task.title?.toBold()
                )
            }
        } else {
            null
        }
    }

    /**
     * Never returns null: if the task or its title is missing, the formatter gets a null title
     * argument.
     */
    private fun getTaskOverdueReminderText(response: AlertResponse): SpannableString {
        val task = response.embedded?.message
        // Only exactly 1440 minutes picks the 24-hour wording; every other value gets the soon
        // wording.
        val notificationStringId = if (response.minutesBefore == TWENTY_FOUR_HOURS_IN_MINS) {
            context.getString(R.string.NOTIFICATION_TASK_OVERDUE_IN_24H)
        } else {
            context.getString(R.string.NOTIFICATION_TASK_OVERDUE_SOON)
        }

        return spannableStringFormatter.formatSpannableString(
            notificationStringId,
            task?.title?.toBold()
        )
    }

    private fun getTaskNonAuthorText(response: AlertResponse): SpannableString? {
        // Uses the task title first, then the alert body, and returns null when neither is
        // present.
        val title = response.embedded?.message?.title ?: response.body ?: return null
        // getAlertText routes only the two non-author types here, so the else branch is not
        // reached from it.
        val messageId = when (response.alertType) {
            AlertType.TASK_UPDATED_BY_NON_AUTHOR ->
                context.getString(R.string.NOTIFICATION_TASK_EDITED_BY_NON_AUTHOR)
            AlertType.TASK_DELETED_BY_NON_AUTHOR ->
                context.getString(R.string.NOTIFICATION_TASK_DELETED_BY_NON_AUTHOR)
            else -> return null
        }

        // Arguments go in the order title, then the first originator's name, matching the order
        // the format string expects.
        return spannableStringFormatter.formatSpannableString(
            messageId,
            title.toBold(),
            response.embedded?.originators?.firstOrNull()?.fullName?.toBold()
        )
    }

    /**
     * Maps a group type string to the task-assigned wording. Null or unknown types get the generic
     * group string. The three tables below use the same twelve keys and fallback, so a new group
     * type needs adding to all four.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun getTaskCreatedGroupStringId(groupType: String?) = when (groupType) {
        "local_department" -> R.string.NOTIFICATION_TASK_ASSIGN_local_department
        "restricted" -> R.string.NOTIFICATION_TASK_ASSIGN_restricted
        "public" -> R.string.NOTIFICATION_TASK_ASSIGN_public
        "region" -> R.string.NOTIFICATION_TASK_ASSIGN_region
        "secret" -> R.string.NOTIFICATION_TASK_ASSIGN_secret
        "private" -> R.string.NOTIFICATION_TASK_ASSIGN_private
        "team" -> R.string.NOTIFICATION_TASK_ASSIGN_team
        "store" -> R.string.NOTIFICATION_TASK_ASSIGN_store
        "division" -> R.string.NOTIFICATION_TASK_ASSIGN_division
        "business_unit" -> R.string.NOTIFICATION_TASK_ASSIGN_business_unit
        "department" -> R.string.NOTIFICATION_TASK_ASSIGN_department
        "location" -> R.string.NOTIFICATION_TASK_ASSIGN_location
        else -> R.string.NOTIFICATION_TASK_ASSIGN_group
    }

    /**
     * Used only for split tasks with one recipient and a non-null group, although it still accepts
     * null.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun getSplitTaskCompletedByAllGroupStringId(groupType: String?) = when (groupType) {
        "local_department" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_local_department
        "restricted" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_restricted
        "public" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_public
        "region" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_region
        "secret" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_secret
        "private" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_private
        "team" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_team
        "store" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_store
        "division" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_division
        "business_unit" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_business_unit
        "department" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_department
        "location" -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_location
        else -> R.string.NOTIFICATION_TASK_ALL_COMPLETE_group
    }

    /**
     * Wording for a shared task that the active user wrote.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun getSharedTaskCompletedGroupStringId(groupType: String?) = when (groupType) {
        "local_department" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_local_department
        "restricted" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_restricted
        "public" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_public
        "region" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_region
        "secret" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_secret
        "private" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_private
        "team" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_team
        "store" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_store
        "division" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_division
        "business_unit" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_business_unit
        "department" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_department
        "location" -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_location
        else -> R.string.NOTIFICATION_TASK_SHARED_COMPLETE_group
    }

    /**
     * Wording for a shared task that was not written by the active user.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun getSharedTaskCompletedByOtherMemberGroupStringId(groupType: String?) = when (groupType) {
        "local_department" -> R.string.NOTIFICATION_TASK_COMPLETE_local_department
        "restricted" -> R.string.NOTIFICATION_TASK_COMPLETE_restricted
        "public" -> R.string.NOTIFICATION_TASK_COMPLETE_public
        "region" -> R.string.NOTIFICATION_TASK_COMPLETE_region
        "secret" -> R.string.NOTIFICATION_TASK_COMPLETE_secret
        "private" -> R.string.NOTIFICATION_TASK_COMPLETE_private
        "team" -> R.string.NOTIFICATION_TASK_COMPLETE_team
        "store" -> R.string.NOTIFICATION_TASK_COMPLETE_store
        "division" -> R.string.NOTIFICATION_TASK_COMPLETE_division
        "business_unit" -> R.string.NOTIFICATION_TASK_COMPLETE_business_unit
        "department" -> R.string.NOTIFICATION_TASK_COMPLETE_department
        "location" -> R.string.NOTIFICATION_TASK_COMPLETE_location
        else -> R.string.NOTIFICATION_TASK_COMPLETE_group
    }

    companion object {
        /**
         * 24 × 60 = 1440, compared exactly against minutesBefore.
         */
        private const val TWENTY_FOUR_HOURS_IN_MINS = 1440
    }
}
