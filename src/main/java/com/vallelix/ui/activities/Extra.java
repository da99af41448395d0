/*
 * Holds the string keys that activities use to pass extras to one another, plus a few keys for
 * returned results. As interface fields they are implicitly public, static and final. Extras are
 * looked up by exact, case-sensitive string, so the sender and the reader of an extra must both
 * use the same constant for the key to match.
 */
package com.vallelix.ui.activities;

/**
 * Activities should only export extras which they want exposed to be read by other
 * activities in the app. Extras which are only used within the same activity should be
 * private to that activity.
 */
public interface Extra {

    /*
    Shared extras, which may or may not be consumed by multiple activities
     */

    String USER_EID = "USER_EID";
    /**
     * Every value in this interface is distinct. A new constant whose string repeats an existing
     * one would make two extras share a key, so one would overwrite the other in the same bundle.
     */
    String GLOBAL_USER_EID = "GLOBAL_USER_EID";
    String NETWORK_EID = "NETWORK_EID";
    /**
     * This value is lowercase and differs from the constant's name, as do several others below.
     * Typing the constant's name as a string instead of using the constant would therefore not
     * match the key.
     */
    String NETWORK_NAME = "network_name";
    String CONVERSATION_AVATAR = "CONVERSATION_AVATAR";
    String CONVERSATION_ID = "CONVERSATION_ID";
    String CONVERSATION_IS_ONE_ON_ONE = "CONVERSATION_IS_ONE_ON_ONE";
    String CONVERSATION_TITLE = "CONVERSATION_TITLE";
    String CONVERSATION_USER_EID = "CONVERSATION_USER_EID";
    String TITLE = "TITLE";
    String USERNAME = "USERNAME";
    String RECIPIENT_EID = "RECIPIENT_EID";
    String RECIPIENT_JSON = "RECIPIENT_JSON";
    String RECIPIENT_NAME = "RECIPIENT_NAME";
    String RECIPIENT_PARENT_NAME = "RECIPIENT_PARENT_NAME";
    String RECIPIENT_ICON = "RECIPIENT_ICON";
    String RECIPIENT_ICON_URL = "RECIPIENT_ICON_URL";
    String RECIPIENT_ICON_TEXT = "RECIPIENT_ICON_TEXT";
    String RECIPIENT_GROUP_TYPE = "RECIPIENT_GROUP_TYPE";
    String RECIPIENT_ALLOW_CHANGE = "RECIPIENT_ALLOW_CHANGE";
    String RECIPIENT_ERROR = "RECIPIENT_ERROR";
    String TASK_AUTHORS_INFO = "TASK_AUTHORS_INFO";
    String GROUP_NAME = "GROUP_NAME";
    String GROUP_EID = "GROUP_EID";
    String GROUP_THUMBNAIL = "GROUP_THUMBNAIL";
    String HAS_CLEARED_FILTERS = "HAS_CLEARED_FILTERS"; // boolean flag
    String SHOW_CLEAR_FILTERS_BUTTON = "SHOW_CLEAR_FILTERS_BUTTON"; // boolean flag
    String USER_COLLECTION_TYPE = "USER_COLLECTION_TYPE";
    String IS_SINGLE_RECIPIENT = "IS_SINGLE_RECIPIENT";
    String STATUS = "STATUS";   // Task status
    String GROUP_LIST_TYPE = "GROUP_LIST_TYPE";
    String NEWS_FILTER = "news_filter";
    String IS_NEW_ANNOUNCEMENT = "is_new_announcement";
    String FORM_JSON = "FORM_JSON";
    String REDIRECT_ON_CANCEL = "redirect_on_cancel";
    String FEATURE_EID = "feature_eid";
    String CALLING_VIEW_ID = "calling_view_id";
    String IMAGE_URL = "IMAGE_URL";
    String IMAGE_URLS = "IMAGE_URLS";
    String IMAGE_NAME = "IMAGE_NAME";
    String IMAGE_NAMES = "IMAGE_NAMES";
    String IPD_URL = "IPD_URL";
    String GROUP_ROLE = "group_role";
    String SELECTED_USERS_EIDS = "SELECTED_USERS_EIDS";
    String FILTERED_USERS_EIDS = "FILTERED_USERS_EIDS";
    String SORTING_OPTION = "sorting_option";
    String PRESENCE_OPTION = "presence_option";
    String HAS_PENDING_TERMS = "has_pending_terms";
    String IS_FORCE_SHOW_TERMS_ACCEPTED = "is_force_show_terms_accepted";
    String SELECTED_COUNTRY = "selected_country";
    String SELECTED_LANGUAGES = "selected_languages";
    String TERMS_AND_CONDITIONS_NAME = "terms_name";
    String GROUP_USER_ROLE = "GROUP_USER_ROLE";
    String APP_ID = "APP_ID";
    String APP_CONTENT = "APP_CONTENT";
    String APP_POSITION = "APP_POSITION";
    String APP_NAME = "APP_NAME";
    String APP_URL = "APP_URL";
    String APP_DATA = "APP_DATA";
    String SLIDER_POSITION = "SLIDER_POSITION";

    // members and invited directory screens
    String SEARCH_HINT = "SEARCH_HINT";
    String SHOW_USERS = "SHOW_USERS";

    /**
     * When this flag is set to true - current user will be part of all selected recipients
     */
    String INSERT_CURRENT_USER = "insert_current_user";

    String EXCLUDE_GROUP = "EXCLUDE_GROUP";

    /**
     * When this flag is set to true - current user won't be part of recipients picker list
     */
    String EXCLUDE_CURRENT_USER = "EXCLUDE_CURRENT_USER";
    String MESSAGE_JSON = "MESSAGE_JSON";
    String MESSAGE_EID = "MESSAGE_EID";
    String MESSAGE_DELETE_BY_EID = "MESSAGE_DELETE_BY_EID";
    String PARENT_FOLDER_EID = "PARENT_FOLDER_EID";
    String PARENT_FOLDER_NAME = "PARENT_FOLDER_NAME";
    String ROOT_FOLDER_EID = "ROOT_FOLDER_EID";
    String SELECT_USERS_SETTINGS = "SELECT_USERS_SETTINGS";
    String SELECT_MULTIPLE = "SELECT_MULTIPLE";
    String SELECTED_TAG_EID_LIST = "SELECTED_TAG_EID_LIST";
    String PRE_SELECTED_TAG_EID_LIST = "PRE_SELECTED_TAG_EID_LIST";
    /**
     * Another lowercase value: the string, not the constant name, is what ends up as the key in
     * the extras.
     */
    String ACCEPTED_PRIVACY_STATEMENT_VERSION = "accepted_privacy_statement_version";
    String LOAD_URL = "LOAD_URL";
    String CONSUMED_INTENT = "CONSUMED_INTENT";

    String FROM_PEOPLE_SEARCH = "FROM_PEOPLE_SEARCH";
    String SEARCH_TYPE = "SEARCH_TYPE";

    /**
     * These four count keys also use lowercase values that differ from their constant names.
     */
    String DECLINED_COUNT = "declined_count";
    String ATTENDING_COUNT = "attending_count";
    String MAYBE_COUNT = "maybe_count";
    String NOT_RESPONDED_COUNT = "not_responded_count";
    String IS_USERS_WHO_READ = "IS_USERS_WHO_READ";
    String TASK_TYPE = "TASK_TYPE";

    String COMPOSE_COMMENT = "COMPOSE_COMMENT";

    String IS_FUTURE_EVENT = "is_future_event";

    String DUE_DATE_FILTER = "DUE_DATE_FILTER";

    /* Result Keys */
    String SELECT_ROLE_ACTIVITY_RESULT_KEY = "SELECT_ROLE_ACTIVITY_RESULT_KEY";
    /**
     * Belongs with the key above under the result keys heading. These are read from a result
     * handed back to the caller, not from the intent that launched the activity.
     */
    String SELECT_ROLE_ACTIVITY_RESULT_NAME = "SELECT_ROLE_ACTIVITY_RESULT_NAME";
    /**
     * Sits under the result keys heading, but its name does not say whether it is passed in or
     * returned. Check each place that reads or writes it before changing it.
     */
    String NUM_REQUIRED_USERS = "NUM_REQUIRED_USERS";

    String TIMELINE_TYPE = "TIMELINE_TYPE";
    String GROUP_MEMBER_COUNT = "GROUP_MEMBER_COUNT";
    String MESSAGE_TYPE = "MESSAGE_TYPE";

    /**
     * Changing a value here changes both the sending and receiving side at once only where both
     * use the constant. A hard-coded copy of the string elsewhere would silently stop matching.
     */
    String LIGHTBOX_ACTIVITY_RESULT = "LIGHTBOX_ACTIVITY_RESULT";
}
