/*
 * Lets the user pick a notification privacy level from a radio group in a bottom sheet.
 * newInstance passes in the current level, onViewCreated checks the matching radio button, and any
 * later change is mapped back to a PrivacyLevel, sent to the listener and followed by dismiss. The
 * listener comes from the parent fragment in onAttach when the parent implements
 * PrivacyOptionsListener, or else from setListener. onDetach clears it. onStart fully expands the
 * sheet through its BottomSheetBehavior.
 */
package com.vallelix.feature.options;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.vallelix.usecase.model.notification.NotificationSettings.PrivacyLevel;

import nl.vallelix.talpabackstage.R;

public class PrivacyOptionsFragment extends BottomSheetDialogFragment {

    public static final String TAG = PrivacyOptionsFragment.class.getSimpleName();

    private static final String PRIVACY_LEVEL = "privacy_level";

    private PrivacyLevel privacylevel;

    private PrivacyOptionsListener listener;

    private RadioGroup privacyLevelGroup;

    public interface PrivacyOptionsListener {

        void onPrivacyLevelSelected(PrivacyLevel privacyLevel);
    }

    public static PrivacyOptionsFragment newInstance(PrivacyLevel privacyLevel) {
        Bundle args = new Bundle();
        args.putSerializable(PRIVACY_LEVEL, privacyLevel);
        PrivacyOptionsFragment fragment = new PrivacyOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_options_privacy_level, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The level must not be null: a switch on a null enum throws NullPointerException.
        privacylevel = (PrivacyLevel) getArguments().getSerializable(PRIVACY_LEVEL);

        privacyLevelGroup = (RadioGroup) view.findViewById(R.id.privacy_level_group);

        // High maps to SHOW_NOTHING, medium to SHOW_AUTHOR and low to SHOW_ALL. Any other value
        // leaves no button checked.
        switch (privacylevel) {
            case SHOW_NOTHING:
                privacyLevelGroup.check(R.id.privacy_level_high);
                break;
            case SHOW_AUTHOR:
                privacyLevelGroup.check(R.id.privacy_level_medium);
                break;
            case SHOW_ALL:
                privacyLevelGroup.check(R.id.privacy_level_low);
                break;
            default:
                break;
        }

        // The listener is attached only after the preselecting check() calls, so showing the
        // current level does not fire a selection and dismiss the sheet at once.
        privacyLevelGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            // Without a listener, a selection just closes the sheet and nothing is reported.
            if (listener == null) {
                dismiss();
                return;
            }
            if (id == R.id.privacy_level_high) {
                listener.onPrivacyLevelSelected(PrivacyLevel.SHOW_NOTHING);
            } else if (id == R.id.privacy_level_medium) {
                listener.onPrivacyLevelSelected(PrivacyLevel.SHOW_AUTHOR);
            } else if (id == R.id.privacy_level_low) {
                listener.onPrivacyLevelSelected(PrivacyLevel.SHOW_ALL);
            }
            // Dismisses after every change, including an id that matches no level.
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        expand();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment that implements the interface replaces any listener given earlier
        // through setListener, because onAttach runs when the fragment attaches.
        Fragment target = getParentFragment();
        if (target instanceof PrivacyOptionsListener) {
            setListener((PrivacyOptionsListener) target);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener stops callbacks from reaching the host once this fragment is
        // detached.
        listener = null;
    }

    private void expand() {
        View view = getView();
        // The bottom sheet behavior sits on the layout params of the view's parent container, so
        // nothing happens before the view exists and is attached.
        if (view != null && view.getParent() != null) {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    public void setListener(PrivacyOptionsListener listener) {
        this.listener = listener;
    }

}
