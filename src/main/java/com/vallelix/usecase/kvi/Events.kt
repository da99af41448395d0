/*
 * Collects analytics event names as string constants in the companion of an interface, so callers
 * read them as Events.NAME without an instance. Only the string values carry meaning. Editing a
 * value changes the name every user of that constant emits, and two constants with the same text
 * could not be told apart. Related names sit together in blank-line groups, and several groups
 * share a bracketed prefix inside their values.
 */
package com.vallelix.usecase.kvi

/**
 * The interface has no members beyond its companion, so it only scopes the constants. Each entry
 * is a const val, so Kotlin inlines its text into calling code at compile time, and a changed
 * value only reaches callers that are recompiled.
 */
interface Events {
    companion object {
        /**
         * News events use sentence-style labels rather than identifiers, so the spacing and
         * capitalisation of each string are part of the name.
         */
        const val NEWS_OPENED_FROM_TIMELINE = "Open news article from timeline"
        const val NEWS_LIST_OPENED = "Visit news section"
        const val NEWS_ITEM_CLICKED = "Click on news card"
        const val NEWS_ACKNOWLEDGMENT_LIST_OPENED = "View news acknowledgements"
        const val NEWS_READER_LIST_OPENED = "View news readers list"
        const val ACK_REQUEST_PRESSED = "Acknowledge news button"
        const val ACK_REQUEST_CONFIRMED = "Confirm acknowledgement dialog"
        const val ACK_REQUEST_DISMISSED = "Dismiss acknowledgement dialog"
        const val NEWS_CREATE = "Create a news article"
        const val NEWS_DELETE = "Delete a news article"

        const val ATTACHMENT_UPLOAD_DONE = "Attachment upload success"
        const val IMAGE_REMOVED = "Image removed"
        const val IMAGE_RESIZING = "Image resizing"
        const val USE_MEDIA_BUTTONS = "Use media buttons"
        const val DOWNLOAD_IMAGE = "Download image"
        const val OPEN_IMAGE = "Open image"
        const val SWIPE_IMAGE = "Swipe image"

        /**
         * Giving and removing a reaction are separate names rather than one name with a property.
         */
        const val REACTION_GIVEN = "Reaction given"
        const val REMOVE_REACTION = "Remove reaction"
        const val SEE_REACTIONS = "See reactions"
        const val CHECK_REACTORS = "Check reactors"
        const val FILTER_REACTORS = "Filter reactors"

        const val SELECTED_FILTER = "Selected filter"

        const val BIRTHDAYS_OPEN_SCREEN = "Enter Birthdays section"
        const val BIRTHDAYS_CHAT_USER = "Open chat with birthday person"
        const val BIRTHDAYS_VISIT_USER_TIMELINE = "Visit birthday person's timeline"

        /**
         * Translation toggles: one name for showing the translated text and one for returning to
         * the original.
         */
        const val SHOW_TRANSLATION_CLICK = "Translate content"
        const val HIDE_TRANSLATION_CLICK = "Show original content"

        // Search
        const val OPEN_SEARCH = "Open search"
        /**
         * Search events follow a search flow, from running a query through suggestions and full
         * results to opening one result.
         */
        const val EXECUTE_SEARCH = "Execute search"
        const val CLICK_ON_A_SUGGESTION = "Click on a suggestion"
        const val VIEW_ALL_RESULTS = "View all results"
        const val GO_TO_A_SEARCH_RESULT = "Go to a search result"

        // Custom page view
        const val CUSTOM_PAGE_VIEW = "page_view"

        // Journeys [EJ]
        const val JOURNEYS_QUESTION_OVERVIEW = "[EJ] Click on question from the Journey overview"
        /**
         * Journey values each begin with the literal tag [EJ], so a filter on that prefix selects
         * the group.
         */
        const val JOURNEYS_QUESTION_SELECT_ANSWER = "[EJ] Select an answer"
        const val JOURNEYS_QUESTION_SUBMIT_ANSWER = "[EJ] Submit answer"
        const val JOURNEYS_COMPLETION = "[EJ] Click Journey Completion"
        const val JOURNEYS_LIST_OVERVIEW = "[EJ] View Participant Journey List Overview"
        const val JOURNEYS_CARD_OVERVIEW = "[EJ] Click Participant Journey Card Overview"
        const val JOURNEYS_LIST_CENTER = "[EJ] View Participant Journey List Center"
        const val JOURNEYS_CARD_CENTER = "[EJ] Click Participant Journey Card Center"
        const val JOURNEYS_STEP_COMPLETION = "[EJ] Click Step Completion"
        const val JOURNEYS_ALERT_LINK = "[EJ] Click Journey Alert Link"
        const val JOURNEYS_UNIQUE_INTERACTION = "[EJ] Unique Journey Interaction"
        const val JOURNEYS_PUSH_NOTIFICATION_CLICK = "[EJ] Click on push notification"
        const val JOURNEYS_BANNER_CLICK = "[EJ] Click on journey banner"

        // Chat
        const val CHAT_CLICK_ON_SETTINGS = "[CHAT] Click on settings"
        /**
         * Chat values carry the [CHAT] tag inside the string itself.
         */
        const val CHAT_VIEW_USER_PROFILE = "[CHAT] View user profile"
        const val CHAT_CLICK_ON_USER_NAME = "[CHAT] Click on user name"

        /**
         * Task filtering, task management and task sorting use the tags [TF], [TM] and [TS] in
         * their values.
         */
        const val TASK_FILTERING_APPLY_STATUS = "[TF] Apply Status"
        const val TASK_FILTERING_CLEAR_FILTERS = "[TF] Clear Filters"
        const val TASK_FILTERING_SEARCH_TAG_LIST = "[TF] Search Tag List"

        const val TASK_MANAGEMENT_OPEN = "[TM] Open Task Management"
        const val TASK_MANAGEMENT_CREATE_A_TASK = "[TM] Create a task"
        const val TASK_MANAGEMENT_TAB_MY_TASKS = "[TM] My tasks"
        const val TASK_MANAGEMENT_TAB_OTHER_TASKS = "[TM] Other tasks"
        const val TASK_MANAGEMENT_TASK_CHECKED = "[TM] Check a task"
        const val TASK_MANAGEMENT_TASK_UNCHECKED = "[TM] Uncheck a task"
        const val TASK_MANAGEMENT_TASK_DETAIL_VIEW = "[TM] Detail view"
        const val TASK_MANAGEMENT_REMOVE_A_TASK = "[TM] Remove a task"
        const val TASK_MANAGEMENT_EDIT_A_TASK = "[TM] Edit a task"
        const val TASK_MANAGEMENT_ADD_COMMENT_TO_TASK = "[TM] Add Comment to Task"
        const val TASK_MANAGEMENT_NEW_TASK_OUTSIDE_VIEW = "New task outside view"
        const val TASK_MANAGEMENT_INITIATE_TASK_EDITING = "[TM] Initiate task editing"
        const val TASK_MANAGEMENT_INITIATE_TASK_CREATION = "[TM] Initiate task creation"
        const val TASK_MANAGEMENT_INITIATE_TASK_REMOVAL = "[TM] Initiate task removal"

        /**
         * The confirmation event and its action form a pair: one name for the confirmation itself
         * and one for the action taken on it.
         */
        const val TASK_MANAGEMENT_TASK_SYSTEM_CONFIRMATION = "[TM] Task System Confirmation"
        const val TASK_MANAGEMENT_TASK_SYSTEM_CONFIRMATION_ACTION =
            "[TM] System Confirmation Action"

        /**
         * Duplicate-task names cover the start of duplication and its two outcomes, cancel and
         * success.
         */
        const val TASK_MANAGEMENT_TASK_DUPLICATE_START = "Duplicate task start"
        const val TASK_MANAGEMENT_TASK_DUPLICATE_CANCEL = "Duplicate task cancel"
        const val TASK_MANAGEMENT_TASK_DUPLICATE_SUCCESS = "Duplicate task success"

        const val TASK_SORTING_CLICK_ON_TASK_SORTING = "[TS] Click on Task Sorting"
        const val TASK_SORTING_APPLY_TASK_SORTING = "[TS] Apply Task Sorting "
        const val TASK_SORTING_CANCEL_TASK_SORTING = "[TS] Cancel Task Sorting"

        const val CLICK_ON_PINNED_ITEM = "Click on pinned item"
        const val PINNED_ITEM = "Pinned item"
        const val SWIPE_ON_PINNED_ITEMS = "Swipe on pinned items"

        /**
         * Opening and closing an external app are tracked as two names, alongside items opened
         * from the more menu.
         */
        const val OPEN_EXTERNAL_APP = "Open external app"
        const val CLOSE_EXTERNAL_APP = "Close external app"
        const val MORE_MENU_ITEM_OPENED = "More menu item opened"
        const val CLICK_MENU_ITEM_APP = "Click menu item: App"
    }
}
