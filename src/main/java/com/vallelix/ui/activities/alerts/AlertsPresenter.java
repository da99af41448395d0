/*
 * Drives an alerts screen: it pages alerts from GetAlertsUseCase into a kept list, keeps that list
 * in step with the attached AlertsView, and turns alert taps into navigation chosen by alert type
 * and message type. The view attaches with bind and detaches with unbind. The fetch, join and
 * leave callbacks check for the view and, when it is gone, set isReloadNeeded so the next
 * onViewReady fetches afresh. The isLoading flag blocks taps, refreshes and join or leave requests
 * while a request runs, and lastAlert is the cursor for the next page.
 */
package com.vallelix.ui.activities.alerts;

import com.vallelix.api.ApiJsonResponseParsers;
import com.vallelix.controller.adapter.delegates.AlertAdapterDelegate;
import com.vallelix.module.data.model.api.response.AlertResponse;
import com.vallelix.module.data.model.api.response.ApplicationResponse;
import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.module.data.model.domain.AppEntry;
import com.vallelix.module.data.model.domain.ModelMappersKt;
import com.vallelix.module.data.model.domain.UserModel;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.usecase.GetAlertsUseCase;
import com.vallelix.usecase.JoinGroupUseCase;
import com.vallelix.usecase.LeaveGroupUseCase;
import com.vallelix.usecase.MarkAlertReadUseCase;
import com.vallelix.usecase.MarkAlertsReadUseCase;

import java.util.ArrayList;
import java.util.List;

public class AlertsPresenter implements AlertAdapterDelegate.AlertClickListener {

    /**
     * Page sizes: a first-page load asks for 12 alerts, and each following page asks for 30,
     * counted on from lastAlert.
     */
    private static final int INITIAL_LIMIT = 12;
    private static final int PAGINATION_LIMIT = 30;
    /**
     * Another page is wanted once a bound row is fewer than this many rows from the end of the
     * kept list.
     */
    private static final int LAZY_LOADING_TRIGGER = 2;

    private AlertsView view;
    private JoinGroupUseCase joinGroupUseCase;
    private LeaveGroupUseCase leaveGroupUseCase;
    private GetAlertsUseCase getAlertsUseCase;
    private MarkAlertsReadUseCase markAlertsReadUseCase;
    private MarkAlertReadUseCase markAlertReadUseCase;
    /**
     * Cursor for paging: the last alert of the most recent non-empty page. A null value makes the
     * next load start from the first page.
     */
    private AlertResponse lastAlert;

    /**
     * Starts true so the first onViewReady fetches. It is set true again whenever a callback finds
     * no view attached, or when the server reports that the terms are not accepted.
     */
    private boolean isReloadNeeded = true;
    private String networkEid;
    private List<AlertResponse> alerts;
    private boolean isListComplete;
    /**
     * isLoading also covers join and leave requests and gates user actions, while isLoadingAlerts
     * tracks only the alert fetch and gates paging.
     */
    private boolean isLoading;
    private boolean isLoadingAlerts;

    public AlertsPresenter(
            JoinGroupUseCase joinGroupUseCase,
            LeaveGroupUseCase leaveGroupUseCase,
            GetAlertsUseCase getAlertsUseCase,
            MarkAlertsReadUseCase markAlertsReadUseCase,
            MarkAlertReadUseCase markAlertReadUseCase) {
        this.joinGroupUseCase = joinGroupUseCase;
        this.leaveGroupUseCase = leaveGroupUseCase;
        this.getAlertsUseCase = getAlertsUseCase;
        this.markAlertsReadUseCase = markAlertsReadUseCase;
        this.markAlertReadUseCase = markAlertReadUseCase;
        alerts = new ArrayList<>();
    }

    public void setNetworkEid(String networkEid) {
        this.networkEid = networkEid;
    }

    public void bind(AlertsView view) {
        this.view = view;
    }

    public void initialize() {
        onViewReady();
    }

    public void unbind() {
        this.view = null;
    }

    /**
     * When no reload is pending, the screen is redrawn from the kept list, so returning to it
     * costs no request. An empty kept list only shows the empty view.
     */
    public void onViewReady() {
        if (isReloadNeeded) {
            load(true);
        } else if (alerts != null && !alerts.isEmpty()) {
            showAlerts(alerts);
        } else {
            updateEmptyView();
        }
    }

    /**
     * Does nothing without a view. A reload fetches 12 alerts and replaces the list. A non-reload
     * with a lastAlert fetches 30 alerts after it and appends them. A non-reload with no lastAlert
     * falls back to a first-page fetch that replaces the list.
     */
    public void load(final boolean isReload) {
        if (view == null) {
            return;
        }

        isLoading = true;
        isLoadingAlerts = true;
        view.setLoadingVisible(true);
        final boolean isLoadPages = !isReload && lastAlert != null;
        final int limit = isLoadPages ? PAGINATION_LIMIT : INITIAL_LIMIT;

        getAlertsUseCase.getAlerts(networkEid, isLoadPages ? lastAlert : null, limit, new GetAlertsUseCase.Listener() {
            @Override
            public void onSuccess(List<AlertResponse> alerts, boolean isListComplete) {
                // If the view left during the request, the results are dropped and the next
                // onViewReady reloads.
                if (view == null) {
                    isReloadNeeded = true;
                    return;
                }

                isReloadNeeded = false;
                AlertsPresenter.this.isLoading = false;
                isLoadingAlerts = false;
                AlertsPresenter.this.isListComplete = isListComplete;

                view.setLoadingVisible(false);
                view.setRefreshingVisible(false);
                // An empty page changes neither the kept list nor lastAlert. Only the
                // isListComplete flag from the server stops further paging.
                if (!alerts.isEmpty()) {
                    lastAlert = alerts.get(alerts.size() - 1);
                    if (isLoadPages) {
                        showAlertsAtEnd(alerts);
                    } else {
                        showAlerts(alerts);
                    }
                }
                updateEmptyView();
                // Every successful fetch, whether a page or a reload, marks the network's alerts
                // read on the server.
                markAlertsRead();
            }

            @Override
            public void onFailure(Throwable t) {
                if (view != null) {
                    isLoading = false;
                    isLoadingAlerts = false;
                    view.setLoadingVisible(false);
                    view.setRefreshingVisible(false);
                    view.showError(t);
                } else {
                    isReloadNeeded = true;
                }

                // This is checked apart from the view test, so a terms-not-accepted error forces a
                // reload on the next onViewReady even while the view stays attached.
                if (t instanceof ApiError && ((ApiError) t).getCode() == ApiError.Code.TOS_NOT_ACCEPTED) {
                    isReloadNeeded = true;
                }
            }
        });
    }

    private void markAlertsRead() {
        markAlertsReadUseCase.markAlertsRead(networkEid);
    }

    private void markAlertRead(String alertEid) {
        markAlertReadUseCase.markAlertRead(networkEid, alertEid);
    }

    public void onItemBound(int position) {
        // Example: with 12 alerts kept, binding position 11 gives 12 - 11 = 1, which is below 2
        // and calls load(false). Position 10 gives 2 and does not. A page already in flight, or a
        // list the server marked complete, also stops the call.
        if (view != null && alerts != null && alerts.size() - position < LAZY_LOADING_TRIGGER) {
            if (!isListComplete && !isLoadingAlerts) {
                load(false);
            }
        }
    }

    public void onRefreshRequested() {
        if (view == null)
            return;

        // A refresh during any running request only hides the spinner. Otherwise lastAlert is
        // cleared so the reload starts at the first page.
        if (isLoading) {
            view.setRefreshingVisible(false);
        } else {
            lastAlert = null;
            load(true);
        }
    }

    @Override
    public void onAlertClicked(AlertResponse alert, final int adapterPosition) {
        if (isLoading) {
            // No navigation while the alerts are being loaded or updated
            return;
        }

        // Marking comes before the type switch, so the alert is marked read on the server and in
        // the list even when no navigation follows, such as for a secret group or a missing
        // message.
        markAlertRead(alert.getEid());
        markAlertReadLocally(adapterPosition);

        UserResponse targetUser = null;
        GroupResponse targetGroup = null;
        MessageResponse targetMessage = null;
        if (alert.getEmbedded() != null) {
            targetGroup = alert.getEmbedded().getGroup();
            targetMessage = alert.getEmbedded().getMessage();

            // For a comment, navigation targets the message it belongs to, its embedded parent,
            // rather than the comment itself. If that parent is null, openMessage returns without
            // navigating.
            if (targetMessage != null && targetMessage.getMessageType() != null &&
                    targetMessage.getMessageType().equals("comment") && targetMessage.getEmbedded() != null) {
                targetMessage = targetMessage.getEmbedded().getParent();
            }

            List<UserResponse> originators = alert.getEmbedded().getOriginators();
            if (originators != null && originators.size() > 0) {
                // Only the first originator is used; it is the profile opened for invitation
                // accepted or declined alerts.
                targetUser = originators.get(0);
            }
        }

        // Alert types not listed here match no case, so the tap only marks the alert read.
        switch (alert.getAlertType()) {
            case NEW_COMMENT:
            case ALSO_COMMENTED:
            case LIKE:
            case MENTION:
            case MESSAGE_ACTIVITY_COMMENT:
            case NEW_UPDATE_TO_USER:
            case VIDEO_PROCESSING_COMPLETE:
            case EVENT_INVITATION:
            case EVENT_CANCELED:
            case EVENT_DETAILS_CHANGED:
            case EVENT_DATE_TIME_CHANGED:
            case EVENT_LOCATION_CHANGED:
            case EVENT_REMINDER_NOTIFICATION:
            case ALERT_MESSAGE_PIN_CHANGED:
            case ALERT_MESSAGE_UNPINNED:
            case ALERT_POLL_CREATED:
            case ALERT_POLL_ENDED:
            case SCHEDULED_NEWS_PUBLISHED:
            case TASK_CREATED:
            case TASK_COMPLETED:
                openMessage(targetMessage);
                break;
            case GROUP_INVITATION:
            case GROUP_MEMBERSHIP_APPROVAL:
            case GROUP_MEMBERSHIP_DENIAL:
            case REMOVED_FROM_GROUPS:
            case ADDED_TO_GROUPS:
                // Secret groups are never opened from an alert.
                if (!isHiddenGroup(targetGroup)) {
                    openGroup(targetGroup);
                }
                break;
            case GROUP_INVITATION_ACCEPTATION:
            case GROUP_INVITATION_DECLINATION:
                openUserProfile(targetUser);
                break;
            case APP:
                openApp(alert);
                break;
        }
    }

    @Override
    public void onGroupJoinClicked(final GroupResponse group, final String alertEid) {
        // A join needs an attached view, no running request and a group with a non-empty eid;
        // otherwise the click is ignored.
        if (view == null || isLoading) {
            return;
        }

        if (group != null && !group.getEid().isEmpty()) {
            isLoading = true;
            view.setLoadingVisible(true);
            joinGroupUseCase.joinGroup(networkEid, group, new JoinGroupUseCase.Listener() {
                @Override
                public void onSuccess(GroupResponse group) {
                    if (view != null) {
                        isLoading = false;
                        view.setLoadingVisible(false);
                        // On success the invitation alert is removed from the list by eid, and the
                        // view is told which group was joined.
                        removeAlert(alertEid);
                        view.showGroupInviteAccepted(group.getEid());
                    } else {
                        isReloadNeeded = true;
                    }
                }

                @Override
                public void onError(Throwable t, String groupEid) {
                    if (view != null) {
                        isLoading = false;
                        view.setLoadingVisible(false);
                        view.showError(t);
                    } else {
                        isReloadNeeded = true;
                    }
                }
            });
        }
    }

    @Override
    public void onGroupLeaveClicked(final GroupResponse group, final String alertEid) {
        if (view == null || isLoading) {
            return;
        }

        if (group != null && !group.getEid().isEmpty()) {
            // The type is read before the request so that the success callback can decide whether
            // the declined group may be navigated to. Any non-null type other than secret counts
            // as navigable.
            final String groupType = group.getGroupType();
            isLoading = true;
            view.setLoadingVisible(true);
            leaveGroupUseCase.leaveGroup(networkEid, group, new LeaveGroupUseCase.Listener() {
                @Override
                public void onSuccess(GroupResponse group) {
                    if (view != null) {
                        isLoading = false;
                        view.setLoadingVisible(false);
                        boolean isNavigableGroup = groupType != null && !groupType.equals("secret");
                        removeAlert(alertEid);
                        view.showGroupInviteDeclined(group.getEid(), isNavigableGroup);
                    } else {
                        isReloadNeeded = true;
                    }
                }

                @Override
                public void onError(Throwable t, String groupEid) {
                    if (view != null) {
                        isLoading = false;
                        view.setLoadingVisible(false);
                        view.showError(t);
                    } else {
                        isReloadNeeded = true;
                    }
                }
            });
        }
    }

    public void onGroupInviteAcceptedMessageClicked(String groupEid) {
        view.navigateToGroup(groupEid);
    }

    public void onGroupInviteDeclinedMessageClicked(String groupEid) {
        view.navigateToGroup(groupEid);
    }

    /**
     * Maps the message type to a screen: update, comment and app_update open the update screen,
     * while news, poll, task and event each open their own. Other types, a null type, or a missing
     * or empty eid do nothing.
     */
    private void openMessage(MessageResponse message) {
        if (message == null || message.getMessageType() == null ||
                message.getEid() == null || message.getEid().isEmpty()) {
            return;
        }

        if (view == null) {
            return;
        }

        switch (message.getMessageType()) {
            case "update":
            case "comment":
            case "app_update":
                view.navigateToUpdate(message.getEid());
                break;

            case "news":
                view.navigateToNews(message.getEid());
                break;

            case "poll":
                view.navigateToPoll(message.getEid());
                break;

            case "task":
                view.navigateToTask(message.getEid());
                break;

            case "event":
                view.navigateToEvent(message.getEid());
                break;
        }
    }

    private void openGroup(GroupResponse group) {
        if (group == null) {
            return;
        }

        if (view != null) {
            view.navigateToGroup(group.getEid());
        }
    }

    private void openUserProfile(UserResponse user) {
        if (user == null) {
            return;
        }

        if (view != null) {
            // The user response is mapped to a model only to read its state. Anonymized users are
            // not opened, and the view is told instead.
            if (ModelMappersKt.toModel(user).getUserState() != UserModel.UserState.ANONYMIZED) {
                view.navigateToUser(user.getEid());
            } else {
                view.blockNavigateToAnonymizedUser();
            }
        }
    }

    private void openApp(AlertResponse alert) {
        if (view == null || alert.getEmbedded() == null || alert.getEmbedded().getApp() == null) {
            return;
        }

        ApplicationResponse app = alert.getEmbedded().getApp();
        List<ApplicationResponse.Entry> entries = app.getEntries();
        if (entries == null) {
            return;
        }

        // Picks one entry from the app's entries; if none is chosen, nothing opens.
        ApplicationResponse.Entry bestEntry = ApiJsonResponseParsers.getBestAppEntry(entries, false);
        if (bestEntry == null) {
            return;
        }

        AppEntry appEntry = ApiJsonResponseParsers.getAppEntry(bestEntry, app.getEid());
        // Falls back to the literal name "app" when the app has no local name.
        String appName = app.getLocalName() != null ? app.getLocalName() : "app";
        view.navigateToApp(appEntry, appName, alert.getAppData());
    }

    /**
     * Reads the kept list, so it must run after that list changes. It dereferences view, so
     * callers need a bound view.
     */
    private void updateEmptyView() {
        if (alerts.isEmpty()) {
            view.showEmptyView();
        } else {
            view.hideEmptyView();
        }
    }

    /**
     * Keeps the page list object itself, so later appends and removals change that same list.
     */
    private void showAlerts(List<AlertResponse> alerts) {
        this.alerts = alerts;
        view.showAlerts(alerts);
    }

    /**
     * Appends a page and reports the new range. For example, with 12 alerts kept and 30 arriving,
     * the view gets onItemsAdded(12, 30).
     */
    private void showAlertsAtEnd(List<AlertResponse> alerts) {
        int previousSize = this.alerts.size();
        this.alerts.addAll(alerts);
        int addedCount = alerts.size();
        view.onItemsAdded(previousSize, addedCount);
    }

    /**
     * Removes only the first alert with that eid; an unknown eid leaves both the list and the view
     * unchanged.
     */
    private void removeAlert(String alertEid) {
        final int index = getFirstAlertIndex(alerts, alertEid);
        if (index >= 0) {
            alerts.remove(index);
            view.onItemRemoved(index);
            updateEmptyView();
        }
    }

    /**
     * Linear search that returns -1 when nothing matches.
     */
    private int getFirstAlertIndex(List<AlertResponse> alerts, String eid) {
        for (int i = 0; i < alerts.size(); i++) {
            if (alerts.get(i).getEid().equals(eid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts alerts whose isRead is false; an empty list gives 0.
     */
    private int getUnreadCount(List<AlertResponse> alerts) {
        int count = 0;
        for (AlertResponse alert : alerts) {
            if (!alert.isRead()) {
                count++;
            }
        }
        return count;
    }

    /**
     * The value from withIsRead(true) takes the old item's slot, and the view redraws just that
     * one row. adapterPosition must be a valid index into the kept list.
     */
    private void markAlertReadLocally(int adapterPosition) {
        AlertResponse oldItem = alerts.get(adapterPosition);
        AlertResponse newItem = oldItem.withIsRead(true);
        alerts.set(adapterPosition, newItem);
        if (view != null) {
            view.onItemsUpdated(adapterPosition, 1);
        }
    }

    /**
     * Only a non-null type equal to "secret" counts as hidden; a null group or a null type does
     * not.
     */
    private boolean isHiddenGroup(GroupResponse group) {
        return group != null && group.getGroupType() != null && group.getGroupType().equals("secret");
    }
}
