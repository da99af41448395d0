/*
 * Binds the activity_search layout, a LinearLayout root holding a FrameLayout for the search list
 * and a Toolbar. Each inflate method inflates the layout, optionally adds it to a parent, and
 * passes it to bind. bind finds both views by id and builds the binding only if both exist.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout searchListFrameLayout;

    @NonNull
    public final Toolbar toolbar;

    private ActivitySearchBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout searchListFrameLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.searchListFrameLayout = searchListFrameLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here means the returned view is the layout's root, which bind then casts
        // to LinearLayout.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // The FrameLayout is checked before the toolbar, so when both are missing the error names
        // searchListFrameLayout.
        missingId: {
            id = R.id.searchListFrameLayout;
            FrameLayout searchListFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchListFrameLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null, so both fields are set.
            return new ActivitySearchBinding((LinearLayout) rootView, searchListFrameLayout,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
