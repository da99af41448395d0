/*
 * Handles AlertResponse items for a delegate-based list adapter: it claims every AlertResponse,
 * inflates the alert row, and binds it through the non-static AlertViewHolder. onBind chooses an
 * avatar source from the alert type, may replace it with a tinted layered icon, then sets the
 * formatted text, the relative time, the accept/decline buttons and the read/unread styling.
 * unreadMarkerColor is shared by the unread marker and the background of every layered icon.
 * Clicks go to AlertClickListener, with accept and decline carrying the embedded group and row
 * taps carrying the adapter position.
 */
package com.vallelix.controller.adapter.delegates;

import static com.vallelix.module.data.model.api.response.AlertResponse.AlertType.DUPLICATED_NEWS_FAILED;
import static com.vallelix.module.data.model.api.response.AlertResponse.AlertType.DUPLICATED_NEWS_SUCCESS;
import static com.vallelix.module.data.model.api.response.AlertResponse.AlertType.SCHEDULED_NEWS_PUBLISHED;
import static com.vallelix.module.data.model.api.response.AlertResponse.AlertType.TASK_COMPLETED;
import static com.vallelix.module.data.model.api.response.AlertResponse.AlertType.TASK_OVERDUE;
import static com.vallelix.module.data.model.api.response.AlertResponse.AlertType.TASK_OVERDUE_REMINDER;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallelix.feature.alerts.formatter.AlertFormatter;
import com.vallelix.module.data.model.api.response.AlertResponse;
import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.MessageResponse.TaskType;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.ui.view.customView.FontAwesomeTextView;
import com.vallelix.ui.view.imageView.AvatarImageView;
import com.vallelix.util.DateUtil;

import nl.vallelix.talpabackstage.R;

/**
 * Adapter component to show Alerts in a List.
 */
public class AlertAdapterDelegate implements AdapterDelegate<AlertResponse, AlertAdapterDelegate.AlertViewHolder> {

    private final AlertClickListener clickListener;
    /**
     * Used both as the unread marker background and as the fill colour of the layered icon
     * backgrounds drawn by setAvatarLayerDrawable.
     */
    private final int unreadMarkerColor;
    private final AlertFormatter alertFormatter;
    private final DateUtil dateUtil;

    public AlertAdapterDelegate(AlertClickListener clickListener, int unreadMarkerColor, AlertFormatter alertFormatter, DateUtil dateUtil) {
        this.clickListener = clickListener;
        this.unreadMarkerColor = unreadMarkerColor;
        this.alertFormatter = alertFormatter;
        this.dateUtil = dateUtil;
    }

    @Override
    public int getViewType() {
        // The view type is the identity hash of this class, which separates this delegate's rows
        // from other delegates within one running process. The number is not stable across runs.
        return AlertAdapterDelegate.class.hashCode();
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Every AlertResponse is claimed, whatever its position.
        return item instanceof AlertResponse;
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alert_item, parent, false);
        return new AlertViewHolder(view, clickListener, unreadMarkerColor);
    }

    @Override
    public void onBindViewHolder(AlertResponse item, AlertViewHolder holder) {
        holder.onBind(item);
    }

    /**
     * A click listener for Alert Adapter
     */
    public interface AlertClickListener {
        /**
         * Receives the binding position at click time. The join and leave callbacks instead
         * receive the embedded group and the alert's eid.
         */
        void onAlertClicked(AlertResponse alert, int position);
        void onGroupJoinClicked(GroupResponse group, String alertEid);
        void onGroupLeaveClicked(GroupResponse group, String alertEid);
    }

    /**
     * A non-static inner class, so onBind reads the outer alertFormatter, dateUtil and
     * unreadMarkerColor directly. The constructor's unreadMarkerColor parameter is used only for
     * the marker.
     */
    class AlertViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AlertClickListener clickListener;
        private final View container;
        private final AvatarImageView avatar;
        private final FontAwesomeTextView iconFontAvatar;
        private final TextView description;
        private final TextView time;
        private final Button acceptButton;
        private final Button declineButton;
        private final View unreadMarker;
        private final int readBackgroundColor;
        private final int unreadBackgroundColor;

        private AlertResponse alert;

        public AlertViewHolder(View view, AlertClickListener clickListener, final int unreadMarkerColor) {
            super(view);
            this.clickListener = clickListener;
            container = view.findViewById(R.id.basic_row_item_layout);
            avatar = view.findViewById(R.id.alert_item_avatar);
            iconFontAvatar = view.findViewById(R.id.alert_item_avatar_icon_font);
            description = view.findViewById(R.id.alert_item_description);
            time = view.findViewById(R.id.alert_item_time);
            acceptButton = view.findViewById(R.id.alert_accept_button);
            declineButton = view.findViewById(R.id.alert_decline_button);
            unreadMarker = view.findViewById(R.id.alert_unread_marker);
            view.setOnClickListener(this);
            // The marker colour and both background colours are the same for every alert, so they
            // are set or resolved once per holder rather than on each bind.
            unreadMarker.setBackgroundColor(unreadMarkerColor);
            readBackgroundColor = container.getResources().getColor(R.color.white);
            unreadBackgroundColor = container.getResources().getColor(R.color.grey_100);
        }

        public void onBind(AlertResponse alert) {
            this.alert = alert;
            // -1 is a sentinel for "no icon font". Only VIDEO_PROCESSING_COMPLETE replaces it, and
            // the check further down uses it to decide whether the icon-font avatar is shown.
            final int defaultIconFontId = -1;
            int iconFontId = defaultIconFontId;
            AlertResponse.AlertType alertType = alert.getAlertType();
            boolean isExternalAlert = false;
            int avatarPlaceholderId = R.drawable.icons_user_avatar_placeholder;
            String avatarUrl = null;

            // The first matching branch decides the avatar, so an APP alert never falls through to
            // the group or originator checks. A null type keeps avatarUrl null and switches to the
            // system placeholder.
            if (alertType != null) {
                if (alertType.equals(AlertResponse.AlertType.APP)) {
                    avatarUrl = alert.getEmbedded().getApp().getIconThumbnailUrl();
                } else if (alertType.equals(AlertResponse.AlertType.VIDEO_PROCESSING_COMPLETE)) {
                    iconFontId = R.string.fa_video;
                } else if (alertType == SCHEDULED_NEWS_PUBLISHED ||
                        alertType == DUPLICATED_NEWS_SUCCESS ||
                        alertType == DUPLICATED_NEWS_FAILED) {
                    avatarPlaceholderId = R.drawable.ic_avatar_news_published;
                } else if (shouldShowGroupIcon(alert)) {
                    avatarUrl = alert.getEmbedded().getGroup().getEmblemThumbnailUrl();
                } else if (alert.getNumOriginators() > 0) {
                    UserResponse user = alert.getEmbedded().getOriginators().get(0);
                    avatarUrl = user.getAvatarThumbnailUrl();
                    isExternalAlert = user.isExternalSafe();
                }
            } else {
                avatarPlaceholderId = R.drawable.images_sa_icon;
            }

            // Event reminders and the task alerts picked by shouldShowTaskIcon draw a tinted
            // layered icon instead of loading avatarUrl. Every other alert loads the URL through
            // Glide with the chosen placeholder.
            if (alertType != null && alertType.equals(AlertResponse.AlertType.EVENT_REMINDER_NOTIFICATION)) {
                setAvatarLayerDrawable(R.drawable.event_reminder_icon, R.id.iconBackground, unreadMarkerColor);
            } else if (shouldShowTaskIcon(alert)) {
                setAvatarLayerDrawable(R.drawable.tasks_icon, R.id.iconBackground, unreadMarkerColor);
            } else {
                Glide.with(avatar)
                        .load(avatarUrl)
                        .placeholder(avatarPlaceholderId)
                        .circleCrop()
                        .into(avatar.getTarget());
            }

            // Runs after the avatar step, so for journey enrolments this layered icon replaces
            // whatever was loaded above.
            if (alertType != null && alertType.equals(AlertResponse.AlertType.JOURNEY_PARTICIPANT_ENROLLED)) {
                setAvatarLayerDrawable(R.drawable.journey_enrolled_icon, R.id.iconBackground, unreadMarkerColor);
            }

            avatar.setIsExternalUser(isExternalAlert);
            // For video alerts the icon font is shown over a tinted round background, which
            // replaces the Glide load above. Otherwise the font view is hidden so a recycled row
            // does not keep an earlier icon.
            if (iconFontId != defaultIconFontId) {
                iconFontAvatar.setVisibility(View.VISIBLE);
                iconFontAvatar.setIcon(iconFontId);
                setAvatarLayerDrawable(R.drawable.round_icon, R.id.iconBackground, unreadMarkerColor);
            } else {
                iconFontAvatar.setVisibility(View.GONE);
            }

            SpannableString message = alertFormatter.format(alert);
            description.setText(message);

            // The created date is converted to epoch milliseconds for dateUtil.timeSince, which
            // produces the displayed relative time.
            String timeAgo = dateUtil.timeSince(alert.getCreated().toInstant().toEpochMilli());
            time.setText(timeAgo);

            // Only group invitations show the accept and decline buttons. Their clicks come back
            // to this holder's onClick, which tells them apart by view id.
            if (alertType == null) {
                acceptButton.setVisibility(View.GONE);
                declineButton.setVisibility(View.GONE);
            } else if (alertType.equals(AlertResponse.AlertType.GROUP_INVITATION)){
                acceptButton.setVisibility(View.VISIBLE);
                declineButton.setVisibility(View.VISIBLE);
                acceptButton.setOnClickListener(this);
                declineButton.setOnClickListener(this);
            } else {
                acceptButton.setVisibility(View.GONE);
                declineButton.setVisibility(View.GONE);
            }

            // Read alerts hide the marker and use the white background; unread ones show the
            // marker over grey. Both branches set both values, so recycled rows are reset.
            if (alert.isRead()) {
                unreadMarker.setVisibility(View.GONE);
                container.setBackgroundColor(readBackgroundColor);
            } else {
                unreadMarker.setVisibility(View.VISIBLE);
                container.setBackgroundColor(unreadBackgroundColor);
            }
        }

        @Override
        public void onClick(View view) {
            GroupResponse group = null;
            // NO_POSITION means the holder is no longer bound to an adapter item, so the click is
            // dropped.
            int position = getBindingAdapterPosition();

            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            if (alert.getEmbedded() != null) {
                group = alert.getEmbedded().getGroup();
            }

            // Accept and decline only report when the alert embeds a group. Any other clicked
            // view, in practice the row itself, reports a plain alert click.
            int id = view.getId();
            if (id == R.id.alert_accept_button) {
                if (group != null) {
                    clickListener.onGroupJoinClicked(group, alert.getEid());
                }
            } else if (id == R.id.alert_decline_button) {
                if (group != null) {
                    clickListener.onGroupLeaveClicked(group, alert.getEid());
                }
            } else {
                clickListener.onAlertClicked(alert, position);
            }
        }

        /**
         * True for overdue and overdue-reminder alerts. A TASK_COMPLETED alert also qualifies when
         * its embedded message is a SPLIT task with more than one recipient: 3 recipients gives
         * true, 1 gives false.
         */
        private boolean shouldShowTaskIcon(final AlertResponse alert) {
            final AlertResponse.AlertType alertType = alert.getAlertType();
            if (alertType == null) {
                return false;
            }

            final AlertResponse.Embedded embedded = alert.getEmbedded();
            final boolean hasMessage = embedded != null && embedded.getMessage() != null;
            final boolean isTaskRelatedAlert = alertType == TASK_OVERDUE_REMINDER || alertType == TASK_OVERDUE;
            final boolean hasCompletedMultiTaskRecipient = alertType == TASK_COMPLETED;
            final boolean isSplitTask = hasMessage && embedded.getMessage().getTaskType() == TaskType.SPLIT;
            final boolean hasMultipleRecipients = hasMessage && embedded.getMessage().getNumRecipients() > 1;

            return isTaskRelatedAlert || (hasCompletedMultiTaskRecipient && isSplitTask && hasMultipleRecipients);
        }

        /**
         * Complements the task check: a SPLIT task with exactly one recipient and an embedded
         * group shows the group emblem. Without an embedded message the result is false.
         */
        private boolean shouldShowGroupIcon(AlertResponse alert) {
            boolean showGroupIcon = false;
            if (alert.getEmbedded() != null && alert.getEmbedded().getMessage() != null) {
                MessageResponse message = alert.getEmbedded().getMessage();
                showGroupIcon = message.getTaskType() == TaskType.SPLIT && message.getNumRecipients() == 1 && alert.getEmbedded().getGroup() != null;
            }
            return showGroupIcon;
        }

        /**
         * The casts require drawableResId to be a layer list whose layer with layerDrawableId is a
         * GradientDrawable; any other resource throws ClassCastException. The tinted result is
         * loaded into the avatar target, replacing the current image.
         */
        private void setAvatarLayerDrawable(@DrawableRes int drawableResId, @IdRes int layerDrawableId, @ColorInt int color) {
            LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(itemView.getContext(), drawableResId);
            GradientDrawable shape = (GradientDrawable) layerDrawable.findDrawableByLayerId(layerDrawableId);
            shape.setColor(color);
            Glide.with(avatar)
                    .load(layerDrawable)
                    .into(avatar.getTarget());
        }
    }
}
