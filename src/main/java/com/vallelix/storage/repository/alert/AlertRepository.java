package com.vallelix.storage.repository.alert;

import androidx.annotation.Nullable;

import com.vallelix.module.data.model.api.response.AlertResponse;

import java.util.List;

/**
 * The user's alerts (inbox) of a network through the callback API of the web service. Results
 * and errors arrive only through the listeners.
 */
public interface AlertRepository {

    /**
     * One page of alerts, newest first.
     *
     * @param createdBefore ISO-8601 creation time of the last alert already shown, or null for the
     *                      first page
     */
    void getAlerts(String networkEid, int limit, @Nullable String createdBefore, AlertsListener listener, ErrorListener errorListener);

    void markAlertRead(String networkEid, String alertEid, SuccessListener listener, ErrorListener errorListener);

    void markAllAlertsRead(String networkEid, SuccessListener listener, ErrorListener errorListener);

    interface AlertsListener {
        void onSuccess(List<AlertResponse> alerts);
    }

    interface SuccessListener {
        void onSuccess();
    }

    interface ErrorListener {
        void onFailure(Throwable error);
    }
}
