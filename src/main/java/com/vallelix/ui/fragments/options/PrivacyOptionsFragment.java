/*
 * Bottom-sheet picker for the notification privacy level, offering three radio options.
 * newInstance stores the current level as a serializable argument. onViewCreated checks the
 * matching button before attaching the change listener, so the preselection does not report a
 * choice. Picking another option maps the button id back to a PrivacyLevel, notifies the listener
 * and dismisses. The listener comes from the parent fragment when the parent implements
 * PrivacyOptionsListener, or from setListener, and is cleared on detach.
 */
package com.vallelix.ui.fragments.options;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.vallelix.usecase.model.notification.NotificationSettings.PrivacyLevel;

import nl.vallelix.talpabackstage.R;

public class PrivacyOptionsFragment extends BottomSheetDialogFragment {

    private static final String PRIVACY_LEVEL = "privacy_level";
    public static final String TAG = "PrivacyOptionsFragment";

    private PrivacyLevel privacylevel;
    private RadioGroup privacyLevelGroup;
    private PrivacyOptionsListener listener;

    public static PrivacyOptionsFragment newInstance(PrivacyLevel privacyLevel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PRIVACY_LEVEL, privacyLevel);

        PrivacyOptionsFragment fragment = new PrivacyOptionsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_options_privacy_level, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        privacylevel = (PrivacyLevel) args.getSerializable(PRIVACY_LEVEL);
        privacyLevelGroup = (RadioGroup) view.findViewById(R.id.privacy_level_group);

        // Mapping: SHOW_NOTHING checks the high button, SHOW_AUTHOR medium and SHOW_ALL low, so
        // more privacy means a higher setting. Any other value leaves no button checked.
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
        }

        // Registered after the initial check so that call does not fire it. Tapping the
        // already-checked button causes no change event, so the sheet stays open until a different
        // level is picked.
        privacyLevelGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.privacy_level_high) {
                listener.onPrivacyLevelSelected(PrivacyLevel.SHOW_NOTHING);
            } else if (checkedId == R.id.privacy_level_medium) {
                listener.onPrivacyLevelSelected(PrivacyLevel.SHOW_AUTHOR);
            } else if (checkedId == R.id.privacy_level_low) {
                listener.onPrivacyLevelSelected(PrivacyLevel.SHOW_ALL);
            }
            // Dismisses on every change event, even for an id that matches none of the three
            // buttons.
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
        // When the parent implements the interface, it replaces any listener passed earlier
        // through setListener; otherwise the earlier value is kept.
        Fragment parent = getParentFragment();
        if (parent instanceof PrivacyOptionsListener)
            setListener((PrivacyOptionsListener) parent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the sheet keeps no reference to its parent after detaching; attaching again
        // restores it in onAttach.
        listener = null;
    }

    private void expand() {
        // The bottom-sheet container exists only once the content view is attached; without it
        // there is nothing to expand.
        if (getView() == null || getView().getParent() == null) return;

        View parent = (View) getView().getParent();
        // The content's parent is expected to sit in a CoordinatorLayout, whose layout params
        // carry the sheet behaviour.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // Only a BottomSheetBehavior can be switched to the expanded state; any other behaviour is
        // left alone.
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void setListener(PrivacyOptionsListener listener) {
        this.listener = listener;
    }

    public interface PrivacyOptionsListener {
        void onPrivacyLevelSelected(PrivacyLevel level);
    }
}
