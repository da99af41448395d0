package com.vallelix.service;

import androidx.annotation.NonNull;

import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.usecase.TimelineType;
import com.vallelix.util.Logger;

import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;

public class TimelineWatcher implements MembershipsService.MembershipListener {

    public static final String TAG = "TimelineWatcher";

    private final MembershipsService membershipsService;
    private final NotificationBus notificationBus;

    private NotificationBus.ChannelListener channelListener;

    private TimelineType timelineType;
    private String networkId;
    private String groupId;
    private String userId;

    @Inject
    public TimelineWatcher(@NonNull final MembershipsService membershipsService,
                           @NonNull final NotificationBus notificationBus) {
        this.membershipsService = membershipsService;
        this.notificationBus = notificationBus;
    }

    public void destroy() {
        for (String channel : getNotificationChannels()) {
            notificationBus.unsubscribe(channel, channelListener);
        }
        if (timelineType == TimelineType.NETWORK) {
            membershipsService.removeMembershipListener(this);
        }
    }

    private List<String> getNotificationChannels() {
        List<String> channels = new ArrayList<>();
        switch (timelineType) {
            case NETWORK:
                channels.add("network_timeline:" + networkId);
                for (GroupResponse group : membershipsService.getGroups()) {
                    channels.add("group_timeline:" + group.getEid() + ":" + networkId);
                }
                break;
            case GROUP:
                channels.add("group_timeline:" + groupId + ":" + networkId);
                break;
            case USER:
                channels.add("user_timeline:" + userId + ":" + networkId);
            default:
        }
        return channels;
    }

    @Override
    public void onAddGroup(@NonNull final GroupResponse group) {
        notificationBus.subscribe("group_timeline:" + group.getEid() + ":" + networkId, channelListener);
    }

    @Override
    public void onRemoveGroup(@NonNull final GroupResponse group) {
        notificationBus.unsubscribe("group_timeline:" + group.getEid() + ":" + networkId, channelListener);
    }

    public void watch(@NonNull final NotificationBus.ChannelListener listener,
                      final TimelineType timelineType,
                      final String networkId,
                      final String groupId,
                      final String userId) {

        this.channelListener = listener;
        this.timelineType = timelineType;
        this.networkId = networkId;
        this.groupId = groupId;
        this.userId = userId;

        List<String> channels = getNotificationChannels();
        for (String channel : channels) {
            Logger.debug(TAG, "Subscribing to channel " + channel);
            notificationBus.subscribe(channel, listener);
        }

        if (timelineType == TimelineType.NETWORK) {
            membershipsService.addMembershipListener(this);
        }
    }
}
