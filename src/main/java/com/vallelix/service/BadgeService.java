package com.vallelix.service;

import android.util.Log;

import androidx.annotation.NonNull;

import com.vallelix.module.data.model.api.response.NetworkResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Service that keeps up-to-date with counters from realtime notifications and stores those in the
 * {@link NetworkResponse}.
 */
@Singleton
public class BadgeService {

    private static final String TAG = "BadgeService";

    @Inject NotificationBus notificationBus;

    public interface Listener {
        void onBadgeChange(NetworkResponse network);
    }

    private NetworkResponse network;
    private final List<Listener> listeners = new ArrayList<>();

    @Inject
    public BadgeService() {
    }

    public void addListener(@NonNull Listener listener) {
        listeners.add(listener);
    }

    public void init(@NonNull String profileId, @NonNull final NetworkResponse network) {

        final String networkId = network.getEid();
        Log.d(TAG, "init(accountId = " + profileId + ", networkId = " + networkId + ")");

        this.network = network;

        // Subscribe to alerts channel
        notificationBus.subscribe("alerts:" + profileId, object -> onAlertEventReceived(networkId, object));

        // Subscribe to message channel
        notificationBus.subscribe("messages:" + profileId, object -> onMessageEventReceived(networkId, object));

    }

    private void onAlertEventReceived(@NonNull String networkId, @NonNull JSONObject object) {
        Log.d(TAG, "Notification on alerts channel: " + object);
        if (object.has("numUnreadAlertsCoalesced") && object.optString("network").equals(networkId)) {
            setNumUnreadAlertsCoalesced(object.optInt("numUnreadAlertsCoalesced"));
        }
    }

    private void onMessageEventReceived(@NonNull String networkId, @NonNull JSONObject object) {
        Log.d(TAG, "Notification on messages channel: " + object);

        if (isPrivateMessageEvent(object)
                && object.has("numUnreadConversations")
                && object.optString("network").equals(networkId)) {
            setNumUnreadConversations(object.optInt("numUnreadConversations"));
        }
    }

    private static boolean isPrivateMessageEvent(JSONObject object) {
        String messageType = object.optString("messageType");
        String event = object.optString("event");
        boolean isUpdate = messageType.equals("private") && event.equals("create");
        boolean isRead = event.equals("read");
        boolean hasConversation = object.has("conversation");
        return hasConversation && (isUpdate || isRead);
    }

    private void notifyListeners() {
        for (Listener listener : listeners) {
            listener.onBadgeChange(network);
        }
    }

    public void removeListener(@NonNull Listener listener) {
        listeners.remove(listener);
    }

    public void setNumUnreadAlertsCoalesced(int numUnreadAlertsCoalesces) {
        if (network != null) {
            network = network.withNumUnreadAlertsCoalesced(numUnreadAlertsCoalesces);
        }
        notifyListeners();
    }

    public void setNumUnreadConversations(int numUnreadConversations) {
        if (network != null) {
            network = network.withNumUnreadConversations(numUnreadConversations);
        }
        notifyListeners();
    }

}
