/*
 * Holds a paged list of alerts for one network and turns taps on those alerts into navigation
 * calls on a bound view. load fetches either a first page or the page after the held last alert,
 * shows or appends it, and then calls the mark-all-read use case for the network. The list, the
 * last alert, the loading flags and the reload flag outlive unbind and bind, so onViewReady can
 * re-show cached alerts instead of fetching again. Callers set the network eid and bind a view
 * before loading. Join and leave clicks remove their alert from the list when they succeed.
 */
package com.vallelix.feature.alerts;

import com.vallelix.VallelixApplication;
import com.vallelix.api.ApiJsonResponseParsers;
import com.vallelix.controller.adapter.delegates.AlertAdapterDelegate;
import com.vallelix.feature.alerts.usecase.GetAlertsUseCase;
import com.vallelix.feature.alerts.usecase.MarkAlertReadUseCase;
import com.vallelix.feature.alerts.usecase.MarkAlertsReadUseCase;
import com.vallelix.module.data.model.ModelExtensions;
import com.vallelix.module.data.model.api.response.AlertResponse;
import com.vallelix.module.data.model.api.response.ApplicationResponse;
import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.module.data.model.api.response.JourneyResponse;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.module.data.model.domain.AppEntry;
import com.vallelix.module.data.model.domain.ModelMappersKt;
import com.vallelix.module.data.model.domain.UserModel;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.usecase.JoinGroupUseCase;
import com.vallelix.usecase.LeaveGroupUseCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.inject.Inject;

public class AlertsPresenter implements AlertAdapterDelegate.AlertClickListener {

    /**
     * Page size of a refresh or first load; later pages use PAGINATION_LIMIT.
     */
    private static final int INITIAL_LIMIT = 12;
    private static final int PAGINATION_LIMIT = 30;
    /**
     * onItemBound pages when fewer than this many alerts remain after the bound position: with 12
     * alerts, position 11 leaves 1 and triggers a load, while position 10 leaves 2 and does not.
     */
    private static final int LAZY_LOADING_TRIGGER = 2;

    /**
     * Alert types that open a comment thread when the alert carries a parent comment; other types,
     * and these types without one, go through the switch in onAlertClicked.
     */
    List<AlertResponse.AlertType> alertTypesForCOC = Arrays.asList(
            AlertResponse.AlertType.MENTION,
            AlertResponse.AlertType.LIKE,
            AlertResponse.AlertType.NEW_COMMENT,
            AlertResponse.AlertType.NEW_REPLY_IN_UPDATE,
            AlertResponse.AlertType.NEW_REPLY_IN_THREAD
    );

    private final JoinGroupUseCase joinGroupUseCase;
    private final LeaveGroupUseCase leaveGroupUseCase;
    private final GetAlertsUseCase getAlertsUseCase;
    private final MarkAlertsReadUseCase markAlertsReadUseCase;
    private final MarkAlertReadUseCase markAlertReadUseCase;
    private final FeatureToggleRepositoryCo featureToggleRepositoryCo;

    private AlertsView view;

    /**
     * Guards clicks, refresh, join and leave while any request runs; isLoadingAlerts guards only
     * paging in onItemBound.
     */
    private boolean isLoading;
    private boolean isLoadingAlerts;
    private boolean isListComplete;
    /**
     * Starts true so the first onViewReady fetches. Set true again when a result arrives with no
     * view bound, or on a terms-not-accepted error.
     */
    private boolean isReloadNeeded = true;
    private String networkEid;

    /**
     * Cursor for paging: the last item of the most recent non-empty page, cleared by
     * onRefreshRequested.
     */
    private AlertResponse lastAlert;
    private List<AlertResponse> alerts;

    @Inject
    public AlertsPresenter(JoinGroupUseCase joinGroupUseCase,
                           LeaveGroupUseCase leaveGroupUseCase,
                           GetAlertsUseCase getAlertsUseCase,
                           MarkAlertsReadUseCase markAlertsReadUseCase,
                           MarkAlertReadUseCase markAlertReadUseCase,
                           FeatureToggleRepositoryCo featureToggleRepositoryCo) {
        this.joinGroupUseCase = joinGroupUseCase;
        this.leaveGroupUseCase = leaveGroupUseCase;
        this.getAlertsUseCase = getAlertsUseCase;
        this.markAlertsReadUseCase = markAlertsReadUseCase;
        this.markAlertReadUseCase = markAlertReadUseCase;
        this.featureToggleRepositoryCo = featureToggleRepositoryCo;

        // Starts empty so size checks and updateEmptyView never meet a null list before the first
        // load.
        this.alerts = new ArrayList<>();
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
     * Reuses the cached list when no reload is pending, so a view that is re-bound after a
     * completed load shows alerts without a request.
     */
    public void onViewReady() {
        if (isReloadNeeded) {
            load(true);
        } else {
            if (alerts != null && !alerts.isEmpty()) {
                showAlerts(alerts);
            } else {
                updateEmptyView();
            }
        }
    }

    public void load(boolean isRefreshing) {
        // Without a bound view nothing is requested and no flags change.
        if (view == null) return;

        isLoading = true;
        isLoadingAlerts = true;

        view.setLoadingVisible(true);

        // Pages only when not refreshing and a cursor exists: load(false) after a first page of 12
        // asks for 30 after lastAlert, while load(true) asks for 12 with no cursor.
        boolean isLoadingPages = !isRefreshing && lastAlert != null;
        int limit = isLoadingPages ? PAGINATION_LIMIT : INITIAL_LIMIT;
        getAlertsUseCase.getAlerts(networkEid, isLoadingPages ? lastAlert : null, limit, new GetAlertsUseCase.Listener() {
            @Override
            public void onSuccess(List<AlertResponse> alerts, boolean isComplete) {
                // The result is dropped when the view went away during the request, and the reload
                // flag makes the next onViewReady fetch again.
                if (view == null) {
                    isReloadNeeded = true;
                    return;
                }

                isReloadNeeded = false;

                isLoading = false;
                isLoadingAlerts = false;
                // isComplete from the use case stops onItemBound from requesting further pages.
                isListComplete = isComplete;

                view.setLoadingVisible(false);
                view.setRefreshingVisible(false);

                // An empty page changes neither the list nor the cursor.
                if (!alerts.isEmpty()) {
                    lastAlert = alerts.get(alerts.size() - 1);

                    if (isLoadingPages) {
                        showAlertsAtEnd(alerts);
                    } else {
                        showAlerts(alerts);
                    }
                }
                // Runs for empty pages too, so an empty first load shows the empty view.
                updateEmptyView();
                // Mark all alerts as read
                markAlertsRead();
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view == null) {
                    isReloadNeeded = true;
                } else {
                    isLoading = false;
                    isLoadingAlerts = false;
                    view.setLoadingVisible(false);
                    view.setRefreshingVisible(false);

                    view.showError(throwable);
                }

                // Checked apart from the view test, so a terms-not-accepted failure forces a fresh
                // load on the next onViewReady even when the error was shown.
                if ((throwable instanceof ApiError) && ((ApiError) throwable).getCode() == ApiError.Code.TOS_NOT_ACCEPTED) {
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

    /**
     * Pages only with a view, a list, more pages on the server and no page request already in
     * flight.
     */
    public void onItemBound(int position) {
        if (view != null
                && alerts != null
                && alerts.size() - position < LAZY_LOADING_TRIGGER
                && !isListComplete
                && !isLoadingAlerts) {
            load(false);
        }
    }

    public void onRefreshRequested() {
        if (view == null) return;

        // A refresh gesture during another request only hides the spinner and is otherwise
        // ignored.
        if (isLoading) {
            view.setRefreshingVisible(false);
            return;
        }

        // Dropping the cursor keeps a paging request from resuming after the old list before the
        // refresh returns a new last alert.
        lastAlert = null;

        load(true);
    }

    /**
     * Ignored while loading. Marks the alert read on the server and in the list before navigating,
     * even when its type is null or no target can be opened; position must be a valid index into
     * alerts.
     */
    @Override
    public void onAlertClicked(AlertResponse alert, int position) {
        if (isLoading) return;

        markAlertRead(alert.getEid());
        markAlertReadLocally(position);

        GroupResponse group = null;
        MessageResponse message = null;
        UserResponse originator = null;
        JourneyResponse journey = null;
        MessageResponse parentComment = null;

        if (alert.getEmbedded() != null) {
            group = alert.getEmbedded().getGroup();
            message = alert.getEmbedded().getMessage();
            journey = alert.getEmbedded().getJourney();
            // The parent comment sits two embedded levels down, under the alert's comment.
            parentComment =
                    alert.getEmbedded().getComment() != null && alert.getEmbedded().getComment().getEmbedded() != null
                            ? alert.getEmbedded().getComment().getEmbedded().getParentComment() : null;

            // For a comment message, use its parent message instead
            if (message != null && message.getMessageType() != null && message.getMessageType().equals("comment") && message.getEmbedded() != null) {
                message = message.getEmbedded().getParent();
            }

            List<UserResponse> originators = alert.getEmbedded().getOriginators();
            if (originators != null && originators.size() > 0) {
                // Only the first originator is used, for invitation acceptance and declination
                // alerts.
                originator = originators.get(0);
            }
        }



        AlertResponse.AlertType type = alert.getAlertType();
        // A null type ends the click after the alert was marked read.
        if (type == null) return;

        // Alerts with a parent comment open the comment thread
        if (parentComment != null && alertTypesForCOC.contains(type)){
            // A LIKE alert with a parent comment opens that thread; the same alert without one
            // reaches openMessage in the switch below.
            openCommentThread(message, parentComment);
        } else {
            // Types not listed here do nothing beyond marking the alert read.
            switch (type) {
                case NEW_UPDATE_TO_USER:
                case MESSAGE_ACTIVITY_COMMENT:
                case ALSO_COMMENTED:
                case MENTION:
                case NEW_COMMENT:
                case LIKE:
                case EVENT_INVITATION:
                case EVENT_DATE_TIME_CHANGED:
                case EVENT_REMINDER_NOTIFICATION:
                case EVENT_CANCELED:
                case EVENT_LOCATION_CHANGED:
                case EVENT_DETAILS_CHANGED:
                case VIDEO_PROCESSING_COMPLETE:
                case ALERT_MESSAGE_PIN_CHANGED:
                case ALERT_MESSAGE_UNPINNED:
                case ALERT_POLL_CREATED:
                case ALERT_POLL_ENDED:
                case SCHEDULED_NEWS_PUBLISHED:
                case DUPLICATED_NEWS_SUCCESS:
                case DUPLICATED_NEWS_FAILED:
                case TASK_CREATED:
                case TASK_COMPLETED:
                case TASK_OVERDUE:
                case TASK_OVERDUE_REMINDER:
                    openMessage(message);
                    break;
                case GROUP_MEMBERSHIP_APPROVAL:
                case GROUP_MEMBERSHIP_DENIAL:
                case REMOVED_FROM_GROUPS:
                case ADDED_TO_GROUPS:
                case GROUP_INVITATION:
                    // Groups of type "secret" are not opened.
                    if (!isHiddenGroup(group))
                        openGroup(group);
                    break;
                case GROUP_INVITATION_ACCEPTATION:
                case GROUP_INVITATION_DECLINATION:
                    openUserProfile(originator);
                    break;
                case JOURNEY_PARTICIPANT_ENROLLED:
                    openJourney(journey);
                    break;
                case APP:
                    openApp(alert);
                    break;
            }
        }
    }

    @Override
    public void onGroupJoinClicked(final GroupResponse group, final String alertEid) {
        // Requires a group with a non-empty eid and no request in flight.
        if (view == null || isLoading || group == null || group.getEid().isEmpty()) return;

        isLoading = true;
        view.setLoadingVisible(true);

        joinGroupUseCase.joinGroup(networkEid, group, new JoinGroupUseCase.Listener() {
            @Override
            public void onSuccess(GroupResponse group) {
                if (view == null) {
                    isReloadNeeded = true;
                    return;
                }

                isLoading = false;
                view.setLoadingVisible(false);
                // Only success removes the alert; on error it stays so the user can retry.
                removeAlert(alertEid);
                view.showGroupInviteAccepted(group.getEid());
            }

            @Override
            public void onError(Throwable throwable, String message) {
                if (view == null) {
                    isReloadNeeded = true;
                    return;
                }
                isLoading = false;
                view.setLoadingVisible(false);
                view.showError(throwable);
            }
        });
    }

    @Override
    public void onGroupLeaveClicked(GroupResponse group, final String alertEid) {
        if (view == null || isLoading || group == null || group.getEid().isEmpty()) return;

        // Read before the request because the success callback's group parameter shadows this one.
        final String groupType = group.getGroupType();

        isLoading = true;
        view.setLoadingVisible(true);

        leaveGroupUseCase.leaveGroup(networkEid, group, new LeaveGroupUseCase.Listener() {
            @Override
            public void onSuccess(GroupResponse group) {
                if (view == null) {
                    isReloadNeeded = true;
                    return;
                }
                isLoading = false;
                view.setLoadingVisible(false);
                // Only a known, non-secret type allows navigation: "secret" or a null type gives
                // false, any other type gives true.
                final boolean isNavigatable = groupType != null && !groupType.equals("secret");
                removeAlert(alertEid);
                view.showGroupInviteDeclined(group.getEid(), isNavigatable);
            }

            @Override
            public void onError(Throwable throwable, String message) {
                if (view == null) {
                    isReloadNeeded = true;
                    return;
                }
                isLoading = false;
                view.setLoadingVisible(false);
                view.showError(throwable);
            }
        });
    }

    public void onGroupInviteAcceptedMessageClicked(String eid) {
        view.navigateToGroup(eid);
    }

    public void onGroupInviteDeclinedMessageClicked(String eid) {
        view.navigateToGroup(eid);
    }

    private void openMessage(MessageResponse message) {
        // A message without a type or with an empty eid cannot be routed, so the tap has no
        // target.
        if (message == null || message.getMessageType() == null || message.getEid() == null || message.getEid().isEmpty())
            return;

        if (view == null) return;

        String messageType = message.getMessageType();
        String messageEid = message.getEid();

        switch (messageType) {
            case "news":
                // A news draft opens the draft screen only while the duplicate-news toggle is on;
                // the toggle is read with a blocking call.
                if (featureToggleRepositoryCo.getCombinedTogglesBlocking().getDuplicateNews()
                        && message.getStatus() == MessageResponse.Status.DRAFT) {
                    view.navigateToDraft(messageEid);
                } else {
                    view.navigateToNews(messageEid);
                }
                break;
            case "poll":
                view.navigateToPoll(messageEid);
                break;
            case "app_update":
            case "update":
            // A comment reaches this case only when it had no embedded data and so was not
            // replaced by its parent in onAlertClicked.
            case "comment":
                view.navigateToUpdate(messageEid);
                break;
            case "event":
                view.navigateToEvent(messageEid);
                break;
            case "task":
                view.navigateToTask(messageEid);
                // Message types not listed are ignored.
                break;
        }
    }

    private void openCommentThread(MessageResponse message, MessageResponse parrentComment) {
        // parentComment is non-null here because onAlertClicked only calls this method when it
        // found one.
        if (message == null || view == null)
            return;
        String messageEid = message.getEid();
        String parrentCommentEid = parrentComment.getEid();
        view.navigateToCommentThread(messageEid, parrentCommentEid);
    }

    private void openGroup(GroupResponse group) {
        if (group == null || view == null) return;
        view.navigateToGroup(group.getEid());
    }

    private void openUserProfile(UserResponse originator) {
        if (originator == null || view == null) return;

        // The originator is mapped to the domain model to read its user state; anonymized users
        // are not opened.
        if (ModelMappersKt.toModel(originator).getUserState() != UserModel.UserState.ANONYMIZED) {
            view.navigateToUser(originator.getEid());
        } else {
            view.blockNavigateToAnonymizedUser();
        }
    }

    private void openApp(AlertResponse alert) {
        if (view == null) return;

        if (alert.getEmbedded() == null || alert.getEmbedded().getApp() == null) return;

        ApplicationResponse app = alert.getEmbedded().getApp();

        List<ApplicationResponse.Entry> entries = app.getEntries();
        if (entries == null) return;

        // Without entries or a best entry there is nothing to launch.
        ApplicationResponse.Entry defaultEntry = ApiJsonResponseParsers.getBestAppEntry(entries, false);
        if (defaultEntry == null) return;

        AppEntry appEntry = ApiJsonResponseParsers.getAppEntry(defaultEntry, app.getEid());

        String title;
        // The app's local name is preferred as title; otherwise a label for the application's
        // default locale is looked up from the chosen entry.
        if (app.getLocalName() != null) {
            title = app.getLocalName();
        } else {
            title = ModelExtensions.findLabelWithFailSafe(defaultEntry, VallelixApplication.getDefaultLocaleTag());
        }

        view.navigateToApp(appEntry, title, alert.getAppData());
    }

    private void openJourney(JourneyResponse journey) {
        // A null journey still navigates, with a null eid and not completed.
        String eid = journey != null ? journey.getEid() : null;
        final boolean isCompleted =  journey != null && journey.getStatus().equals("completed");
        view.navigateToJourney(eid, isCompleted);
    }

    /**
     * Needs a bound view; callers reach it only after checking one.
     */
    private void updateEmptyView() {
        if (alerts.isEmpty()) {
            view.showEmptyView();
        } else {
            view.hideEmptyView();
        }
    }

    private void showAlerts(List<AlertResponse> alerts) {
        // Replaces the held list with the page's list object, so later pages are appended into
        // that same list.
        this.alerts = alerts;
        view.showAlerts(alerts);
    }

    private void showAlertsAtEnd(List<AlertResponse> newAlerts) {
        // The view is told where the new rows begin and how many there are: 12 held alerts plus a
        // page of 30 gives onItemsAdded(12, 30).
        int newContentStart = alerts.size();
        alerts.addAll(newAlerts);
        view.onItemsAdded(newContentStart, newAlerts.size());
    }

    private void removeAlert(String alertEid) {
        // Removes the first alert with that eid; an eid not in the list changes nothing.
        int index = getFirstAlertIndex(this.alerts, alertEid);
        if (index >= 0) {
            this.alerts.remove(index);
            view.onItemRemoved(index);
            updateEmptyView();
        }
    }

    private int getFirstAlertIndex(List<AlertResponse> alerts, String alertEid) {
        int size = alerts.size();
        for (int i = 0; i < size; i++) {
            if (alerts.get(i).getEid().equals(alertEid))
                return i;
        }
        return -1;
    }

    private int getUnreadCount(List<AlertResponse> alerts) {
        int count = 0;
        for (AlertResponse alert : alerts) {
            if (!alert.isRead()) {
                count++;
            }
        }
        return count;
    }

    private void markAlertReadLocally(int position) {
        // The alert is replaced by a copy from withIsRead(true), and then the view is told that
        // one row at that position changed.
        AlertResponse updatedAlert = alerts.get(position).withIsRead(true);
        alerts.set(position, updatedAlert);
        if (view != null) {
            view.onItemsUpdated(position, 1);
        }
    }

    /**
     * True only for a non-null group whose type is exactly "secret".
     */
    private boolean isHiddenGroup(GroupResponse group) {
        return group != null && group.getGroupType() != null && group.getGroupType().equals("secret");
    }
}
