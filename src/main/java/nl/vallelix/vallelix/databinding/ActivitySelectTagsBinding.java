/*
 * Binds the activity_select_tags layout, a ConstraintLayout root holding a RecyclerView, a
 * Toolbar, two included views, image and animation views, four text views and two Group helpers.
 * Both inflate methods inflate the layout detached, optionally add it to a parent, then call bind.
 * bind resolves twelve ids in a fixed order. It wraps the two included views in their own binding
 * classes on the way, and constructs an instance only when every lookup and both nested binds
 * succeed. Every field is non-null once the object exists.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import nl.vallelix.talpabackstage.R;

public final class ActivitySelectTagsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding whose root is the view found under the btnClearFilters id.
     */
    @NonNull
    public final ViewMergedClearFiltersButtonBinding btnClearFilters;

    @NonNull
    public final ImageView emptyImageView;

    @NonNull
    public final LottieAnimationView emptySearchLottieAnimationView;

    /**
     * A ConstraintLayout Group; changing its visibility applies to every view it references, not
     * just to the Group itself.
     */
    @NonNull
    public final Group groupEmptyView;

    @NonNull
    public final Group groupSearchEmptyView;

    /**
     * Nested binding for the included progress view, resolved through
     * ViewHorizontalProgressBarBinding.bind.
     */
    @NonNull
    public final ViewHorizontalProgressBarBinding progressInclude;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtEmptySearchSubtitle;

    @NonNull
    public final TextView txtEmptySearchTitle;

    @NonNull
    public final TextView txtEmptySubtitle;

    @NonNull
    public final TextView txtEmptyTitle;

    private ActivitySelectTagsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewMergedClearFiltersButtonBinding btnClearFilters,
            @NonNull ImageView emptyImageView,
            @NonNull LottieAnimationView emptySearchLottieAnimationView,
            @NonNull Group groupEmptyView, @NonNull Group groupSearchEmptyView,
            @NonNull ViewHorizontalProgressBarBinding progressInclude,
            @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
            @NonNull TextView txtEmptySearchSubtitle, @NonNull TextView txtEmptySearchTitle,
            @NonNull TextView txtEmptySubtitle, @NonNull TextView txtEmptyTitle) {
        this.rootView = rootView;
        this.btnClearFilters = btnClearFilters;
        this.emptyImageView = emptyImageView;
        this.emptySearchLottieAnimationView = emptySearchLottieAnimationView;
        this.groupEmptyView = groupEmptyView;
        this.groupSearchEmptyView = groupSearchEmptyView;
        this.progressInclude = progressInclude;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.txtEmptySearchSubtitle = txtEmptySearchSubtitle;
        this.txtEmptySearchTitle = txtEmptySearchTitle;
        this.txtEmptySubtitle = txtEmptySubtitle;
        this.txtEmptyTitle = txtEmptyTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectTagsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the ConstraintLayout root that bind
        // expects.
        View root = inflater.inflate(R.layout.activity_select_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectTagsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Twelve lookups run in field order, and the first null breaks out. The nested binds run
        // in between, so their own failures can appear before later ids here are checked.
        missingId: {
            id = R.id.btnClearFilters;
            // Found as a plain View because it is handed to another binding class rather than used
            // directly.
            View btnClearFilters = ViewBindings.findChildViewById(rootView, id);
            if (btnClearFilters == null) {
                break missingId;
            }
            // Runs before emptyImageView is looked up; if the included view lacks a required
            // child, the nested bind throws its own exception and this method never reaches the
            // remaining lookups.
            ViewMergedClearFiltersButtonBinding binding_btnClearFilters = ViewMergedClearFiltersButtonBinding.bind(btnClearFilters);

            id = R.id.emptyImageView;
            ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
            if (emptyImageView == null) {
                break missingId;
            }

            id = R.id.emptySearchLottieAnimationView;
            LottieAnimationView emptySearchLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (emptySearchLottieAnimationView == null) {
                break missingId;
            }

            id = R.id.groupEmptyView;
            Group groupEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (groupEmptyView == null) {
                break missingId;
            }

            id = R.id.groupSearchEmptyView;
            Group groupSearchEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (groupSearchEmptyView == null) {
                break missingId;
            }

            id = R.id.progressInclude;
            View progressInclude = ViewBindings.findChildViewById(rootView, id);
            if (progressInclude == null) {
                break missingId;
            }
            // The second nested bind follows the same rule: it happens after the two Group lookups
            // and before recyclerView.
            ViewHorizontalProgressBarBinding binding_progressInclude = ViewHorizontalProgressBarBinding.bind(progressInclude);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtEmptySearchSubtitle;
            TextView txtEmptySearchSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptySearchSubtitle == null) {
                break missingId;
            }

            id = R.id.txtEmptySearchTitle;
            TextView txtEmptySearchTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptySearchTitle == null) {
                break missingId;
            }

            id = R.id.txtEmptySubtitle;
            TextView txtEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptySubtitle == null) {
                break missingId;
            }

            id = R.id.txtEmptyTitle;
            TextView txtEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyTitle == null) {
                break missingId;
            }

            // Reached only when all twelve ids resolved. The root cast throws ClassCastException
            // if bind was given a non-ConstraintLayout view.
            return new ActivitySelectTagsBinding((ConstraintLayout) rootView,
                    binding_btnClearFilters, emptyImageView, emptySearchLottieAnimationView,
                    groupEmptyView, groupSearchEmptyView, binding_progressInclude, recyclerView,
                    toolbar, txtEmptySearchSubtitle, txtEmptySearchTitle, txtEmptySubtitle,
                    txtEmptyTitle);
        }
        // Example: with btnClearFilters present but toolbar missing, the nested bind succeeds, the
        // chain breaks at the toolbar lookup, and the message names the toolbar id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
