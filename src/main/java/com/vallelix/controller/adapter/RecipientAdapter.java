/*
 * Lists recipients of several kinds in a RecyclerView and passes a tapped, enabled recipient to
 * SelectRecipientActivity. getItemViewType returns the ordinal of each recipient's type, and
 * onCreateViewHolder turns it back into that type to choose one of three row layouts. The
 * ViewHolder then fills in name, description, opacity and icon according to the same type.
 * Disabled recipients are drawn faded and ignore taps.
 */
package com.vallelix.controller.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallelix.controller.recipient.RecipientViewHolder;
import com.vallelix.ui.activities.SelectRecipientActivity;
import com.vallelix.ui.view.imageView.AvatarWithStatusImageView;
import com.vallelix.util.NetworkColors;
import com.vallelix.util.TypefaceUtils;

import java.util.List;

import nl.vallelix.talpabackstage.R;

public class RecipientAdapter
        extends RecyclerView.Adapter<RecipientAdapter.ViewHolder> {

    private final SelectRecipientActivity activity;
    /**
     * The caller's list is used directly for counts, binding and click lookups.
     */
    private final List<RecipientViewHolder> recipients;

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final View itemLayout;
        private final AvatarWithStatusImageView networkImageView;
        private final TextView iconTextView, nameTextView, descriptionTextView;
        private final ImageButton arrowButton;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(view1 -> {
                // Disabled rows still receive the click but do nothing; the position is read at
                // tap time so a recycled row acts on the recipient it shows now.
                if (recipients.get(getBindingAdapterPosition()).isEnabled()) {
                    activity.selectRecipient(recipients.get(getBindingAdapterPosition()));
                }
            });

            itemLayout = view.findViewById(R.id.basic_row_item_layout);
            networkImageView = view.findViewById(R.id.avatarImage);
            iconTextView = (TextView) view.findViewById(R.id.basic_row_item_icon_textView);
            nameTextView = (TextView) view.findViewById(R.id.basic_row_item_name);
            descriptionTextView = (TextView) view.findViewById(R.id.basic_row_item_description);

            arrowButton = (ImageButton) view.findViewById(R.id.basic_row_item_arrow_button);

            // findViewById returns null when the inflated layout has no view with this id, so the
            // font and colour setup runs only when the icon text view is present.
            if (iconTextView != null) {
                iconTextView.setTypeface(TypefaceUtils.getTypefaceAwesome(activity));
                // The cast requires this view's background to be a GradientDrawable; it is tinted
                // with the network's toolbar background colour.
                GradientDrawable drawable = (GradientDrawable) iconTextView.getBackground();
                drawable.setColor(NetworkColors.getInstance().getToolbarBgColor());
            }
        }

        public void bindView(RecipientViewHolder recipientViewHolder) {
            nameTextView.setText(recipientViewHolder.getName());
            if (TextUtils.isEmpty(recipientViewHolder.getDescription())) {
                descriptionTextView.setVisibility(View.GONE);
            } else {
                descriptionTextView.setVisibility(View.VISIBLE);
                descriptionTextView.setText(recipientViewHolder.getDescription());
            }

            // Disabled recipients are drawn at half opacity, matching the click handler that
            // ignores them.
            if (recipientViewHolder.isEnabled()) {
                itemLayout.setAlpha(1.0f);
            } else {
                itemLayout.setAlpha(0.5f);
            }

            switch (recipientViewHolder.getType()) {
                case DEPARTMENT:
                case BUSINESS_UNIT_WITH_CHILDREN:
                case GROUP:
                case BUSINESS_UNIT:
                    // Show the letter icon only when there is no icon URL but an icon text is available
                    boolean isIconUrlMissing = recipientViewHolder.getIconUrl() == null || recipientViewHolder.getIconUrl().isEmpty();
                    boolean isIconTextMissing = recipientViewHolder.getIconText() == null || recipientViewHolder.getIconText().isEmpty();

                    // The image path is taken when an icon URL exists, when there is no icon text,
                    // or when the layout lacks the text view; a recipient with both a URL and text
                    // gets the image, one with only text gets the letter icon.
                    if (!isIconUrlMissing || isIconTextMissing || iconTextView == null) {
                        Glide.with(itemView)
                            .load(recipientViewHolder.getIconUrl())
                            .placeholder(R.drawable.grey_circle)
                            .circleCrop()
                            .into(networkImageView.getAvatarImage());

                        if (iconTextView != null)
                            iconTextView.setVisibility(View.GONE);
                    } else {
                        iconTextView.setText(recipientViewHolder.getIconText());
                        iconTextView.setVisibility(View.VISIBLE);
                    }
                    break;
                // These parent and user types always show the text icon and make the arrow button
                // visible.
                case BUSINESS_UNITS_PARENT:
                case GROUPS_PARENT:
                case DEPARTMENTS_PARENT:
                case USERS:
                    iconTextView.setText(recipientViewHolder.getIconText());
                    iconTextView.setVisibility(View.VISIBLE);
                    arrowButton.setVisibility(View.VISIBLE);
                    break;
                // Every other type shows the text icon but hides the arrow with INVISIBLE, so the
                // arrow's space in the row is kept.
                default:
                    iconTextView.setText(recipientViewHolder.getIconText());
                    iconTextView.setVisibility(View.VISIBLE);
                    arrowButton.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    public RecipientAdapter(SelectRecipientActivity activity, List<RecipientViewHolder> recipients) {
        this.activity = activity;
        this.recipients = recipients;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType is the ordinal returned by getItemViewType, so indexing values() recovers the
        // recipient's type; both methods depend on the same enum order.
        switch (RecipientViewHolder.Type.values()[viewType]) {
            case GROUP:
                view = LayoutInflater.from(activity)
                    .inflate(R.layout.row_item_of_basic_list, parent, false);
                break;
            case DEPARTMENT:
            case BUSINESS_UNIT:
            case BUSINESS_UNIT_WITH_CHILDREN:
                view = LayoutInflater.from(activity)
                    .inflate(R.layout.row_item_basic_list_without_seperator, parent, false);
                break;
            default:
                view = LayoutInflater.from(activity)
                    .inflate(R.layout.row_item_basic_list_with_fa_icon, parent, false);
                break;
        }

        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per recipient type means rows inflated from different layouts are never
        // recycled into each other.
        return recipients.get(position).getType().ordinal();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(recipients.get(position));
    }

    @Override
    public int getItemCount() {
        return recipients.size();
    }
}
