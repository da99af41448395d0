/*
 * Shows a list of networks in a RecyclerView and reports a tapped one to SelectNetworkActivity.
 * Each row is inflated from row_item_network_list and filled by its ViewHolder. The ViewHolder
 * sets the name, an optional second text line, a badge count and a round emblem image loaded
 * through Glide. The adapter reads the list it was given on every bind and every click.
 */
package com.vallelix.controller.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.ui.activities.SelectNetworkActivity;
import com.vallelix.ui.view.imageView.AvatarImageView;
import com.vallelix.ui.view.imageView.LetterImageView;

import java.util.List;

import nl.vallelix.talpabackstage.R;

public class NetworkListAdapter extends RecyclerView.Adapter<NetworkListAdapter.ViewHolder> {

    private static final String TAG = NetworkListAdapter.class.getName();

    private final SelectNetworkActivity activity;
    /**
     * The caller's list is held directly and getItems returns that same list; changes to it are
     * not notified by this adapter.
     */
    private final List<NetworkResponse> networks;

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final AvatarImageView iconImageView;
        private final TextView nameTextView;
        private final TextView memberCountTextView;
        private final LetterImageView badgeCountLetterView;

        public ViewHolder(View view) {
            super(view);

            // The position is read when the row is tapped, not when it is bound, so a recycled row
            // reports the network it currently shows.
            view.setOnClickListener(view1 ->
                activity.onNetworkSelected(networks.get(getBindingAdapterPosition())));

            iconImageView = (AvatarImageView)view.findViewById(R.id.network_icon_circleView);
            nameTextView = (TextView)view.findViewById(R.id.network_name);
            memberCountTextView = (TextView)view.findViewById(R.id.network_members_count);
            badgeCountLetterView = view.findViewById(R.id.network_icon_letter_view);
        }

        public void bind(NetworkResponse network) {
            nameTextView.setText(network.getName());
            // The text shown in the member-count view comes from getDescription; a null or empty
            // value hides the view with GONE so it takes no space.
            String networkMemberCount = network.getDescription();
            if (TextUtils.isEmpty(networkMemberCount)) {
                memberCountTextView.setVisibility(View.GONE);
            } else {
                memberCountTextView.setVisibility(View.VISIBLE);
                memberCountTextView.setText(networkMemberCount);
            }
            int badgeCount = network.getBadgeCount();
            // A count of zero or less hides the badge with INVISIBLE rather than GONE, so its
            // space in the row is kept and the rest of the layout does not shift.
            if (badgeCount > 0) {
                badgeCountLetterView.setLetters(String.valueOf(badgeCount));
                badgeCountLetterView.setVisibility(View.VISIBLE);
            } else {
                badgeCountLetterView.setVisibility(View.INVISIBLE);
            }
            // Glide shows the placeholder until the emblem loads, and circleCrop makes the image
            // round before it reaches the avatar view's target.
            Glide.with(itemView)
                .load(network.getEmblemThumbnailUrl())
                .placeholder(R.drawable.network_emblem_placeholder)
                .circleCrop()
                .into(iconImageView.getTarget());
        }
    }

    public NetworkListAdapter(SelectNetworkActivity activity, List<NetworkResponse> networks) {
        this.activity = activity;
        this.networks = networks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_item_network_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.d(TAG, "Element " + position + " set.");

        holder.bind(networks.get(position));
    }

    @Override
    public int getItemCount() {
        return networks.size();
    }

    public List<NetworkResponse> getItems() {
        return networks;
    }
}
