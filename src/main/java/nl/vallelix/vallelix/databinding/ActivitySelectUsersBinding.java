/*
 * Binds the activity_select_users layout: a ConstraintLayout root with two RecyclerViews, a
 * divider, a Group, a Toolbar and two included views wrapped in their own binding classes. Both
 * inflate methods inflate the layout detached, optionally attach it, and call bind. bind resolves
 * the ids in order and runs the nested binds along the way. The public rootView field and the
 * private root behind getRoot are the same object, so both refer to the whole layout.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ActivitySelectUsersBinding implements ViewBinding {
    /**
     * The trailing underscore separates this private root from the public rootView field below;
     * both receive the same ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final RecyclerView allUsersRecycler;

    @NonNull
    public final ViewMergedClearFiltersButtonBinding btnClearFilters;

    @NonNull
    public final ViewHorizontalProgressBarBinding progressInclude;

    /**
     * Not looked up by id: bind fills it with the cast root view itself, so it is identical to
     * what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View selectedUsersDivider;

    @NonNull
    public final RecyclerView selectedUsersRecycler;

    @NonNull
    public final Group selectedUsersViews;

    @NonNull
    public final Toolbar toolbar;

    private ActivitySelectUsersBinding(@NonNull ConstraintLayout rootView_,
            @NonNull RecyclerView allUsersRecycler,
            @NonNull ViewMergedClearFiltersButtonBinding btnClearFilters,
            @NonNull ViewHorizontalProgressBarBinding progressInclude,
            @NonNull ConstraintLayout rootView, @NonNull View selectedUsersDivider,
            @NonNull RecyclerView selectedUsersRecycler, @NonNull Group selectedUsersViews,
            @NonNull Toolbar toolbar) {
        this.rootView_ = rootView_;
        this.allUsersRecycler = allUsersRecycler;
        this.btnClearFilters = btnClearFilters;
        this.progressInclude = progressInclude;
        this.rootView = rootView;
        this.selectedUsersDivider = selectedUsersDivider;
        this.selectedUsersRecycler = selectedUsersRecycler;
        this.selectedUsersViews = selectedUsersViews;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the private root, which is the same instance as the public rootView field.
        return rootView_;
    }

    @NonNull
    public static ActivitySelectUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes the returned view the layout root, which bind casts to
        // ConstraintLayout twice.
        View root = inflater.inflate(R.layout.activity_select_users, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectUsersBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.allUsersRecycler;
            RecyclerView allUsersRecycler = ViewBindings.findChildViewById(rootView, id);
            if (allUsersRecycler == null) {
                break missingId;
            }

            id = R.id.btnClearFilters;
            View btnClearFilters = ViewBindings.findChildViewById(rootView, id);
            if (btnClearFilters == null) {
                break missingId;
            }
            // Nested bind runs before progressInclude is looked up, so its own failure would be
            // reported ahead of any later missing id.
            ViewMergedClearFiltersButtonBinding binding_btnClearFilters = ViewMergedClearFiltersButtonBinding.bind(btnClearFilters);

            id = R.id.progressInclude;
            View progressInclude = ViewBindings.findChildViewById(rootView, id);
            if (progressInclude == null) {
                break missingId;
            }
            ViewHorizontalProgressBarBinding binding_progressInclude = ViewHorizontalProgressBarBinding.bind(progressInclude);

            // The cast happens mid-chain, after the two included views are bound. A root that is
            // not a ConstraintLayout throws ClassCastException here, before the divider, recycler,
            // group and toolbar are checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.selectedUsersDivider;
            View selectedUsersDivider = ViewBindings.findChildViewById(rootView, id);
            if (selectedUsersDivider == null) {
                break missingId;
            }

            id = R.id.selectedUsersRecycler;
            RecyclerView selectedUsersRecycler = ViewBindings.findChildViewById(rootView, id);
            if (selectedUsersRecycler == null) {
                break missingId;
            }

            id = R.id.selectedUsersViews;
            Group selectedUsersViews = ViewBindings.findChildViewById(rootView, id);
            if (selectedUsersViews == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The same root is passed twice, first as the private root and then as rootLayout for
            // the public field.
            return new ActivitySelectUsersBinding((ConstraintLayout) rootView, allUsersRecycler,
                    binding_btnClearFilters, binding_progressInclude,
                    rootLayout, selectedUsersDivider, selectedUsersRecycler, selectedUsersViews,
                    toolbar);
        }
        // Example: if only selectedUsersViews is missing, the earlier lookups and the cast
        // succeed, id is selectedUsersViews, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
