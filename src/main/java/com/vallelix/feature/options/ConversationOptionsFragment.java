/*
 * Shows a bottom sheet of conversation actions and reports the chosen one to a listener.
 * newInstance stores whether the conversation is one-on-one in the fragment arguments, and
 * onViewCreated reads that flag to show either the settings option or the view-profile option,
 * while leave stays visible. Each tap goes through onClick, which maps the view id to an Action,
 * passes it to the listener and closes the sheet. setListener must be called before a mapped
 * option is tapped, because onClick calls the listener without checking it for null.
 */
package com.vallelix.feature.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.vallelix.util.UiUtils;

import nl.vallelix.talpabackstage.R;

public class ConversationOptionsFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = ConversationOptionsFragment.class.getSimpleName();

    private static final String ARG_IS_ONE_ON_ONE = "ARG_IS_ONE_ON_ONE";

    private ConversationOptionListener listener;

    public interface ConversationOptionListener {
        enum Action {
            LEAVE,
            SETTINGS,
            VIEW_PROFILE
        }

        void onConversationActionSelected(Action action);
    }

    /**
     * The flag is kept in the arguments bundle rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static ConversationOptionsFragment newInstance(boolean isOneOnOne) {
        ConversationOptionsFragment fragment = new ConversationOptionsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_IS_ONE_ON_ONE, isOneOnOne);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_options_conversation, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This assumes the fragment was built through newInstance, since getArguments is null
        // otherwise.
        boolean isOneOnOne = getArguments().getBoolean(ARG_IS_ONE_ON_ONE);

        View leaveOption = view.findViewById(R.id.conversationOptionLeave);
        View settingsOption = view.findViewById(R.id.conversationOptionSettings);
        View viewProfileOption = view.findViewById(R.id.conversationOptionUserProfile);

        leaveOption.setOnClickListener(this);
        settingsOption.setOnClickListener(this);
        viewProfileOption.setOnClickListener(this);

        // The two options are exclusive: for a one-on-one chat, settings is GONE and profile is
        // VISIBLE, and for a group it is the reverse.
        settingsOption.setVisibility(isOneOnOne ? View.GONE : View.VISIBLE);
        viewProfileOption.setVisibility(isOneOnOne ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();

        UiUtils.expandBottomSheetFragment(getView());
    }

    public void setListener(ConversationOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // An id that matches none of the three options gives null, so the listener is skipped but
        // the sheet is still dismissed.
        ConversationOptionListener.Action action = getRespectiveAction(v.getId());
        if (action != null) {
            listener.onConversationActionSelected(action);
        }
        dismiss();
    }

    /**
     * Maps a clicked view id to its Action by comparing it with each option id in turn, and
     * returns null for any other id.
     */
    private ConversationOptionListener.Action getRespectiveAction(@IdRes int refId) {
        if (refId == R.id.conversationOptionLeave) {
            return ConversationOptionListener.Action.LEAVE;
        } else if (refId == R.id.conversationOptionSettings) {
            return ConversationOptionListener.Action.SETTINGS;
        } else if (refId == R.id.conversationOptionUserProfile) {
            return ConversationOptionListener.Action.VIEW_PROFILE;
        } else {
            return null;
        }
    }

}
