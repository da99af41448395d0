/*
 * Bottom-sheet menu of conversation actions that reports the chosen action to a listener and then
 * closes. newInstance stores whether the chat is one-on-one. onViewCreated uses that flag to show
 * either the settings row for group chats or the profile row for one-on-one chats; the leave row
 * is always shown. Every row goes through onClick, which maps the view id to an Action. The
 * listener is held only in a field, so a recreated instance has none until setListener is called
 * again.
 */
package com.vallelix.ui.fragments.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.vallelix.util.UiUtils;

import nl.vallelix.talpabackstage.R;

public class ConversationOptionsFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = ConversationOptionsFragment.class.getSimpleName();

    private static final String ARG_IS_ONE_ON_ONE = "ARG_IS_ONE_ON_ONE";

    private ConversationOptionListener listener;

    public static ConversationOptionsFragment newInstance(boolean isOneOnOneChat) {
        ConversationOptionsFragment fragment = new ConversationOptionsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_ONE_ON_ONE, isOneOnOneChat);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_options_conversation, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();

        // Reads the flag stored by newInstance.
        boolean isOneOnOneChat = args.getBoolean(ARG_IS_ONE_ON_ONE);

        View leaveConversation = view.findViewById(R.id.conversationOptionLeave);
        View settings = view.findViewById(R.id.conversationOptionSettings);
        View viewUserAcount = view.findViewById(R.id.conversationOptionUserProfile);
        leaveConversation.setOnClickListener(this);
        settings.setOnClickListener(this);
        viewUserAcount.setOnClickListener(this);

        // Example: isOneOnOneChat true hides settings and shows the profile row; false does the
        // reverse. The two rows are never visible together.
        settings.setVisibility(isOneOnOneChat ? View.GONE : View.VISIBLE);
        viewUserAcount.setVisibility(isOneOnOneChat ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, after the view has been created, so there is a view to expand.
        UiUtils.expandBottomSheetFragment(getView());
    }

    public void setListener(ConversationOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        ConversationOptionListener.Action action = getRespectiveAction(view.getId());
        if (action != null) {
            listener.onConversationActionSelected(action);
        }

        // The sheet closes after any click, including one on a view with no mapped action.
        dismiss();
    }

    /**
     * Returns null for any id other than the three option rows, and onClick then skips the
     * listener.
     */
    private ConversationOptionListener.Action getRespectiveAction(int viewId) {
        ConversationOptionListener.Action action = null;
        if (viewId == R.id.conversationOptionLeave) {
            action = ConversationOptionListener.Action.LEAVE;
        } else if (viewId == R.id.conversationOptionSettings) {
            action = ConversationOptionListener.Action.SETTINGS;
        } else if (viewId == R.id.conversationOptionUserProfile) {
            action = ConversationOptionListener.Action.VIEW_PROFILE;
        }
        return action;
    }

    public interface ConversationOptionListener {

        enum Action {
            LEAVE, SETTINGS, VIEW_PROFILE
        }

        void onConversationActionSelected(Action action);
    }
}
