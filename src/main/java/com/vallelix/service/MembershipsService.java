package com.vallelix.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallelix.module.data.model.ModelExtensions;
import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.group.GroupRepository;
import com.vallelix.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MembershipsService implements NotificationBus.ChannelListener {

    public interface MembershipListener {

        void onAddGroup(@NonNull GroupResponse group);

        void onRemoveGroup(@NonNull GroupResponse group);
    }

    public interface InitializationListener {

        void onGroupsInitialized(@NonNull List<GroupResponse> groups);
    }

    public static final String TAG = "MembershipsService";

    private final NotificationBus notificationBus;
    private final IDBHandler dbHandler;
    private final GroupRepository groupRepo;
    private final Logger log;
    private final List<MembershipListener> membershipListeners;
    private final Set<InitializationListener> initializationListeners;

    private boolean isGroupsInitialized;
    private List<GroupResponse> groups;

    private String networkId;
    private String userProfileId;

    @Inject
    public MembershipsService(IDBHandler dbHandler, GroupRepository groupRepo, Logger log, NotificationBus notificationBus) {
        log.setTag(MembershipsService.class.getName());
        this.dbHandler = dbHandler;
        this.groupRepo = groupRepo;
        this.log = log;
        this.notificationBus = notificationBus;

        membershipListeners = new ArrayList<>();
        initializationListeners = new HashSet<>();
    }

    public void addMembershipListener(@NonNull MembershipListener listener) {
        membershipListeners.add(listener);
    }

    public void addInitializationListener(@NonNull InitializationListener listener) {
        initializationListeners.add(listener);
        if (isGroupsInitialized && groups != null) {
            listener.onGroupsInitialized(groups);
        }
    }

    private void fetchAndAddGroup(@NonNull final String groupId) {
        if (networkId == null || groupId == null) {
            log.reportWithParams("Null value!", networkId != null, groupId != null);
            return;
        }
        groupRepo.getGroup(networkId, groupId, group -> {
            log.debug("Adding group " + groupId);
            if (groups != null && !groups.contains(group)) {
                groups.add(group);
                for (MembershipListener listener : membershipListeners) {
                    listener.onAddGroup(group);
                }
            }
        }, exception -> log.error("Could not add group " + groupId, exception));
    }

    public void fetchGroups(@NonNull final String networkId, @NonNull final String userProfileId) {
        if (networkId == null || userProfileId == null) {
            log.reportWithParams("Null value!", networkId != null, userProfileId != null);
            return;
        }
        groupRepo.getGroupsAggregate(networkId, networkAggregateResponse -> {
            setGroups(networkId, userProfileId, networkAggregateResponse.getMyGroups());
        }, exception -> {
            log.report("Could not update groups; relying on database", exception);
            setGroups(networkId, userProfileId, dbHandler.getMyGroups(null));
        });
    }

    /**
     * @param eid Group id to search for
     * @return group with given id or null
     */
    @Nullable
    private GroupResponse getGroupById(@NonNull final String eid) {
        if (groups == null) {
            return null;
        }
        for (GroupResponse group : groups) {
            if (eid.equals(group.getEid())) {
                return group;
            }
        }
        return null;
    }

    @NonNull
    public List<GroupResponse> getGroups() {
        return groups == null ? Collections.<GroupResponse>emptyList() : groups;
    }
    public boolean isMemberOfEnterpriseGroup() {
        if (groups == null) return false;

        for (GroupResponse group : groups) {
            String userRole = group.getEndUserMetadata().getRole();
            boolean isCommunityGroup = ModelExtensions.isBasicGroup(group);
            boolean isMemberOfGroup = "member".equals(userRole) || "admin".equals(userRole);
            if (!isCommunityGroup && isMemberOfGroup) {
                return true;
            }
        }

        return false;
    }

    private void onGroupMembershipCreated(@NonNull final JSONObject notification) {
        String groupId = notification.optString("group");
        GroupResponse group = getGroupById(groupId);
        if (group == null) {
            String role = notification.optString("role");
            if (!"invitee".equals(role) && !"wannabee".equals(role)) {
                fetchAndAddGroup(groupId);
            }
        }
    }

    private void onGroupMembershipDeleted(@NonNull final JSONObject notification) {
        if (groups == null) {
            // Canonical groups list hasn't been initialized yet
            log.reportWithParams("Null value!", "groups");
            return;
        }
        String groupid = notification.optString("group");
        String event = notification.optString("event");
        String role = notification.optString("role");
        if (groupid.isEmpty() || event.isEmpty()) {
            log.reportWithParams("Empty value!", !groupid.isEmpty(), !event.isEmpty());
            return;
        }
        GroupResponse group;
        group = getGroupById(groupid);
        if (group == null) {
            return;
        }
        groups.remove(group);
        for (MembershipListener listener : membershipListeners) {
            listener.onRemoveGroup(group);
        }
        // Guest memberships are not refetched
        if (role.equals("guest")) {
            return;
        }
        // Fetch potential new group
        refetchGroup(groupid);
    }

    private void onGroupMembershipRoleChanged(@NonNull final JSONObject notification) {
        final String groupid = notification.optString("group");
        GroupResponse group;
        group = getGroupById(groupid);
        if (group != null) {
            refetchGroup(groupid);
        } else {
            String role = notification.optString("role");
            if (!"invitee".equals(role) && !"wannabee".equals(role)) {
                fetchAndAddGroup(groupid);
            }
        }
    }

    @Override
    public void onNotification(@NonNull final JSONObject notification) {
        if (userProfileId == null) {
            log.reportWithParams("Null value!", "userProfileId");
            return;
        }
        if (!userProfileId.equals(notification.optString("user"))) {
            // Notification is not targeted at currently logged in account
            return;
        }
        String event = notification.optString("event");
        log.debug("Received membership update. Event=" + event);
        if ("group".equals(notification.optString("rev"))) {
            switch (event) {
                case "create":
                    onGroupMembershipCreated(notification);
                    break;
                case "delete":
                    onGroupMembershipDeleted(notification);
                    break;
                case "role_change":
                    onGroupMembershipRoleChanged(notification);
                    break;
                default:
                    log.debug("Unknown membership event: " + event);
            }
        }
    }
    private void refetchGroup(final String groupId) {
        if (networkId == null) {
            log.reportWithParams("Null value!", "networkId");
            return;
        }
        groupRepo.getGroup(networkId, groupId, group -> {
            log.debug("Updated permissions for group " + groupId);
        }, exception -> {
            log.error("Could not update permissions for group " + groupId, exception);
        });
    }

    public void removeMembershipListener(@NonNull MembershipListener listener) {
        membershipListeners.remove(listener);
    }

    public void removeInitializationListener(@NonNull InitializationListener listener) {
        initializationListeners.remove(listener);
    }

    public void resetGroups() {
        if (networkId == null || userProfileId == null || groups == null) {
            log.info("Null value in resetGroups()");
        }
        if (groups != null) {
            for (GroupResponse group : groups) {
                for (MembershipListener listener : membershipListeners) {
                    listener.onRemoveGroup(group);
                }
            }
        }
        if (networkId != null && userProfileId != null) {
            notificationBus.unsubscribe(
                    "my_memberships:" + userProfileId + ":" + networkId,
                    this);
        }
        groups = null;

        isGroupsInitialized = false;
        networkId = null;
        userProfileId = null;

    }

    public void setGroups(@NonNull String networkId, @NonNull String userProfileId, @NonNull List<GroupResponse> groups) {
        if (networkId == null || userProfileId == null || groups == null) {
            log.reportWithParams("Null parameter!", networkId != null, userProfileId != null, groups != null);
            return;
        }
        this.groups = groups;
        this.networkId = networkId;
        this.userProfileId = userProfileId;

        notifyInitialized(groups);
        notificationBus.subscribe(
                "my_memberships:" + userProfileId + ":" + networkId,
                this);

        // Forward to any existing listeners
        for (MembershipListener listener : membershipListeners) {
            for (GroupResponse group : groups) {
                listener.onAddGroup(group);
            }
        }
    }

    private void notifyInitialized(@NonNull List<GroupResponse> groups) {
        if (!isGroupsInitialized) {
            isGroupsInitialized = true;
            for (InitializationListener listener : initializationListeners) {
                listener.onGroupsInitialized(groups);
            }
        }
    }
}
