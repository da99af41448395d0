/*
 * Fetches one page of alerts for a network, drops the kinds that are not shown, and hands the rest
 * to a listener. getAlerts builds a created-from cursor from the previous page's last alert. Its
 * success callback decides whether this was the last page before it filters. isSupported rejects
 * alerts and collects mentions that lack a message type into alertsWithErrors. reportErrors runs
 * after each filter pass, logs one warning for that batch and then empties the list.
 */
package com.vallelix.usecase;

import com.vallelix.module.data.model.api.response.AlertResponse;
import com.vallelix.storage.repository.alert.AlertRepository;
import com.vallelix.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;

import javax.inject.Inject;

public class GetAlertsUseCase {
    public static final String TAG = GetAlertsUseCase.class.getSimpleName();
    private final AlertRepository repository;
    /**
     * Instance state shared across calls: isSupported fills it and only reportErrors empties it.
     */
    private List<AlertResponse> alertsWithErrors = new ArrayList<>();

    public interface Listener {
        void onSuccess(List<AlertResponse> alerts, boolean isLastItem);

        void onFailure(Throwable exc);
    }

    @Inject
    public GetAlertsUseCase(AlertRepository repository) {
        this.repository = repository;
    }

    /**
     * lastAlert null requests the first page with no created-from bound.
     */
    public void getAlerts(final String networkEid, AlertResponse lastAlert, final int pageSize, final Listener listener) {
        String createdFrom = null;

        if (lastAlert != null) {
            // appendInstant(3) prints the instant in ISO-8601 UTC form with exactly three
            // fractional-second digits.
            DateTimeFormatter formatter = new DateTimeFormatterBuilder().appendInstant(3).toFormatter().withLocale(Locale.US);

            createdFrom = formatter.format(lastAlert.getCreated());
        }

        repository.getAlerts(networkEid, pageSize, createdFrom, alertsResponse -> {
            // The count is taken before filtering. For example, with pageSize 20, if 20 arrive and
            // 3 are dropped, 17 are delivered and isLastItem is still false.
            boolean isLastItem = alertsResponse.size() < pageSize;
                listener.onSuccess(filterUnsupportedAlerts(alertsResponse, networkEid), isLastItem);
        }, throwable -> listener.onFailure(throwable));
    }

    /**
     * Returns null for null input; otherwise returns a new list holding the supported alerts in
     * their original order.
     */
    private List<AlertResponse> filterUnsupportedAlerts(List<AlertResponse> fetchedAlerts, String networdEid) {

        if (fetchedAlerts == null) {
            return null;
        }

        List<AlertResponse> filteredAlerts = new ArrayList<>();

        for (AlertResponse alert : fetchedAlerts) {
            if (isSupported(alert)) {
                filteredAlerts.add(alert);
            }
        }

        // Called after every pass, even one that added nothing, because reportErrors returns at
        // once when the list is empty.
        reportErrors(networdEid);
        return filteredAlerts;
    }

    /**
     * Builds one warning of the form networkEid:X, {alertEid:..., messageEid:..., created:...},
     * repeated for each collected alert.
     */
    private void reportErrors(String networdEid) {
        if (this.alertsWithErrors.size() == 0) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("networkEid:");
        builder.append(networdEid);
        builder.append(", ");
        for (AlertResponse alert : this.alertsWithErrors) {
            String alertEid = "";
            String messageEid = "";
            String created = "";
            if (alert != null) {
                alertEid = alert.getEid();
                // messageEid stays empty when the embedded part or its message is missing.
                if (alert.getEmbedded() != null && alert.getEmbedded().getMessage() != null) {
                    messageEid = alert.getEmbedded().getMessage().getEid();
                }
                created = alert.getCreated().toString();
            }
            builder.append("{alertEid:");
            builder.append(alertEid);
            builder.append(", messageEid:");
            builder.append(messageEid);
            builder.append(", created:");
            builder.append(created);
            builder.append("}, ");
        }
        int errorCount = this.alertsWithErrors.size();
        String networkInfo = builder.toString();
        String message = "Invalid Alerts in call: " + errorCount + " (alertType=Mention, embedded message=null) " + networkInfo;
        Logger.reportWarning(TAG, message);
        // Clearing makes each warning cover only the alerts gathered since the previous report.
        this.alertsWithErrors.clear();
    }

    /**
     * A null alert or null type is unsupported. ORPHANED_GROUP and GROUP_MEMBERSHIP_REQUEST are
     * always rejected. MENTION is accepted only with a message type other than app_update. Every
     * other type leaves the switch and returns true.
     */
    private boolean isSupported(AlertResponse alert) {
        if (alert == null || alert.getAlertType() == null) {
            return false;
        }

        String messageType = null;
        // messageType stays null if any link in the chain is missing, which sends a mention to the
        // error list.
        if (alert.getEmbedded() != null && alert.getEmbedded().getMessage() != null && alert.getEmbedded().getMessage().getMessageType() != null) {
            messageType = alert.getEmbedded().getMessage().getMessageType();
        }

        switch (alert.getAlertType()) {
            case ORPHANED_GROUP:
                return false;
            case GROUP_MEMBERSHIP_REQUEST:
                return false;
            case MENTION:
                // Mentions without an embedded message type are collected for the warning report
                if (messageType == null) {
                    this.alertsWithErrors.add(alert);
                    return false;

                } else {
                    // Mentions of type app_update are dropped without being reported.
                    return !messageType.equals("app_update");
                }
        }

        return true;
    }
}
