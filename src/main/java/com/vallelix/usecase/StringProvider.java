/*
 * Turns counts, flags, enum values and names into localized display text by looking up string and
 * plural resources and formatting them with the caller's arguments. Most methods are single
 * lookups. Others choose a resource from an enum, a raw type string or a boolean. A group builds
 * Spannable text in which a name or count is set in bold, by computing that value's character
 * range inside the formatted string. The bubble and pin texts go through private helpers that
 * share this bold-span pattern, and the only state is the context and resources captured at
 * construction.
 */
package com.vallelix.usecase;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.vallelix.extensions.DateExtensionsKt;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.module.data.model.domain.BubbleModel;
import com.vallelix.module.data.model.domain.MessageModel;
import com.vallelix.module.data.model.domain.RecipientModel;
import com.vallelix.module.data.model.domain.UserModel;
import com.vallelix.usecase.model.notification.NotificationSettings;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;

import nl.vallelix.talpabackstage.R;

import static android.graphics.Typeface.BOLD;
import static android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE;

import javax.inject.Inject;

public class StringProvider {

    private final Context context;
    private final Resources resources;

    @Inject
    public StringProvider(Context context) {
        // Only the application context is kept. Every method that calls context.getString reads
        // through it.
        this.context = context.getApplicationContext();
        // Resources come from the context as passed, not from its application context. Methods
        // that use this field can therefore resolve strings under that context's configuration,
        // which may differ from the one behind context.getString.
        this.resources = context.getResources();
    }

    public String getLikersTitle() {
        return resources.getString(R.string.USERS_WHO_LIKED_POST);
    }

    public String getReactorsTitle() {
        return resources.getString(R.string.TITLE_REACTIONS);
    }

    public String getReadersTitle() {
        return resources.getString(R.string.READERS_TITLE);
    }

    public String getCompletedTaskCountTitle(int completedTaskCount) {
        // The integer count fills the resource's placeholder; no plural form is chosen here.
        return resources.getString(R.string.TASKS_RECIPIENTS_COMPLETED_COUNT, completedTaskCount);
    }

    public String getNotCompletedTaskCountTitle(int notCompletedTaskCount) {
        return resources.getString(R.string.TASKS_RECIPIENTS_NOT_COMPLETED_COUNT, notCompletedTaskCount);
    }

    public String getAcknowledgersTitle() {
        return resources.getString(R.string.NEWS_ITEM_USER_LIST_ACKNOWLEDGED_TITLE);
    }

    public String getTaskAssigneesTitle() {
        return resources.getString(R.string.TASKS_ASSIGNEES_TITLE);
    }

    public String getAcknowledgersCountTitle(String count) {
        // The translated label is combined with the count using a fixed pattern, so a count of "5"
        // yields the label followed by " (5)". String.format runs without an explicit locale, so
        // it uses the default one.
        return String.format("%s (%s)", resources.getString(R.string.NEWS_ITEM_USER_LIST_ACKNOWLEDGED), count);
    }

    public String getNotAcknowledgersTitle() {
        return resources.getString(R.string.NEWS_ITEM_USER_LIST_NOT_ACKNOWLEDGED);
    }

    public String getNotAcknowledgersCountTitle(String count) {
        // Reuses the plain title so that the counted and uncounted variants always share the same
        // label text.
        return String.format("%s (%s)", getNotAcknowledgersTitle(), count);
    }

    public String getUnreadTitle() {
        return resources.getString(R.string.READERS_UNREAD);
    }

    public String getReadersReadCountTitle(String count) {
        return resources.getString(R.string.READERS_READ_COUNT, count);
    }

    public String getReadersUnreadCountTitle(String count) {
        return resources.getString(R.string.READERS_UNREAD_COUNT, count);
    }

    public String getPeopleTitle() {
        return resources.getString(R.string.MENU_ITEM_PERSONS);
    }

    public String getAllLabel() {
        return resources.getString(R.string.USER_SEARCH_ALL_SEGMENT);
    }

    public String getEmptyMyGroupsText() {
        return resources.getString(R.string.MY_GROUPS_EMPTY_TEXT);
    }

    public String getEmptyAllGroupsText() {
        return resources.getString(R.string.ALL_GROUPS_EMPTY_TEXT);
    }

    public String getThisWeekHeader() {
        return resources.getString(R.string.EVENTS_THIS_WEEK_HEADER);
    }

    public String getNextWeekHeader() {
        return resources.getString(R.string.EVENTS_NEXT_WEEK_HEADER);
    }

    public String getLaterHeader() {
        return resources.getString(R.string.EVENTS_LATER_HEADER);
    }

    public String getEarlierHeader() {
        return resources.getString(R.string.EVENTS_EARLIER_HEADER);
    }

    public String getLastWeekHeader() {
        return resources.getString(R.string.EVENTS_LAST_WEEK_HEADER);
    }

    public String getUpcomingEventFilter() {
        return resources.getString(R.string.EVENT_FILTER_SORT_UPCOMING);
    }

    public String getPastEventsFilter() {
        return resources.getString(R.string.EVENT_FILTER_SORT_PAST);
    }

    public String getAllEventFilter() {
        return resources.getString(R.string.EVENT_FILTER_PRESENCE_ALL);
    }

    public String getAttendingEventFilter() {
        return resources.getString(R.string.EVENT_FILTER_PRESENCE_ATTENDING);
    }

    public String getDeclinedEventFilter() {
        return resources.getString(R.string.EVENT_FILTER_PRESENCE_DECLINED);
    }

    public String getMaybeEventFilter() {
        return resources.getString(R.string.EVENT_FILTER_PRESENCE_MAYBE);
    }

    public String getNoResponseEventFilter() {
        return resources.getString(R.string.EVENT_FILTER_PRESENCE_NO_RESPONSE);
    }

    public String getCreateByMeEventFilter() {
        return resources.getString(R.string.EVENT_FILTER_CREATED_BY_ME);
    }

    public String getEventAllDayString() {
        return resources.getString(R.string.EVENT_DATE_ALLDAY);
    }

    public String getLikers(int numLikers) {
        // The count is passed twice. The first selects the plural form for the current locale, and
        // the second fills the number placeholder.
        return resources.getQuantityString(R.plurals.NUMBER_OF_LIKES, numLikers, numLikers);
    }

    public String getComments(int numComments) {
        return resources.getQuantityString(R.plurals.NUMBER_OF_COMMENTS, numComments, numComments);
    }

    public String getReadBy(int numRead, int total) {
        // The plural form is chosen by numRead, but total is the value formatted into the text.
        // For example, numRead 1 and total 10 picks the locale's form for 1 and prints 10.
        return resources.getQuantityString(R.plurals.READERS_READ_BY, numRead, total);
    }

    public String getAcknowledgedBy(int numberOfAcknowledgers, int totalReadCount) {
        // As in getReadBy, the acknowledger count selects the plural form while totalReadCount is
        // the number shown.
        return resources.getQuantityString(R.plurals.NEWS_ITEM_ACKNOWLEDGED_BY, numberOfAcknowledgers, totalReadCount);
    }

    public String getVotes(int numPeopleWhoVoted) {
        return resources.getQuantityString(R.plurals.NUMBER_OF_VOTES, numPeopleWhoVoted, numPeopleWhoVoted);
    }

    /**
     * The reason decides which inputs matter. The three change reasons use only text. POLL_ENDED
     * uses none of them and returns unstyled text. Every other reason builds the comment bubble
     * from lastCommenters and currentUserEid, ignoring text.
     */
    public CharSequence getBubbleString(BubbleModel bubble, String text, List<UserModel> lastCommenters, String currentUserEid) {
        switch (bubble.getReason()) {
            case DATE_TIME_CHANGE:
                return getDateTimeBubbleString(text);
            case LOCATION_CHANGED:
                return getLocationBubbleString(text);
            case DETAILS_CHANGED:
                return getDetailsBubbleString(text);
            case POLL_ENDED:
                return new SpannableStringBuilder(resources.getString(R.string.POLL_HAS_ENDED));
            default:
                return getNewCommentBubbleString(lastCommenters, currentUserEid);
        }
    }

    /**
     * Finds the first commenter whose eid equals currentUserEid and then picks one of five layouts
     * from whether that user was found and how many commenters there are. An empty list is not
     * found and not size 1, so it takes the "others" branch with the count "0". When the current
     * user is found the list has at least one entry, so one of the last three branches always
     * runs.
     */
    private Spannable getNewCommentBubbleString(List<UserModel> lastCommenters, String currentUserEid) {
        Spannable spannable = null;
        int currentUserIndex = -1;
        // Calls equals on each commenter's eid, so every commenter must have a non-null eid.
        for (int i = 0; i < lastCommenters.size(); i++) {
            if (lastCommenters.get(i).getEid().equals(currentUserEid)) {
                currentUserIndex = i;
                break;
            }
        }

        // A single commenter who is not the current user is named in full. The bold span covers
        // the first otherUser.length() characters, which matches the name only when the resource
        // places it at the start.
        if (currentUserIndex < 0 && lastCommenters.size() == 1) {
            String otherUser = lastCommenters.get(0).getName().getFullName();
            String commentBubbleString = resources.getString(R.string.ANDROID_MESSAGE_COMMENT_BUBBLE_ONLY_OTHER, otherUser);

            spannable = new SpannableStringBuilder(commentBubbleString);
            spannable.setSpan(new StyleSpan(BOLD), 0, otherUser.length(), SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (currentUserIndex < 0) {
            String otherUsers = String.valueOf(lastCommenters.size());
            String commentBubbleString = resources.getString(R.string.ANDROID_MESSAGE_COMMENT_BUBBLE_OTHERS, otherUsers);

            spannable = new SpannableStringBuilder(commentBubbleString);
            spannable.setSpan(new StyleSpan(BOLD), 0, otherUsers.length(), SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (lastCommenters.size() == 1) {
            String currentUser = resources.getString(R.string.YOU);
            String commentBubbleString = resources.getString(R.string.ANDROID_MESSAGE_COMMENT_BUBBLE_ONLY_YOU, currentUser);

            spannable = new SpannableStringBuilder(commentBubbleString);
            spannable.setSpan(new StyleSpan(BOLD), 0, currentUser.length(), SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (lastCommenters.size() == 2) {
            String currentUser = resources.getString(R.string.YOU);
            // With exactly two commenters, the other one is at index 1 when the current user is at
            // index 0, and at index 0 otherwise.
            String otherUser = lastCommenters.get(currentUserIndex == 0 ? 1 : 0).getName().getFullName();
            String commentBubbleString = resources.getString(R.string.ANDROID_MESSAGE_COMMENT_BUBBLE_YOU_AND_OTHER, currentUser, otherUser);

            // Locates the other user's name in the formatted text so it can be bolded wherever the
            // translation puts it. indexOf returns the first occurrence.
            int idx = commentBubbleString.indexOf(otherUser);
            spannable = new SpannableStringBuilder(commentBubbleString);
            spannable.setSpan(new StyleSpan(BOLD), 0, currentUser.length(), SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(BOLD), idx, idx + otherUser.length(), SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (lastCommenters.size() > 2) {
            String currentUser = resources.getString(R.string.YOU);
            // The current user is excluded from the count. Four commenters including the current
            // user produce "3".
            String otherUsers = String.valueOf(lastCommenters.size() - 1);
            String commentBubbleString = resources.getString(R.string.ANDROID_MESSAGE_COMMENT_BUBBLE_YOU_AND_OTHERS, currentUser, otherUsers);

            // Searches for the count's digits in the formatted text and bolds the first match.
            int idx = commentBubbleString.indexOf(otherUsers);
            spannable = new SpannableStringBuilder(commentBubbleString);
            spannable.setSpan(new StyleSpan(BOLD), 0, currentUser.length(), SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(BOLD), idx, idx + otherUsers.length(), SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * The date/time, location and details bubbles differ only in the resource; all three go
     * through the two-argument helper below.
     */
    private Spannable getDateTimeBubbleString(String datetime) {
        return getDateTimeBubbleString(datetime, R.string.BUBBLE_EVENT_MESSAGE_DATE_TIME);
    }

    private Spannable getLocationBubbleString(String location) {
        return getDateTimeBubbleString(location, R.string.BUBBLE_EVENT_MESSAGE_LOCATION);
    }

    private Spannable getDetailsBubbleString(String details) {
        return getDateTimeBubbleString(details, R.string.BUBBLE_EVENT_MESSAGE_DETAILS);
    }

    /**
     * Formats the changed text into the given resource and bolds its first text.length()
     * characters. This assumes the resource begins with the inserted text.
     */
    private Spannable getDateTimeBubbleString(String text, int resId) {
        String changeBubbleString = resources.getString(resId, text);
        Spannable spannable = new SpannableStringBuilder(changeBubbleString);
        spannable.setSpan(new StyleSpan(BOLD), 0, text.length(), SPAN_INCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public String getShowLessString() {
        return resources.getString(R.string.SHOW_LESS);
    }

    public String getShowMoreString() {
        return resources.getString(R.string.SHOW_MORE);
    }

    public String getHyphenatedTitle(String term1, String term2) {
        return resources.getString(R.string.HYPHENATED_TERM, term1, term2);
    }

    public String getTimeRangeString(String startTime, String endTime) {
        return resources.getString(R.string.TIME_RANGE_LABEL, startTime, endTime);
    }

    public String getAttendeesString(int attendeeCount, boolean eventInTheFuture) {
        // The flag only chooses between the future and past plural resources. The count then
        // selects the plural form and fills the number.
        int message = eventInTheFuture ? R.plurals.EVENT_ATTENDEE_COUNT_FUTURE : R.plurals.EVENT_ATTENDEE_COUNT_PAST;
        return resources.getQuantityString(message, attendeeCount, attendeeCount);
    }

    public String getInviteesString(int inviteeCount) {
        return resources.getQuantityString(R.plurals.EVENT_INVITEE_COUNT, inviteeCount, inviteeCount);
    }

    /**
     * Maps the raw unit name to its translated type and wraps that in the "my" prefix resource.
     * Matching is exact and case-sensitive. Any other value throws IllegalArgumentException, and a
     * null name throws NullPointerException from the string switch.
     */
    public String getMyOrganizationLabel(String buName) {
        String translatedBuName;
        switch (buName) {
            case "division":
                translatedBuName = resources.getString(R.string.RECIPIENTPICKER_TYPE_division);
                break;
            case "business_unit":
                translatedBuName = resources.getString(R.string.RECIPIENTPICKER_TYPE_business_unit);
                break;
            case "department":
                translatedBuName = resources.getString(R.string.RECIPIENTPICKER_TYPE_department);
                break;
            case "team":
                translatedBuName = resources.getString(R.string.RECIPIENTPICKER_TYPE_team);
                break;
            case "store":
                translatedBuName = resources.getString(R.string.RECIPIENTPICKER_TYPE_store);
                break;
            case "region":
                translatedBuName = resources.getString(R.string.RECIPIENTPICKER_TYPE_region);
                break;
            case "location":
                translatedBuName = resources.getString(R.string.RECIPIENTPICKER_TYPE_location);
                break;
            default:
                throw new IllegalArgumentException("Unsupported Business Unit Name: " + buName);
        }
        return resources.getString(R.string.ORGANIZATION_MY_PREFIX, translatedBuName);
    }

    public String getPrivacyLevelLabel(NotificationSettings.PrivacyLevel privacyLevel) {
        // SHOW_NOTHING maps to the high-privacy title and SHOW_ALL to the low one. A null level
        // throws NullPointerException from the enum switch.
        switch (privacyLevel) {
            case SHOW_NOTHING:
                return resources.getString(R.string.PRIVACY_HIGH_TITLE);
            case SHOW_AUTHOR:
                return resources.getString(R.string.PRIVACY_MEDIUM_TITLE);
            case SHOW_ALL:
                return resources.getString(R.string.PRIVACY_LOW_TITLE);
            default:
                throw new IllegalArgumentException("Unexpected privacy level " + privacyLevel);
        }
    }

    public String getNetworkRecipientName() {
        // Resolved through the application context rather than the resources field.
        return context.getString(R.string.RECIPIENTPICKER_TYPE_everyone);
    }

    public String getEditedLabel() {
        return resources.getString(R.string.MESSAGE_EDITED);
    }

    public String getEllipsis(String label) {
        return resources.getString(R.string.ELLIPSIS, label);
    }

    public String getTermsAndConditionsLabel() {
        return resources.getString(R.string.SETTINGS_TERMS_CONDITIONS_TITLE);
    }

    public String getFailedToLoadTermsMessage(String termsTitle) {
        return resources.getString(R.string.ERROR_TOS_FAILED_TO_LOAD_TERMS, termsTitle);
    }

    public String getFailedToAcceptTermsMessage(String termsTitle) {
        return resources.getString(R.string.ERROR_TOS_FAILED_TO_ACCEPT_TERMS, termsTitle);
    }

    public String getTermsChangedMessage(String termsTitle) {
        return resources.getString(R.string.ERROR_CODE_34, termsTitle);
    }

    public String getPrivacyStatementLabel() {
        return resources.getString(R.string.SETTINGS_PRIVACY_STATEMENT_TITLE);
    }

    public String getLegalNoticeLabel() {
        return resources.getString(R.string.SETTINGS_LEGAL_TITLE);
    }

    public String getDndMessage(boolean manually) {
        // true gives the "on" message and false the "off" message; no time is formatted in.
        return manually ? resources.getString(R.string.DO_NOT_DISTURB_MESSAGE_ON) : resources.getString(R.string.DO_NOT_DISTURB_MESSAGE_OFF);
    }

    public String getDndScheduledMessage(boolean manually, String time) {
        // Same on/off choice as getDndMessage, with the time string inserted into the chosen
        // message.
        return manually
                ? resources.getString(R.string.DO_NOT_DISTURB_MESSAGE_SCHEDULED_ON, time)
                : resources.getString(R.string.DO_NOT_DISTURB_MESSAGE_SCHEDULED_OFF, time);
    }

    public String getDndScheduledTomorrowMessage(boolean manually, String time) {
        return manually
                ? resources.getString(R.string.DO_NOT_DISTURB_MESSAGE_SCHEDULED_TOMORROW_ON, time)
                : resources.getString(R.string.DO_NOT_DISTURB_MESSAGE_SCHEDULED_TOMORROW_OFF, time);
    }

    public String getRecipientIconText(RecipientModel.Type type) {
        // Only USER gets the single-user icon string. Every other type, including null, gets the
        // group icon string.
        if (type == RecipientModel.Type.USER) {
            return resources.getString(R.string.fa_user);
        } else {
            return resources.getString(R.string.fa_users);
        }
    }

    public String getGroupChatTitle(String firstName, int remainingMembers) {
        // This overload passes the count of remaining members as an integer argument. The overload
        // below takes a second name instead.
        return resources.getString(R.string.CONVERSATION_GROUP_TITLE, firstName, remainingMembers);
    }

    public String getGroupChatTitle(String firstName, String secondName) {
        return resources.getString(R.string.CONVERSATION_GROUP_TITLE_TWO_USERS, firstName, secondName);
    }

    public String getYouString() {
        return resources.getString(R.string.YOU);
    }

    public String getMeString() {
        return context.getString(R.string.ME);
    }

    /**
     * A pin by the current user returns a plain string with no name, chosen by message type. Any
     * other pinner, including a null pinnedByEid, goes through the bolded, name-bearing helper.
     * The CharSequence return type lets both kinds be returned.
     */
    public CharSequence getPinString(String pinnedByEid, String userEid, String pinnedByName, MessageModel.Type messageType) {
        if (pinnedByEid != null && pinnedByEid.equals(userEid)) {
            switch (messageType) {
                case POLL:
                    return resources.getString(R.string.POLL_PIN_HEADER_YOU);
                case NEWS:
                    return resources.getString(R.string.NEWS_PIN_HEADER_YOU);
                default:
                    return resources.getString(R.string.MESSAGE_PIN_HEADER_YOU);
            }
        } else {
            return getPinStringWithName(pinnedByName, messageType);
        }
    }

    /**
     * POLL and NEWS have their own resources. Every other message type uses the generic message
     * resource.
     */
    private Spannable getPinStringWithName(String pinnedByName, MessageModel.Type messageType) {
        String pinnedBy;
        switch (messageType) {
            case POLL:
                pinnedBy = resources.getString(R.string.POLL_PIN_HEADER_OTHER, pinnedByName);
                break;
            case NEWS:
                pinnedBy = resources.getString(R.string.NEWS_PIN_HEADER_OTHER, pinnedByName);
                break;
            default:
                pinnedBy = resources.getString(R.string.MESSAGE_PIN_HEADER_OTHER, pinnedByName);
                break;
        }
        Spannable spannable = new SpannableStringBuilder(pinnedBy);
        // A null name produces a zero-length span, so nothing is bolded. Otherwise the first
        // nameLength characters are bolded, on the assumption that the name leads the text.
        int nameLength = pinnedByName == null ? 0 : pinnedByName.length();
        spannable.setSpan(new StyleSpan(BOLD), 0, nameLength, SPAN_INCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public String getPinSuccess(LocalDateTime pinnedUntil, MessageModel.Type messageType) {
        // A null pinnedUntil means a pin with no end time, so the plain "pinned" text is used.
        if (pinnedUntil == null) {
            return resources.getString(getMessagePinnedStringId(messageType, R.string.NEWS_PIN_PINNED, R.string.MESSAGE_PIN_PINNED));
        }

        // The local date-time is read in the system default zone, converted to an Instant, and
        // turned into display text by the beautify extension.
        CharSequence endString = DateExtensionsKt.beautify(pinnedUntil.atZone(ZoneId.systemDefault()).toInstant(), context);
        // NEWS messages get the news variant of the "pinned until" text; every other type gets the
        // generic one.
        return resources.getString(getMessagePinnedStringId(messageType, R.string.NEWS_PIN_UPDATE_PINNED_UNTIL, R.string.MESSAGE_PIN_UPDATE_PINNED_UNTIL), endString);
    }

    public String getPinFail() {
        return resources.getString(R.string.MESSAGE_PIN_FAIL);
    }

    public String getUnpinSuccess() {
        return resources.getString(R.string.MESSAGE_PIN_UNPINNED);
    }

    public String getUnpinFail() {
        return resources.getString(R.string.MESSAGE_UNPIN_FAIL);
    }

    public String getPollAddAnswersHint() {
        return resources.getString(R.string.POLL_ADD_OPTION_PLACEHOLDER);
    }

    public String getPollAnswersHint(int value) {
        return resources.getString(R.string.POLL_OPTION_PLACEHOLDER, value);
    }

    public String getPercentOf(int votePercentage) {
        // Plain concatenation without localization, so 42 becomes "42%".
        return votePercentage + "%";
    }

    /**
     * Compares the raw type string against each enum constant's getType value. Unmatched strings
     * fall back to the generic update text. A null messageType throws NullPointerException because
     * equals is called on it.
     */
    public String getLockMessage(String messageType) {
        if (messageType.equals(MessageModel.Type.POLL.getType())) {
            return resources.getString(R.string.POLL_LOCKED);
        } else if (messageType.equals(MessageModel.Type.NEWS.getType())) {
            return resources.getString(R.string.NEWS_LOCKED);
        } else if (messageType.equals(MessageModel.Type.EVENT.getType())) {
            return resources.getString(R.string.EVENT_LOCKED);
        } else {
            return resources.getString(R.string.UPDATE_LOCKED);
        }
    }

    public CharSequence getPollButtonText(boolean userEnabledPollVoting, boolean userVoted, boolean pollEnded) {
        // Voting enabled takes priority. Otherwise the poll is offered only when the user has not
        // voted and the poll has not ended. For example, not voted but ended gives the results
        // text.
        if (userEnabledPollVoting) {
            return resources.getString(R.string.VOTE_NOW);
        } else if (!userVoted && !pollEnded) {
            return resources.getString(R.string.SHOW_POLL);
        } else {
            return resources.getString(R.string.SHOW_RESULTS);
        }
    }

    public String getComposeCommentTitle(String messageType, String generatedTitle, UserResponse messageAuthor) {
        // The three literal types return the generated title unchanged. Any other type shows the
        // author's full name, or a generic edit title when no author is given. A null messageType
        // throws NullPointerException from the string switch.
        switch (messageType) {
            case "poll":
            case "news":
            case "event":
                return generatedTitle;
            default:
                return (messageAuthor != null)
                        ? context.getString(R.string.UPDATE_OWNER, messageAuthor.getFullName())
                        : context.getString(R.string.MESSAGE_COMMENT_EDIT_TITLE);
        }
    }

    public String getCommentDeletedBody(boolean isReply) {
        return isReply ? context.getString(R.string.REPLY_NOT_AVAILABLE) : context.getString(R.string.COMMENT_NOT_AVAILABLE);
    }

    public String getFileDownloadStartedMessage() {
        return context.getString(R.string.DOWNLOAD_STARTED);
    }

    /**
     * Only NEWS selects newsId; every other type, including POLL, gets defaultId.
     */
    private int getMessagePinnedStringId(MessageModel.Type messageType, int newsId, int defaultId) {
        switch (messageType) {
            case NEWS:
                return newsId;
            default:
                return defaultId;
        }
    }

    public String getTaskUserYouLabel(String defaultLabel) {
        return context.getString(R.string.YOU_BRACES, defaultLabel);
    }

    public String getTaskRecipientGroupLabel(String defaultLabel) {
        return context.getString(R.string.TASKS_RECIPIENT_GROUP_SHORT, defaultLabel);
    }

    public String getTaskCompletedByMultipleLabel(int completedCount, int allCount, boolean isGroupLabel) {
        if (isGroupLabel) {
            return context.getString(R.string.TASKS_COMPLETED_BY_MULTIPLE_GROUPS, completedCount, allCount);
        } else {
            return context.getString(R.string.TASKS_COMPLETED_BY_MULTIPLE, completedCount, allCount);
        }
    }

    public String getStringById(int resId) {
        return resources.getString(resId);
    }

    /**
     * The varargs overload formats args into the resource. A call with only a resource id binds to
     * the overload above instead.
     */
    public String getStringById(int resId, Object ... args) {
        return resources.getString(resId, args);
    }

    /**
     * Returns null unless both sharedBy and completedBy are non-empty. When shared by the current
     * user, sharedBy is first wrapped by getTaskUserYouLabel and that wrapped label is the part
     * that gets bolded.
     */
    public Spannable getSharedCompletedByLabel(boolean sharedByMe, String sharedBy, String completedBy) {
        if (sharedBy != null && !sharedBy.isEmpty() && completedBy != null && !completedBy.isEmpty()) {
            if (sharedByMe) {
                String icon = getTaskUserYouLabel(sharedBy);
                String label = context.getString(R.string.TASKS_COMPLETED_BY, icon, completedBy);
                Spannable spannable = new SpannableStringBuilder(label);
                // The bold range is found with indexOf, so it follows the first occurrence of the
                // label wherever the translation places it. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                // inserted at either edge of the label from becoming bold.
                int startPos = label.indexOf(icon);
                spannable.setSpan(new StyleSpan(BOLD), startPos, startPos + icon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            } else {
                String label = context.getString(R.string.TASKS_COMPLETED_BY, sharedBy, completedBy);
                Spannable spannable = new SpannableStringBuilder(label);
                // The other person's name is bolded at its first occurrence in the formatted
                // label.
                int startPos = label.indexOf(sharedBy);
                spannable.setSpan(new StyleSpan(BOLD), startPos, startPos + sharedBy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            }
        } else {
            return null;
        }
    }

    public String getSplitTaskAssigneeLabel(String groupName) {
        // A null or empty group name yields null rather than a label.
        if (groupName != null && !groupName.isEmpty()) {
            return context.getString(R.string.TASKS_RECIPIENT_GROUP, groupName);
        } else {
            return null;
        }
    }

    public String getSharedTaskAssigneeLabel(String assignee) {
        // A null or empty assignee yields null rather than a label.
        if (assignee != null && !assignee.isEmpty()) {
            return context.getString(R.string.TASKS_RECIPIENT, assignee);
        } else {
            return null;
        }
    }

    public String getIndividualTaskAssigneeLabel(boolean toMe, String assignee) {
        // toMe wins over any assignee value. The translated "you" is lower-cased with the default
        // locale so it reads naturally inside the recipient phrase. A null or empty assignee with
        // toMe false yields null.
        if (toMe) {
            return context.getString(R.string.TASKS_RECIPIENT, context.getString(R.string.YOU).toLowerCase(Locale.getDefault()));
        } else if (assignee != null && !assignee.isEmpty()) {
            return context.getString(R.string.TASKS_RECIPIENT, assignee);
        } else {
            return null;
        }
    }

    public String getCreatedByLabel(String creator) {
        return context.getString(R.string.EVENT_CREATED_BY, creator);
    }

    public String getCreatedByMeLabel() {
        return context.getString(R.string.TASKS_CREATED_ME);
    }

    public String getTaskCompletedByNobodyLabel() {
        return context.getString(R.string.TASKS_COMPLETED_BY_NOBODY);
    }

    public String getTaskCompletedByEverybodyLabel() {
        return context.getString(R.string.TASKS_COMPLETED_BY_EVERYBODY);
    }

    public String getMessageReportedString() {
        return context.getString(R.string.REPORT_INAPPROPRIATE_MESSAGE_SUCCESS);
    }

    public String getUserReportedString() {
        return context.getString(R.string.REPORT_USER_SUCCESS);
    }

    public String getMessageBlockedString() {
        return context.getString(R.string.BLOCK_MESSAGE_SUCCESS);
    }

    public String getUserBlockedString() {
        return context.getString(R.string.BLOCK_USER_SUCCESS);
    }

    public String getAllPeopleTitle() {
        return context.getString(R.string.ALL_PEOPLE);
    }

    public String getAllPeopleDescription() {
        return context.getString(R.string.ALL_PEOPLE_SUBTITLE);
    }

    public String getDuplicateMessageDescription() {
        return context.getString(R.string.NEWS_DUPLICATE_FORMAT);
    }

    public String getAdministratorString() {
        return context.getString(R.string.ADMINISTRATOR);
    }

    public String getMemberString() {
        return context.getString(R.string.MEMBER);
    }

    public String getNumberOfUsersString(int number) {
        // Reads plurals through the application context's resources instead of the resources
        // field. The number both selects the plural form and fills the placeholder.
        return context.getResources().getQuantityString(R.plurals.NUMBER_OF_USERS, number, number);
    }
}
