/*
 * Fulfils AlertRepository with asynchronous Retrofit calls on the web service. getAlerts builds
 * its query from the embed map, adds the paging anchor when there is one, and hands the alert list
 * or the failure to the matching listener. Both mark-read calls share one callback that reports
 * either success or failure.
 */
package com.vallelix.storage.repository.alert;

import androidx.annotation.Nullable;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.response.AlertsCollectionResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bridges the alert endpoints of the web service to the listeners. Alerts are not stored locally:
 * the inbox always shows what the service returns.
 */
public class AlertRepositoryImpl implements AlertRepository {

    private final VallelixService service;
    private final AlertListEmbedProvider embedProvider;

    public AlertRepositoryImpl(VallelixService service, AlertListEmbedProvider embedProvider) {
        this.service = service;
        this.embedProvider = embedProvider;
    }

    @Override
    public void getAlerts(String networkEid, int limit, @Nullable String createdBefore,
                          final AlertsListener listener, final ErrorListener errorListener) {
        // The provider returns a new HashMap on each call, so the created_before entry added below
        // stays in this request only.
        Map<String, String> params = embedProvider.getEmbed();
        // Without an anchor the newest page is returned.
        if (createdBefore != null) {
            params.put("created_before", createdBefore);
        }
        service.getAlerts(networkEid, limit, params).enqueue(new Callback<AlertsCollectionResponse>() {
            @Override
            public void onResponse(Call<AlertsCollectionResponse> call, Response<AlertsCollectionResponse> response) {
                AlertsCollectionResponse alerts = response.body();
                // Retrofit delivers error statuses here too; those have no body.
                if (alerts == null) {
                    // The HTTP status is not passed on; the error listener gets only this generic
                    // message.
                    errorListener.onFailure(new Throwable("response body empty"));
                    return;
                }
                // Passes on the list held by the collection response as is, with no sorting or
                // filtering here.
                listener.onSuccess(alerts.getAlerts());
            }

            @Override
            public void onFailure(Call<AlertsCollectionResponse> call, Throwable t) {
                // Network and conversion failures reach the caller with the throwable Retrofit
                // supplied.
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void markAlertRead(String networkEid, String alertEid, final SuccessListener listener, final ErrorListener errorListener) {
        service.markAlertRead(networkEid, alertEid).enqueue(voidCallback(listener, errorListener));
    }

    @Override
    public void markAllAlertsRead(String networkEid, final SuccessListener listener, final ErrorListener errorListener) {
        service.markAllAlertsRead(networkEid).enqueue(voidCallback(listener, errorListener));
    }

    /**
     * Used by both mark-read calls. onResponse calls onSuccess for every reply whatever its status
     * code, and only failures delivered to onFailure reach errorListener.
     */
    private static Callback<Void> voidCallback(final SuccessListener listener, final ErrorListener errorListener) {
        return new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                listener.onSuccess();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                errorListener.onFailure(t);
            }
        };
    }
}
