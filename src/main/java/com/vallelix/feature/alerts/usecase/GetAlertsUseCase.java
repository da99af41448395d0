/*
 * Loads one page of alerts for a network through AlertRepository, drops alert types that are not
 * supported, and logs a warning about malformed mention alerts. getAlerts turns the cursor alert's
 * creation time into a date string, and the repository's success callback works out the last-page
 * flag and then runs filterUnsupportedAlerts. That method calls isSupported for each alert and
 * then reportErrors. isSupported and reportErrors share the alertsWithErrors list: the first fills
 * it during a filter pass and the second logs it and empties it right after.
 */
package com.vallelix.feature.alerts.usecase;

import com.vallelix.module.data.model.api.response.AlertResponse;
import com.vallelix.storage.repository.alert.AlertRepository;
import com.vallelix.util.Logger;

import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class GetAlertsUseCase {

    public static final String TAG = "GetAlertsUseCase";

    public interface Listener {

        void onSuccess(List<AlertResponse> alerts, boolean isLastPage);

        void onFailure(Throwable error);
    }

    private final AlertRepository repository;
    /**
     * Holds the mention alerts rejected for lacking a message type during the current filter pass.
     * It carries state between isSupported calls and is emptied by reportErrors at the end of each
     * pass.
     */
    private final List<AlertResponse> alertsWithErrors = new ArrayList<>();

    @Inject
    public GetAlertsUseCase(AlertRepository repository) {
        this.repository = repository;
    }

    /**
     * Gets {@link AlertResponse}s from a network ignoring types that are not supported.
     *
     * @param highestCreationDateAlert from a previous page of results, sent when requesting items older than itself.
     * @param pageSize number of elements per page
     */
    public void getAlerts(String networkEId, AlertResponse highestCreationDateAlert, int pageSize, Listener listener) {
        // A null cursor means the first page and is sent as a null date. Otherwise the creation
        // time is written as an ISO-8601 UTC instant with exactly three fractional-second digits,
        // so milliseconds always appear, even when they are zero.
        String createdDate = highestCreationDateAlert == null ? null :
                new DateTimeFormatterBuilder().appendInstant(3).toFormatter().withLocale(Locale.US)
                        .format(highestCreationDateAlert.getCreated());
        repository.getAlerts(networkEId, pageSize, createdDate,
                alerts -> {
                    // The flag uses the unfiltered count, so a full page stays non-last even when
                    // filtering shrinks it. With pageSize 20 and 20 returned alerts of which 3 are
                    // unsupported, the listener gets 17 alerts and isLastPage false.
                    boolean isLastPage = alerts.size() < pageSize;
                    listener.onSuccess(filterUnsupportedAlerts(alerts, networkEId), isLastPage);
                }, listener::onFailure);
    }

    /**
     * Keeps only the alerts that isSupported accepts, in their original order, and returns null
     * for a null list. reportErrors must run after the loop, because the loop is what fills
     * alertsWithErrors.
     */
    private List<AlertResponse> filterUnsupportedAlerts(List<AlertResponse> alerts, String networkEId) {
        if (alerts == null) {
            return null;
        }
        List<AlertResponse> filtered = new ArrayList<>();
        for (AlertResponse alert : alerts) {
            if (isSupported(alert)) {
                filtered.add(alert);
            }
        }
        reportErrors(networkEId);
        return filtered;
    }

    private void reportErrors(String networkEId) {
        // If no mentions were rejected in this pass, nothing is logged.
        if (alertsWithErrors.size() == 0) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("networkEid:").append(networkEId).append(", ");
        // Entries are never null, because isSupported returns early on null before it adds
        // anything, so the guard below only leaves the fields empty. messageEid can still be set
        // when the embedded message exists but has no type.
        for (AlertResponse alert : alertsWithErrors) {
            String alertEid = "";
            String messageEid = "";
            String created = "";
            if (alert != null) {
                alertEid = alert.getEid();
                if (alert.getEmbedded() != null && alert.getEmbedded().getMessage() != null) {
                    messageEid = alert.getEmbedded().getMessage().getEid();
                }
                created = alert.getCreated().toString();
            }
            builder.append("{alertEid:").append(alertEid).append(", messageEid:").append(messageEid).append(", created:").append(created).append("}, ");
        }
        Logger.reportWarning(TAG, "Invalid Alerts in call: " + alertsWithErrors.size()
                + " (alertType=Mention, embedded message=null) " + builder);
        // Clearing makes each warning cover a single page; without it, later reports would repeat
        // earlier alerts.
        alertsWithErrors.clear();
    }

    /**
     * Rejects null alerts and null types. MENTION needs a non-null message type other than
     * app_update, the two group types are always rejected, and every other type passes.
     */
    private boolean isSupported(AlertResponse alertResponse) {
        if (alertResponse == null) {
            return false;
        }

        if (alertResponse.getAlertType() == null) {
            return false;
        }

        String messageType = null;
        if (alertResponse.getEmbedded() != null && alertResponse.getEmbedded().getMessage() != null &&
                alertResponse.getEmbedded().getMessage().getMessageType() != null) {
            messageType = alertResponse.getEmbedded().getMessage().getMessageType();
        }

        switch (alertResponse.getAlertType()) {
            case MENTION:
                // This is the only case that records an alert for reporting; app_update mentions
                // are dropped without a record.
                if (messageType == null) {
                    alertsWithErrors.add(alertResponse);
                    return false;
                }
                return !messageType.equals("app_update");
            case GROUP_MEMBERSHIP_REQUEST:
            case ORPHANED_GROUP:
                return false;
            default:
                return true;
        }
    }
}
