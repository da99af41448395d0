/*
 * Defines fixed text labels as compile-time string constants, kept in the companion of an
 * interface that declares no members of its own. Most constants name a property, and the values
 * meant for one property share its name as a prefix, as TYPE_OF_ASSIGNEE with
 * TYPE_OF_ASSIGNEE_INDIVIDUAL or CONFIRMATION_TYPE with CONFIRMATION_TYPE_DELETE.
 */
package com.vallelix.usecase.kvi

/**
 * Callers reach these as Properties.ITEM_TYPE; because each is a const val, its text is inlined at
 * compile time, so a changed value only reaches code that is recompiled.
 */
interface Properties {

    companion object {
        const val ITEM_TYPE = "Item type"
        /**
         * CUSTOM_PAGE_STATE and STATE hold the same text "State", so as keys of one map they
         * address a single entry and the later write replaces the earlier.
         */
        const val CUSTOM_PAGE_STATE = "State"
        const val RESULT_RANK_IN_LIST = "Result rank in list"
        const val RESULT_CONTENT_EID = "Result/Content EID"
        /**
         * Unlike the other labels, APP_ID is camel case with no space; string keys compare by
         * exact case, so its spelling must match wherever it is looked up.
         */
        const val APP_ID = "appId"
        /**
         * NONE has no prefix tying it to any one property name.
         */
        const val NONE = "None"
        const val SUGGESTION_TYPE = "Suggestion type"
        const val SUGGESTION_RANK = "Suggestion rank"
        const val QUERY_KEYWORDS = "Query keywords"
        /**
         * TYPE_OF_ASSIGNEE is the key for the five TYPE_OF_ASSIGNEE_ values below; SELF_ASSIGNED
         * stands apart without that prefix.
         */
        const val TYPE_OF_ASSIGNEE = "Type of assignee"
        const val TYPE_OF_ASSIGNEE_INDIVIDUAL = "Individual"
        const val TYPE_OF_ASSIGNEE_BUSINESS_UNIT = "Business Unit"
        const val TYPE_OF_ASSIGNEE_DEPARTMENT = "Department"
        const val TYPE_OF_ASSIGNEE_GROUP = "Group"
        const val TYPE_OF_ASSIGNEE_LOCAL_DEPARTMENT = "Local Department"
        const val SELF_ASSIGNED = "Self Assigned"
        const val NO_OF_ASSIGNEES = "No. of assignees"
        const val DUE_DATE_SELECTION = "Due date selection"
        const val DUE_IN_A_WEEK = "Within 1 week"
        const val OVERDUE = "Overdue"
        const val TYPE_OF_ATTACHMENTS = "Type of attachments"
        const val NO_OF_ATTACHMENTS = "No. of attachments"
        const val ATTACHMENTS = "Attachments"
        const val ORIGIN = "Origin"
        /**
         * The ORIGIN_ values are lower case, unlike most labels here, so "task list" never equals
         * a capitalised text such as "Task".
         */
        const val ORIGIN_TASK_LIST = "task list"
        const val ORIGIN_TASK_DETAILS = "task details"
        const val TYPE_OF_MEDIA = "Type of media"
        const val TYPE_OF_MEDIA_PHOTO = "Photo"
        const val TYPE_OF_MEDIA_FILE = "File"
        const val TYPE_OF_MEDIA_VIDEO = "Video"
        const val TYPE_OF_MEDIA_GIF = "Gif"
        /**
         * These count labels read "Amount ...", while NO_OF_ATTACHMENTS and NO_OF_TAGS use "No. of
         * ...", so each count key keeps its own wording.
         */
        const val IMAGES_COUNT = "Amount images"
        const val FILES_COUNT = "Amount files"
        const val VIDEOS_COUNT = "Amount videos"
        const val TAGS = "Tags"
        const val NO_OF_TAGS = "No. of tags"
        const val JOURNEY_ID = "Journey ID"
        const val COMMENT_ENABLED = "Commenting enabled"
        const val REACTION = "Reaction"
        const val MENU_OPTION = "Menu option"
        const val ACTION = "Action"
        const val ACTION_TAKEN = "Action Taken"
        const val ACTION_DETAILS = "Details"
        const val ACTION_CANCEL = "Cancel"
        const val ACTION_CONTINUE = "Continue"
        const val ACTION_UNDO = "Undo"
        const val STATE = "State"
        const val COMPLETED_ON_TIME = "Completed on time"
        const val CONFIRMATION_TYPE = "Confirmation Type"
        const val CONFIRMATION_TYPE_COMPLETE = "Complete"
        const val CONFIRMATION_TYPE_DELETE = "Delete"
        const val CONFIRMATION_TYPE_DUPLICATE = "Duplicate"
        const val CONFIRMATION_TYPE_EDIT = "Edit"
        const val CONFIRMATION_TYPE_NEW = "New"
        const val TITLE = "Title"
        const val UPLOAD_STATUS = "Upload status"
        const val UPLOAD_STATUS_SUCCESS = "Success"
        const val UPLOAD_STATUS_FAIL = "Fail"
        const val SHOW_COMPLETED = "Show completed"
        const val STATUS_SELECTION = "Status selection"
        /**
         * DUE_DATE ("Due-date") and SORTING_OPTION_DUE_DATE ("Due date") differ only by the
         * hyphen, so the two strings never compare equal.
         */
        const val DUE_DATE = "Due-date"
        const val TASK_TYPE = "Task Type"
        const val SORTING_ORDER = "Sorting order"
        const val SORTING_ORDER_ASCENDING = "Ascending"
        const val SORTING_ORDER_DESCENDING = "Descending"
        const val SORTING_OPTIONS = "Sorting options"
        const val SORTING_OPTION_DUE_DATE = "Due date"
        const val SORTING_OPTION_TASK_NAME = "Task name"
        const val SORTING_OPTION_CREATION_DATE = "Creation Date"
        const val GROUP_TYPE = "Group type"
        const val CONTENT_TYPE = "Content type"
        const val CATEGORY_TYPE = "Category type"
        const val CHANGE_TO_TASK = "Change to task"
        const val CONTENT_TYPE_TASK = "Task"
        const val CONTENT_TYPE_PAGE = "Pages"
        const val CONTENT_TYPE_NEWS = "News"
        const val CONTENT_TYPE_COMMENT = "Comment"
        const val CONTENT_TYPE_EVENT = "Event"
        const val CONTENT_TYPE_POLL = "Poll"
        const val CONTENT_TYPE_UPDATE = "Update"
        const val CHAT_TYPE = "Chat type"
        const val ACKNOWLEDGEMENT_NEEDED = "Acknowledgement needed"
        const val AMOUNT_OF_PINNED_RECIPIENTS = "Amount of pinned recipients"
        const val FILTER_NAME = "Filter name"
        const val FILTER_RANK = "Filter rank"
        const val LOCATION_OF_THE_PIN = "Location of the pin"
        const val PIN_DURATION = "Pin duration"
        const val RECIPIENT_TYPE = "Recipient type"
        const val TOTAL_PINS = "Total pins"
        /**
         * TASK_NAME and SORTING_OPTION_TASK_NAME both hold "Task name", so this key and that
         * sorting value are equal strings.
         */
        const val TASK_NAME = "Task name"
        const val ASSIGNEE_ID = "Assignee ID"
    }
}
