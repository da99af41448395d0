/*
 * Shows users as RecyclerView rows, using one layout picked by the ItemType given at construction.
 * setItems replaces the data and redraws every row. onBindViewHolder first tells the optional
 * bound listener the position, then ViewHolder.bindView fills in the avatar, the name with an
 * optional pronoun suffix, a description (job title or next birthday), the RSVP status icon or
 * chat icon, and the reaction icon. The RSVP status, chat and pronoun flags and the pronoun
 * options are set only in the constructor and apply to every row. Taps on a row or its chat icon
 * pass the user last bound to that holder to the two Function1 callbacks.
 */
package com.vallelix.controller.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.PronounsResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.module.data.model.domain.PronounsModel;
import com.vallelix.ui.view.imageView.AvatarWithStatusImageView;
import com.vallelix.ui.view.reactions.ReactionButton;
import com.vallelix.util.DateUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import nl.vallelix.talpabackstage.R;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    private final Context context;
    private final ItemType itemType;
    /**
     * Invoked with the bound UserResponse when the whole row is tapped; chatClickListener below is
     * invoked the same way when the chat icon is tapped.
     */
    private final Function1 userClickListener;
    private final Function1 chatClickListener;
    private List<UserResponse> users = new ArrayList<>();
    private ItemBoundedListener listener;
    private MessageResponse.RsvpStatus status;
    private boolean isChatEnabled;
    private boolean isPronounsEnabled;
    private List<PronounsResponse.Options> pronounsList;

    /**
     * With this constructor, status and pronounsList stay null and both flags stay false. As a
     * result no RSVP status icon is shown, pronouns are never appended and the chat icon is never
     * made visible.
     */
    public UserListAdapter(Context context, Function1 userClickListener, Function1 chatClickListener, ItemType itemType){

        this.context = context;
        this.userClickListener = userClickListener;
        this.chatClickListener = chatClickListener;
        this.itemType = itemType;
    }

    public UserListAdapter(Context context, Function1 userClickListener, Function1 chatClickListener, ItemType itemType, MessageResponse.RsvpStatus status, Boolean isChatEnabled, Boolean isPronounsEnabled, List<PronounsResponse.Options> pronounsList) {
        this.context = context;
        this.userClickListener = userClickListener;
        this.chatClickListener = chatClickListener;
        this.itemType = itemType;
        this.status = status;
        // These Boolean parameters are unboxed into primitive fields, so passing null for either
        // throws a NullPointerException.
        this.isChatEnabled = isChatEnabled;
        this.isPronounsEnabled = isPronounsEnabled;
        this.pronounsList = pronounsList;
    }

    public void setItemBoundListener(ItemBoundedListener listener) {

        this.listener = listener;
    }

    public void setItems(List<UserResponse> users) {

        // Copies the caller's list, so later changes to that list are not seen until setItems is
        // called again. notifyDataSetChanged then rebinds every visible row.
        this.users = new ArrayList<>(users);
        notifyDataSetChanged();
    }

    public UserListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The viewType argument is ignored: every row inflates the same layout taken from
        // itemType.
        View view = LayoutInflater.from(context).inflate(itemType.getResId(), parent, false);
        UserListAdapter.ViewHolder vh = new UserListAdapter.ViewHolder(view);

        return vh;
    }

    public void onBindViewHolder(UserListAdapter.ViewHolder holder, int position) {

        // The listener is called before the row is bound and receives the adapter position, so the
        // caller can react to each position as it comes on screen.
        if (listener != null) {
            listener.onItemBound(position);
        }
        holder.bindView(users.get(position), status);
    }

    @Override
    public int getItemCount() {

        return users.size();
    }

    /**
     * Maps each list style to a row layout. USERS and AUDIENCE share a layout, and BIRTHDAYS also
     * makes bindView show the next birthday instead of the job title.
     */
    public enum ItemType {
        MENTIONS(R.layout.row_item_of_mention_list),
        USERS(R.layout.row_item_of_basic_list),
        AUDIENCE(R.layout.row_item_of_basic_list),
        BIRTHDAYS(R.layout.row_item_of_birthday_list),
        SELECTED(R.layout.row_item_user_horizontal);

        private final int resId;

        ItemType(int resId) {

            this.resId = resId;
        }

        public int getResId() {

            return resId;
        }
    }

    public interface ItemBoundedListener {

        void onItemBound(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final AvatarWithStatusImageView networkImageView;
        private final TextView nameTextView;
        private final TextView descriptionTextView;
        private final ImageView statusIcon;
        private final ImageView reactionIcon;
        private final ImageView chatIcon;

        private UserResponse user;

        public ViewHolder(View itemView) {

            super(itemView);

            // The lambda reads the user field when the click happens, so it reports the user from
            // the most recent bindView call on this holder.
            itemView.setOnClickListener(view -> userClickListener.invoke(user));

            networkImageView = itemView.findViewById(R.id.avatarImage);

            nameTextView = itemView.findViewById(R.id.basic_row_item_name);
            descriptionTextView = itemView.findViewById(R.id.basic_row_item_description);
            statusIcon = itemView.findViewById(R.id.audience_status_icon);
            reactionIcon = itemView.findViewById(R.id.imgReaction);
            chatIcon = itemView.findViewById(R.id.imgChat);

            // Only some row layouts contain a chat icon, so findViewById can return null here. In
            // that case no chat click is wired.
            if (chatIcon != null) {
                chatIcon.setOnClickListener(view -> chatClickListener.invoke(user));
            }
        }

        public void bindView(UserResponse user, MessageResponse.RsvpStatus status) {

            this.user = user;

            // A user with no membership counts as a non-admin for the avatar badge.
            boolean isAdmin = user.getMembership() != null ? user.getMembership().isAdmin() : false;

            networkImageView.setBadge(isAdmin, user.isExternalSafe());

            Glide.with(itemView)
                    .load(user.getAvatarThumbnailUrl())
                    .placeholder(R.drawable.icons_user_avatar_placeholder)
                    .dontAnimate()
                    .circleCrop()
                    .into(networkImageView.getAvatarImage());

            StringBuilder fullName = new StringBuilder();
            fullName.append(user.getFullName());
            // The pronoun is "" when the user has no pronouns and null when the lookup finds
            // nothing. Strings.isNullOrEmpty below treats both as "no suffix".
            String pronoun = user.getPronouns() != null ? getPronounTextFromModel(new PronounsModel(user.getPronouns().getPredefined(), user.getPronouns().getCustom())) : "";

            if (isPronounsEnabled && !Strings.isNullOrEmpty(pronoun)) {
                fullName.append(" (").append(pronoun).append(")");
            }

            SpannableString adminSpan = new SpannableString(fullName.toString());
            // The span runs from the end of the plain name to the end of the built text, so only
            // the " (pronoun)" suffix takes the secondary colour. For example, "Ann" plus
            // "she/her" gives "Ann (she/her)", and characters 3 to 13 are tinted. With no suffix,
            // start equals end and nothing is coloured.
            adminSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.message_secondary_text_color)), user.getFullName().length(), fullName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            nameTextView.setText(adminSpan);

            // Birthday rows show the next birthday in the description. showBirthday only changes
            // the description when a day of birth is present.
            if (itemType == ItemType.BIRTHDAYS) {
                showBirthday(user);
            } else {
                if (!TextUtils.isEmpty(user.getJobTitle())) {
                    descriptionTextView.setVisibility(View.VISIBLE);
                    descriptionTextView.setText(user.getJobTitle());
                } else {
                    descriptionTextView.setVisibility(View.GONE);
                }
            }

            // A non-null RSVP status shows the icon with a colour per answer. UNSPECIFIED clears
            // the colour filter so a tint left from a previously bound row does not carry over.
            if (status != null) {
                statusIcon.setVisibility(View.VISIBLE);
                switch (status) {
                    case YES:
                        statusIcon.setImageResource(R.drawable.ic_checkmark);
                        int yesColor = ContextCompat.getColor(itemView.getContext(), R.color.event_attending);
                        statusIcon.setColorFilter(yesColor, PorterDuff.Mode.SRC_ATOP);
                        break;
                    case NO:
                        statusIcon.setImageResource(R.drawable.ic_clear_default);
                        int noColor = ContextCompat.getColor(itemView.getContext(), R.color.event_declined);
                        statusIcon.setColorFilter(noColor, PorterDuff.Mode.SRC_ATOP);
                        break;
                    case MAYBE:
                        statusIcon.setImageResource(R.drawable.ic_questionmark_default);
                        int maybeColor = ContextCompat.getColor(itemView.getContext(), R.color.event_maybe);
                        statusIcon.setColorFilter(maybeColor, PorterDuff.Mode.SRC_ATOP);
                        break;
                    case UNSPECIFIED:
                        statusIcon.setImageResource(R.drawable.ic_questionmark_default);
                        statusIcon.clearColorFilter();
                        break;
                    default:
                        break;
                }
            } else {
                // Without a status, birthday rows with chat enabled reveal the chat icon, and
                // every other row hides the status icon. The null check covers layouts that have
                // no status icon.
                if (itemType == ItemType.BIRTHDAYS && isChatEnabled && (chatIcon != null)) {
                    chatIcon.setVisibility(View.VISIBLE);
                } else {
                    if (statusIcon != null)
                        statusIcon.setVisibility(View.GONE);
                }
            }

            showReaction(user);
        }

        private void showReaction(UserResponse user) {
            // The reaction icon is shown only when the user's meta carries a reaction type and the
            // layout has the icon; otherwise it is hidden if present.
            if ((user.getMeta() != null) && (user.getMeta().getReactionType() != null) && (reactionIcon != null)) {
                MessageResponse.ReactionType reactionType = user.getMeta().getReactionType();
                ReactionButton.Companion.setReaction(reactionIcon, MessageResponse.ReactionType.Companion.toDomain(reactionType));
                reactionIcon.setVisibility(View.VISIBLE);
            } else {
                if (reactionIcon != null)
                    reactionIcon.setVisibility(View.GONE);
            }
        }

        private void showBirthday(UserResponse user) {
            if ((user.getDayOfBirth() != null) && (!user.getDayOfBirth().isEmpty())) {
                descriptionTextView.setVisibility(View.VISIBLE);
                descriptionTextView.setText(DateUtilsKt.getNextBirthdayForDisplay(user.getDayOfBirth()));
            }
        }

        /**
         * A non-empty custom pronoun wins. Otherwise the model's code is looked up in pronounsList
         * and the matching option's value is returned. The result is null when the list is missing
         * or no option matches, and the first match wins if codes repeat.
         */
        private String getPronounTextFromModel(PronounsModel pronoun) {
            if (pronoun.getCustom() != null && !pronoun.getCustom().isEmpty()) {
                return pronoun.getCustom();
            } else {
                if (pronounsList == null) {
                    return null;
                } else {
                    return pronounsList.stream()
                            .filter(option -> option.getCode().equals(pronoun.getCode()))
                            .findFirst()
                            .map(PronounsResponse.Options::getValue)
                            .orElse(null);
                }
            }
        }
    }
}
