/*
 * Holds typed references to the views of the activity_privacy_settings layout: two SwitchCompat
 * toggles, a LinearLayout and a Toolbar under a LinearLayout root. Both inflate methods end in
 * bind, and bind can also be called on a tree that already exists. bind looks up each view by id
 * in a fixed order and builds an instance only when all four are found, so every public field is
 * non-null once an object exists.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ActivityPrivacySettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchCompat shareEmailSwitch;

    @NonNull
    public final LinearLayout shareUsageDataLinearLayout;

    @NonNull
    public final SwitchCompat shareUsageDataSwitch;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private ActivityPrivacySettingsBinding(@NonNull LinearLayout rootView,
            @NonNull SwitchCompat shareEmailSwitch,
            @NonNull LinearLayout shareUsageDataLinearLayout,
            @NonNull SwitchCompat shareUsageDataSwitch,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.shareEmailSwitch = shareEmailSwitch;
        this.shareUsageDataLinearLayout = shareUsageDataLinearLayout;
        this.shareUsageDataSwitch = shareUsageDataSwitch;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so it returns the layout's own root rather than
        // the parent; a non-null parent still supplies layout parameters for that root.
        View root = inflater.inflate(R.layout.activity_privacy_settings, parent, false);
        // Attaching happens by hand; a true flag with a null parent fails here with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacySettingsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Breaking out of this labeled block skips the return and reaches the throw, with id left
        // on the lookup that failed.
        missingId: {
            id = R.id.shareEmailSwitch;
            SwitchCompat shareEmailSwitch = ViewBindings.findChildViewById(rootView, id);
            if (shareEmailSwitch == null) {
                break missingId;
            }

            id = R.id.shareUsageDataLinearLayout;
            LinearLayout shareUsageDataLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareUsageDataLinearLayout == null) {
                break missingId;
            }

            id = R.id.shareUsageDataSwitch;
            SwitchCompat shareUsageDataSwitch = ViewBindings.findChildViewById(rootView, id);
            if (shareUsageDataSwitch == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, which is checked only
            // after all four lookups succeed.
            return new ActivityPrivacySettingsBinding((LinearLayout) rootView, shareEmailSwitch,
                    shareUsageDataLinearLayout, shareUsageDataSwitch, toolbar);
        }
        // Example: if only the toolbar is missing, id is the toolbar id and the message ends with
        // a name of the form package:id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
