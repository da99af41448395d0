/*
 * Builds the display text for an alert as a styled SpannableString. getAlertText creates an
 * AlertsStringProvider and hands off to getString, which switches on the alert type to choose a
 * string resource id and a placeholder layout. One of several span builders then fills that format
 * with bold originator, author, app or group names and an optional cited excerpt of the message.
 * Most builders return null when given resource id 0. Any exception thrown while building is
 * logged as a warning and turns into a null result. The compiled whitespace pattern and one
 * SpannableStringFormatter are shared by all calls on an instance.
 */
package com.vallelix.feature.alerts.formatter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;

import com.vallelix.module.data.model.api.response.AlertResponse;
import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.util.Logger;
import com.vallelix.util.SpannableStringFormatter;

import java.util.List;
import java.util.regex.Pattern;

import nl.vallelix.talpabackstage.R;

public class CommonAlertsFormatter {
    private static final String TAG = "CommonAlertsFormatter";
    /**
     * Collapses each run of spaces, tabs and newlines in a citation into one space; carriage
     * returns are not in the class and stay as they are.
     */
    private final Pattern whitespacePattern = Pattern.compile("[ \t\n]+");
    private final SpannableStringFormatter formatter = new SpannableStringFormatter();

    /**
     * Returns null when the alert type has no case below, when the provider yields id 0, or when
     * building throws; a fresh provider is made on each call.
     */
    public SpannableString getAlertText(Context context, AlertResponse alert) {
        AlertsStringProvider provider = new AlertsStringProvider();
        SpannableString alertText = null;
        try {
            // Missing embedded data, such as a null embedded object or an empty originators list
            // reached through get(0), throws here and is caught below, so callers see null rather
            // than an exception.
            alertText = getString(context, provider, alert);
        } catch (Exception e) {
            Logger.reportWarning(TAG, "Error creating alert text", e);
        }
        return alertText;
    }

    private SpannableString getString(Context context, AlertsStringProvider provider, AlertResponse alert) {
        MessageResponse message = alert.getEmbedded().getMessage();
        // A null message gives a null type, which getCitedContentType maps to no citation.
        String messageType = null != message ? message.getMessageType() : null;
        int numOriginators = alert.getNumOriginators();
        SpannableString spannableString = null;

        // Alert types with no case here leave the result null.
        switch (alert.getAlertType()) {
            // Message alerts
            case NEW_COMMENT:
                spannableString = getFormattedSpan(context,
                        alert,
                        provider.getNewCommentId(messageType, numOriginators),
                        Placeholders.ONE);
                break;
            case ALSO_COMMENTED:
                // App updates name the app, not the author, and append no citation.
                if ("app_update".equals(messageType)) {
                    spannableString = getFormattedSpan(context,
                            alert,
                            provider.getAlsoCommentedId(messageType, numOriginators),
                            Placeholders.TWO_APP);
                } else if (isOriginatorAlsoAuthor(numOriginators, alert)) {
                    // Exactly one originator who is also the message author gets the
                    // author-commented string with only that originator, so the same name is not
                    // placed twice.
                    spannableString = getFormattedSpan(context,
                            alert,
                            provider.getAuthorCommentedId(messageType),
                            Placeholders.ONE);
                } else {
                    // Fills the originator list and the message author's bold name, then appends
                    // the cited excerpt after the sentence.
                    spannableString = getFormattedSpan(context,
                            alert,
                            provider.getAlsoCommentedId(messageType, numOriginators),
                            Placeholders.TWO_AUTHOR);
                }
                break;
            case LIKE:
                spannableString = getFormattedSpan(context,
                        alert,
                        provider.getLikedId(messageType, numOriginators),
                        Placeholders.ONE);
                break;
            case MENTION:
                spannableString = getFormattedSpan(context,
                        alert,
                        provider.getMentionId(messageType),
                        Placeholders.TWO_CITATION);
                break;
            case ADDED_TO_GROUPS:
                // The group type is empty when the alert carries no group; only this case passes a
                // "more" id, so only added-to-groups alerts can get the coalesced "others" suffix.
                final String groupType = getGroupType(alert);
                spannableString = getOriginatorGroupSpan(context,
                        alert,
                        provider.getAddedToGroupId(groupType),
                        provider.getAddedToGroupMoreId(groupType),
                        GroupPlaceholders.ORIGINATOR_GROUP);
                break;
            case REMOVED_FROM_GROUPS:
                spannableString = getOriginatorGroupSpan(context,
                        alert,
                        provider.getRemovedFromGroupId(getGroupType(alert)),
                        GroupPlaceholders.ORIGINATOR_GROUP);
                break;
            case MESSAGE_ACTIVITY_COMMENT:
                // With more than two originators the summary string is used; otherwise 0 is passed
                // so the plural quantity string is picked by count, e.g. 2 originators selects the
                // quantity form for 2.
                spannableString = getWithOriginatorsSpan(context,
                        alert,
                        (numOriginators > 2) ? provider.getActivityCommentOthersId(messageType) : 0,
                        provider.getActivityCommentId(messageType),
                        numOriginators);
                break;
            // Generic alerts
            case EVENT_INVITATION:
            // All event alerts share one provider lookup keyed by type, filled with the
            // originators and the cited content as the second argument.
            case EVENT_CANCELED:
            case EVENT_DETAILS_CHANGED:
            case EVENT_DATE_TIME_CHANGED:
            case EVENT_LOCATION_CHANGED:
                spannableString = getFormattedSpan(context,
                        alert,
                        provider.getEventId(alert.getAlertType()),
                        Placeholders.TWO_CITATION);
                break;
            case GROUP_INVITATION:
            case GROUP_INVITATION_ACCEPTATION:
            case GROUP_INVITATION_DECLINATION:
            case GROUP_MEMBERSHIP_REQUEST:
            case GROUP_MEMBERSHIP_APPROVAL:
            case GROUP_MEMBERSHIP_DENIAL:
                // Membership approval and denial only fill the group name; the other group types
                // fill originator and group.
                spannableString = getOriginatorGroupSpan(context,
                        alert,
                        provider.getGroupId(alert.getAlertType()),
                        getGroupPlaceholders(alert.getAlertType()));
                break;
            case NEW_UPDATE_TO_USER:
                // Only the first originator is named; with no "more" id no suffix is added, but
                // the trailing period still is.
                spannableString = getOriginatorGroupSpan(context,
                        alert,
                        provider.getNewUpdateToUserId(),
                        GroupPlaceholders.ORIGINATOR);
                break;
            case APP:
                // App alerts show their raw body without formatting or bold; a null or empty body
                // leaves the result null.
                if (alert.getBody() != null && !alert.getBody().isEmpty()) {
                    spannableString = new SpannableString(alert.getBody());
                }
                break;
            case VIDEO_PROCESSING_COMPLETE:
                // Plain string with no placeholders.
                spannableString = getSimpleSpan(context, provider.getVideoProcessedId());
                break;

            case ALERT_MESSAGE_UNPINNED:
                spannableString = getFormattedSpan(context,
                        alert,
                        provider.getUnpinnedAlertId(),
                        Placeholders.ONE);
                break;
            case ALERT_MESSAGE_PIN_CHANGED:
                spannableString = getFormattedSpan(context,
                        alert,
                        provider.getPinChangedAlertId(),
                        Placeholders.ONE);
                break;
            case ALERT_POLL_CREATED:
                // Poll texts use fixed resources: the message author for a created poll, the first
                // originator for an ended one, each followed by the poll title as citation.
                spannableString = getFormattedSpan(context,
                        alert,
                        R.string.NOTIFICATION_ALERT_POLL_CREATED,
                        Placeholders.AUTHOR_TITLE);
                break;
            case ALERT_POLL_ENDED:
                spannableString = getFormattedSpan(context,
                        alert,
                        R.string.NOTIFICATION_ALERT_POLL_ENDED,
                        Placeholders.ORIGINATOR_TITLE);
                break;
        }
        return spannableString;
    }

    private SpannableString getFormattedSpan(Context context, AlertResponse alert, int resId,
                                             Placeholders placeholders) {

        // An id of 0 from the provider means no text exists for this combination.
        if (resId == 0) {
            return null;
        }

        String format = context.getString(resId);
        // Originators and citation are computed for every layout, even those that don't use them.
        SpannableString originators = getStyledOriginators(context, alert, formatter);
        MessageResponse message = alert.getEmbedded().getMessage();

        String citedContent = getCitedContent(message);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // AUTHOR_TITLE, TWO_AUTHOR and TWO_APP need a non-null message with its embedded author or
        // app; ORIGINATOR_TITLE needs at least one originator.
        switch (placeholders) {
            case AUTHOR_TITLE:
                SpannableString authorTitle = getBoldSpannable(message.getEmbedded().getAuthor().getFullName());
                spannableStringBuilder.append(formatter.formatSpannableString(format, authorTitle, citedContent));
                break;
            case ORIGINATOR_TITLE:
                SpannableString originatorTitle = getBoldSpannable(alert.getEmbedded().getOriginators().get(0).getFullName());
                spannableStringBuilder.append(formatter.formatSpannableString(format, originatorTitle, citedContent));
                break;
            case ONE:
                spannableStringBuilder.append(formatter.formatSpannableString(format, originators));
                // ONE and TWO_AUTHOR add the citation after the sentence as : "..." while
                // TWO_CITATION and the title layouts pass it in as a format argument.
                appendCitedContent(spannableStringBuilder, citedContent);
                break;
            case TWO_AUTHOR:
                SpannableString author = getBoldSpannable(message.getEmbedded().getAuthor().getFullName());
                spannableStringBuilder.append(formatter.formatSpannableString(format, originators, author));
                appendCitedContent(spannableStringBuilder, citedContent);
                break;
            case TWO_APP:
                SpannableString app = getBoldSpannable(message.getEmbedded().getApp().getLocalName());
                spannableStringBuilder.append(formatter.formatSpannableString(format, originators, app));
                break;
            case TWO_CITATION:
                spannableStringBuilder.append(formatter.formatSpannableString(format, originators, citedContent));
                break;
        }

        return SpannableString.valueOf(spannableStringBuilder);
    }

    /**
     * Prefers the summary string; returns null only when both ids are 0.
     */
    private SpannableString getWithOriginatorsSpan(Context context, AlertResponse alert, int summaryResId, int quantityId, int numOriginators) {

        if (summaryResId == 0 && quantityId == 0) {
            return null;
        }

        // The quantity string is fetched unformatted and then filled by the span formatter, so its
        // placeholder receives the styled originators rather than the count.
        String format = (summaryResId != 0) ? context.getString(summaryResId) : context.getResources().getQuantityString(quantityId, numOriginators);
        SpannableString originators = getStyledOriginators(context, alert, formatter);

        return formatter.formatSpannableString(format, originators);
    }

    private SpannableString getOriginatorGroupSpan(Context context, AlertResponse alert, int resId, GroupPlaceholders placeholders) {
        // Passing moreId 0 disables the coalesced "others" suffix.
        return getOriginatorGroupSpan(context, alert, resId, 0, placeholders);
    }

    private SpannableString getOriginatorGroupSpan(Context context, AlertResponse alert, int resId, int moreId, GroupPlaceholders placeholders) {

        if (resId == 0) {
            return null;
        }

        String format = context.getString(resId);
        List<UserResponse> originators = alert.getEmbedded().getOriginators();
        GroupResponse group = getGroup(alert);
        // An alert without a group fills the group slot with an empty string.
        CharSequence groupText = group != null ? getBoldSpannable(group.getName()) : "";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        switch (placeholders) {
            case ORIGINATOR_GROUP:
                // get(0) throws on an empty originators list; the exception surfaces in
                // getAlertText.
                SpannableString originatorGroup = getBoldSpannable(originators.get(0).getFullName());
                spannableStringBuilder.append(formatter.formatSpannableString(format, originatorGroup, groupText));
                break;
            case ORIGINATOR:
                SpannableString originatorName = getBoldSpannable(originators.get(0).getFullName());
                spannableStringBuilder.append(formatter.formatSpannableString(format, originatorName));
                break;
            case GROUP:
                spannableStringBuilder.append(formatter.formatSpannableString(format, groupText));
                break;
        }

        // With 4 coalesced alerts the "more" string is formatted with 3, the count beyond the one
        // named.
        if (alert.getNumCoalesced() > 1 && moreId != 0) {
            String others = String.format(context.getString(moreId), alert.getNumCoalesced() - 1);
            spannableStringBuilder.append(" ").append(others);
        }

        // Every group sentence ends with a period added here.
        spannableStringBuilder.append(".");

        return SpannableString.valueOf(spannableStringBuilder);
    }

    /**
     * A single embedded group wins; otherwise the first of the group list is used, and null when
     * neither exists.
     */
    private GroupResponse getGroup(AlertResponse alert) {
        AlertResponse.Embedded embedded = alert.getEmbedded();
        GroupResponse response = null;
        if (embedded.getGroup() != null) {
            response = embedded.getGroup();
        } else if (null != embedded.getGroups() && !embedded.getGroups().isEmpty()) {
            response = embedded.getGroups().get(0);
        }
        return response;
    }

    private String getGroupType(AlertResponse alert) {
        GroupResponse group = getGroup(alert);
        // Gives the provider an empty type rather than null when there is no group.
        return (null != group) ? group.getGroupType() : "";
    }

    /**
     * Names at most two originators in bold, joined by the localized join string. Shown names are
     * capped by the list size, but the remainder counts from numOriginators: with numOriginators 5
     * and three listed users the result is "A, B join 3". With numOriginators 4 and one listed
     * user only "A" appears. Zero gives null and an error log.
     */
    private SpannableString getStyledOriginators(Context context, AlertResponse alert, SpannableStringFormatter formatter) {
        SpannableString originators;

        int numOriginators = alert.getNumOriginators();
        List<UserResponse> alertOriginators = alert.getEmbedded().getOriginators();
        int extractedNumOriginators = Math.min(numOriginators, alertOriginators.size());
        SpannableString others = new SpannableString(context.getString(R.string.NOTIFICATION_ALERT_JOIN_STRING));

        // Case 2 renders "A join B"; the default needs at least two listed users.
        switch (extractedNumOriginators) {
            case 0:
                originators = null;
                Log.e(TAG, "Originators empty");
                break;
            case 1:
                originators = getBoldSpannable(alertOriginators.get(0).getFullName());
                break;
            case 2:
                originators = formatter.formatSpannableString("%1$s %2$s %3$s",
                        getBoldSpannable(alertOriginators.get(0).getFullName()),
                        others,
                        getBoldSpannable(alertOriginators.get(1).getFullName()));
                break;
            default:
                originators = formatter.formatSpannableString("%1$s, %2$s %3$s %4$s",
                        getBoldSpannable(alertOriginators.get(0).getFullName()),
                        getBoldSpannable(alertOriginators.get(1).getFullName()),
                        others,
                        String.valueOf(numOriginators - 2));
        }

        return originators;
    }

    private SpannableString getSimpleSpan(Context context, int resId) {

        // An id of 0 means the provider has no text for this alert.
        if (resId == 0) {
            return null;
        }

        return new SpannableString(context.getString(resId));
    }

    private boolean isOriginatorAlsoAuthor(int numOriginators, AlertResponse alert) {
        // Only a single originator can match, and a missing message or an empty originators list
        // never does.
        if (numOriginators != 1 || alert.getEmbedded().getOriginators().isEmpty() || alert.getEmbedded().getMessage() == null) {
            return false;
        }
        UserResponse originator = alert.getEmbedded().getOriginators().get(0);
        UserResponse author = alert.getEmbedded().getMessage().getEmbedded().getAuthor();
        // The message's embedded author must be non-null; an originator with a null eid throws.
        return originator.getEid().equals(author.getEid());
    }

    private SpannableString getBoldSpannable(String source) {

        if (source == null) {
            // A null name becomes an empty, unstyled span, so formatting never gets null from
            // here.
            return new SpannableString("");
        }

        SpannableString spannable = new SpannableString(source);
        // SPAN_INCLUSIVE_EXCLUSIVE makes text later inserted at the start bold, but not text added
        // at the end.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, source.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Citations only on content which original message has it cited.
     */
    private String getCitedContent(MessageResponse message) {
        // Starts empty, so a null message, an uncited type or a missing title all yield an empty
        // citation.
        String citation = "";
        if (null == message) {
            return citation;
        }
        CitedContent citedContentType = getCitedContentType(message.getMessageType());
        // A title counts only when non-empty, while a body is taken even when empty; both end up
        // skipped later if empty.
        if (citedContentType.equals(CitedContent.TITLE) && message.getTitle() != null && !message.getTitle().isEmpty()) {
            citation = message.getTitle();
        } else if (citedContentType.equals(CitedContent.BODY) && message.getBody() != null) {
            citation = message.getBody();
        }

        if (citation != null && !citation.isEmpty()) {
            // E.g. "Hello\n\n  world " becomes "Hello world".
            citation = whitespacePattern.matcher(citation).replaceAll(" ").trim();
        }

        return citation;
    }

    private void appendCitedContent(SpannableStringBuilder prettyAlertString, String citation) {
        // An empty or null citation appends nothing, leaving the sentence unquoted.
        if (citation != null && !citation.isEmpty()) {
            prettyAlertString.append(": \"");
            prettyAlertString.append(citation);
            prettyAlertString.append("\"");
        }
    }

    private CitedContent getCitedContentType(String messageType) {
        if (null == messageType) {
            return CitedContent.NONE;
        }

        // update and comment cite the body; news, event and poll cite the title; file, app_update
        // and unknown types cite nothing.
        switch (messageType) {
            case "update":
                return CitedContent.BODY;
            case "news":
                return CitedContent.TITLE;
            case "file":
                return CitedContent.NONE;
            case "event":
                return CitedContent.TITLE;
            case "poll":
                return CitedContent.TITLE;
            case "app_update":
                return CitedContent.NONE;
            case "comment":
                return CitedContent.BODY;
        }
        return CitedContent.NONE;
    }

    private GroupPlaceholders getGroupPlaceholders(AlertResponse.AlertType alertType) {
        GroupPlaceholders placeholders;
        // Approval and denial name only the group; every other type named here gets originator and
        // group.
        switch (alertType) {
            case GROUP_MEMBERSHIP_APPROVAL:
                placeholders = GroupPlaceholders.GROUP;
                break;
            case GROUP_MEMBERSHIP_DENIAL:
                placeholders = GroupPlaceholders.GROUP;
                break;
            default:
                placeholders = GroupPlaceholders.ORIGINATOR_GROUP;
                break;
        }
        return placeholders;
    }

    /**
     * Argument layouts for getFormattedSpan: ONE takes originators, TWO_* add author, app or
     * citation, and the TITLE variants take one bold name plus the citation.
     */
    enum Placeholders {
        ONE,
        TWO_AUTHOR,
        TWO_APP,
        TWO_CITATION,
        AUTHOR_TITLE,
        ORIGINATOR_TITLE
    }

    /**
     * Which part of a message, if any, is quoted in the alert.
     */
    enum CitedContent {
        NONE,
        TITLE,
        BODY
    }

    /**
     * Argument layouts for getOriginatorGroupSpan, each naming only the first originator.
     */
    enum GroupPlaceholders {
        ORIGINATOR,
        GROUP,
        ORIGINATOR_GROUP
    }
}
