/*
 * Renders event tiles in a delegate-based RecyclerView list and reports taps through an
 * OnEventClicked listener. The delegate claims only EventModel items whose type is EVENT, inflates
 * the tile layout, and hands each holder the shared listener and DateUtil. Each bind loads the
 * header image with Glide and sets the title and date range. It then either shows the cancelled
 * panel or restores time, location and RSVP status. Because holders are recycled, every bind sets
 * each container's visibility again instead of relying on its previous state.
 */
package com.vallelix.controller.adapter.delegates;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallelix.module.data.model.domain.EventModel;
import com.vallelix.module.data.model.domain.HasEventModel;
import com.vallelix.module.data.model.domain.MessageModel;
import com.vallelix.ui.view.customView.TintedImageView;
import com.vallelix.util.DateUtil;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import nl.vallelix.talpabackstage.R;

public class EventTileAdapterDelegate implements AdapterDelegate<EventModel, EventTileAdapterDelegate.EventTileViewHolder> {

    @Override
    public int getViewType() {
        return EventTileAdapterDelegate.class.hashCode();
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // getType() must be non-null here, since equals is called on it; EventModel items of other
        // types fall through to other delegates.
        return (item instanceof EventModel && ((EventModel) item).getType().equals(MessageModel.Type.EVENT));
    }

    @Override
    public void onBindViewHolder(EventModel entry, EventTileViewHolder viewHolder) {
        viewHolder.onBindViewHolder(entry);
    }

    @Override
    public EventTileViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_event_tile, parent, false);

        // Every holder shares the delegate's listener and DateUtil.
        return new EventTileViewHolder(v, listener, dateUtil);
    }

    public static class EventTileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnEventClicked listener;
        private final ImageView thumbnail;
        private final TextView titleText;
        private final TextView dateText;
        private final TextView timeText;
        private final TextView locationText;
        private final TintedImageView statusIcon;
        private final TextView statusText;
        private final View timeContainer;
        private final View locationContainer;
        private final View statusContainer;
        private final View canceledContainer;
        private final DateUtil dateUtil;
        /**
         * The latest bound event, which onClick reports; it is null only if a tile is clicked
         * before its first bind.
         */
        private EventModel event;


        public EventTileViewHolder(@NonNull View itemView, OnEventClicked listener, DateUtil dateUtil) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            thumbnail = itemView.findViewById(R.id.eventImageView);
            titleText = itemView.findViewById(R.id.eventTitleTextView);
            dateText = itemView.findViewById(R.id.eventDateTextView);
            timeText = itemView.findViewById(R.id.eventTimeTextView);
            locationText = itemView.findViewById(R.id.eventLocationTextView);
            statusIcon = itemView.findViewById(R.id.statusTintedImageView);
            statusText = itemView.findViewById(R.id.statusTextView);
            timeContainer = itemView.findViewById(R.id.timeContainerLinearLayout);
            locationContainer = itemView.findViewById(R.id.locationContainerLinearLayout);
            statusContainer = itemView.findViewById(R.id.statusContainerLinearLayout);
            canceledContainer = itemView.findViewById(R.id.eventCancelledLinearLayout);

            this.dateUtil = dateUtil;
        }

        public void onBindViewHolder(EventModel event) {
            this.event = event;

            // Glide ties the request to the thumbnail view, so a recycled tile cancels the load
            // started for its previous event.
            Glide.with(thumbnail).load(event.getHeaderImage()).into(thumbnail);

            titleText.setText(event.getTitle());

            // The date is filled in for cancelled events too; only the containers' visibility
            // differs.
            handleDate(event);

            if (event.isCancelled()) {
                showCancelledView();
            } else {
                // hideCancelledView makes location and status visible first, so handleLocation and
                // handleRsvp must run after it to hide them again when they are empty.
                hideCancelledView();

                handleLocation(event);

                HasEventModel.EventResponse rsvp = event.getResponse();
                handleRsvp(rsvp);
            }
        }

        private void handleRsvp(HasEventModel.EventResponse rsvp) {
            // A null response hides the status row. Every non-null value gets an icon, colour and
            // label, and any value other than ATTEND, DECLINE or MAYBE uses the no-response style.
            if (rsvp != null) {

                Context context = itemView.getContext();
                Resources resources = context.getResources();

                switch (rsvp) {
                    case ATTEND:
                        drawStatus(R.drawable.ic_checkmark, ContextCompat.getColor(context, R.color.event_attending), resources.getString(R.string.EVENT_FILTER_PRESENCE_ATTENDING));
                        break;
                    case DECLINE:
                        drawStatus(R.drawable.ic_clear_default, ContextCompat.getColor(context, R.color.event_declined), resources.getString(R.string.EVENT_FILTER_PRESENCE_DECLINED));
                        break;
                    case MAYBE:
                        drawStatus(R.drawable.ic_questionmark_default, ContextCompat.getColor(context, R.color.event_maybe), resources.getString(R.string.EVENT_FILTER_PRESENCE_MAYBE));
                        break;
                    default:
                        drawStatus(R.drawable.ic_questionmark_default, ContextCompat.getColor(context, R.color.event_not_responded), resources.getString(R.string.EVENT_FILTER_PRESENCE_NO_RESPONSE));
                }
            } else {
                statusContainer.setVisibility(View.GONE);
            }
        }

        private void handleLocation(EventModel event) {
            // getLocation() must not be null; only its name is checked for null or empty, and
            // either case hides the location row.
            String location = event.getLocation().getName();
            if (location != null && !location.isEmpty()) {
                locationContainer.setVisibility(View.VISIBLE);
                locationText.setText(location);
            } else {
                locationContainer.setVisibility(View.GONE);
            }
        }

        private void handleDate(EventModel event) {
            ZonedDateTime startDate = event.getStartDate();
            boolean isDateOnly = event.isAllDay();
            ZonedDateTime endDate = event.getEndDate();

            if (isDateOnly) {
                // All-day end dates move back one day so the range shows the last day covered. For
                // example, an all-day event starting on day 3 with its end stored as day 4 becomes
                // a single-day tile that shows only day 3.
                endDate = endDate.minusDays(1);
            }

            setEventDate(startDate, endDate);
            // The adjusted end also goes to setEventTime, but all-day events show the all-day
            // label and never format it.
            setEventTime(startDate, endDate, isDateOnly);
        }

        private void hideCancelledView() {

            canceledContainer.setVisibility(View.GONE);
            timeContainer.setVisibility(View.VISIBLE);
            statusContainer.setVisibility(View.VISIBLE);
            locationContainer.setVisibility(View.VISIBLE);
        }

        private void showCancelledView() {
            canceledContainer.setVisibility(View.VISIBLE);
            timeContainer.setVisibility(View.GONE);
            statusContainer.setVisibility(View.GONE);
            locationContainer.setVisibility(View.GONE);
        }

        /**
         * Text colour and icon tint use the same colour, so the label and icon match for each
         * response.
         */
        private void drawStatus(@DrawableRes int icon, @ColorInt int color, @NonNull String status) {
            statusText.setText(status);
            statusText.setTextColor(color);
            statusIcon.setImageResource(icon);
            statusIcon.setTintColor(color);
        }

        private void setEventDate(ZonedDateTime startDate, ZonedDateTime endDate) {
            // Both dates are formatted in the device's default zone as an abbreviated month plus a
            // two-digit day, for example "JAN 05" after upper-casing with the default locale.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMM dd").withZone(ZoneId.systemDefault());
            String text = startDate.format(formatter);

            // isSameDay compares the calendar dates in each value's own zone. A different end day
            // turns the text into a start-end pair through the HYPHENATED_TERM resource with two
            // arguments.
            if (!isSameDay(startDate, endDate)) {
                text = itemView.getResources().getString(R.string.HYPHENATED_TERM, text, endDate.format(formatter));
            }

            dateText.setText(text.toUpperCase());
        }

        private void setEventTime(ZonedDateTime startDate, ZonedDateTime endDate, boolean isDateOnly) {
            if (isDateOnly) {
                timeText.setText(R.string.EVENT_DATE_ALLDAY);
            } else {
                // The time pattern comes from DateUtil, and the same formatter renders both start
                // and end, which HYPHENATED_TERM then joins.
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern(dateUtil.getTimePattern12or24short())
                        .withZone(ZoneId.systemDefault());
                String text = itemView.getResources().getString(R.string.HYPHENATED_TERM, startDate.format(formatter), endDate.format(formatter));

                timeText.setText(text);
            }
        }

        private boolean isSameDay(ZonedDateTime startDate, ZonedDateTime endDate) {
            return startDate.toLocalDate().equals(endDate.toLocalDate());
        }

        @Override
        public void onClick(final View v) {
            // The listener may be null, in which case taps are ignored.
            if (listener != null) {
                listener.onEventTileClicked(event);
            }
        }
    }

    private final OnEventClicked listener;
    /**
     * Passed to every holder this delegate creates.
     */
    private DateUtil dateUtil;

    public EventTileAdapterDelegate(OnEventClicked listener, DateUtil dateUtil) {
        this.listener = listener;
        this.dateUtil = dateUtil;
    }

    public interface OnEventClicked {
        /**
         * Called with the event bound to the tapped tile.
         */
        void onEventTileClicked(EventModel item);
    }
}
