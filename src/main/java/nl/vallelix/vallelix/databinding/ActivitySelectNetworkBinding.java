/*
 * Gives typed access to the activity_select_network layout: a RecyclerView of networks, an
 * included retry view and a Toolbar under a LinearLayout root. Either inflate method ends in bind,
 * which resolves the views in order and wraps the included view in its own ListRetryViewBinding. A
 * binding exists only when all three lookups and the nested bind succeed.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ActivitySelectNetworkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView networksRecyclerView;

    /**
     * Holds the nested binding for the included view rather than the view itself; its root is the
     * view found under the retryInclude id.
     */
    @NonNull
    public final ListRetryViewBinding retryInclude;

    @NonNull
    public final Toolbar toolbar;

    private ActivitySelectNetworkBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView networksRecyclerView, @NonNull ListRetryViewBinding retryInclude,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.networksRecyclerView = networksRecyclerView;
        this.retryInclude = retryInclude;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectNetworkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is this layout's root; a parent is added to only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_select_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectNetworkBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.networksRecyclerView;
            RecyclerView networksRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (networksRecyclerView == null) {
                break missingId;
            }

            id = R.id.retryInclude;
            // The included view is looked up as a plain View and only then passed to the nested
            // bind, which runs before the toolbar is checked. A failure inside the nested bind
            // therefore surfaces first, from that class.
            View retryInclude = ViewBindings.findChildViewById(rootView, id);
            if (retryInclude == null) {
                break missingId;
            }
            ListRetryViewBinding binding_retryInclude = ListRetryViewBinding.bind(retryInclude);

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast to LinearLayout can throw ClassCastException when bind is given some
            // other view.
            return new ActivitySelectNetworkBinding((LinearLayout) rootView, networksRecyclerView,
                    binding_retryInclude, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
