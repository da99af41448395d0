/*
 * Binds the activity_select_recipient layout, a LinearLayout root with two RecyclerViews, each
 * headed by a title TextView, a separator view, a subtitle for the second list and a Toolbar. Both
 * inflate methods inflate the layout detached, attach it if asked, and call bind. bind looks up
 * all seven views by id in field order and returns a binding only when every one is found. The ids
 * use underscores, such as select_recipient_list_1, while the fields use camel case, such as
 * selectRecipientList1.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ActivitySelectRecipientBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView selectRecipientList1;

    @NonNull
    public final RecyclerView selectRecipientList2;

    @NonNull
    public final TextView selectRecipientListTitle1;

    @NonNull
    public final TextView selectRecipientListTitle2;

    /**
     * Typed as a plain View, so only View methods such as visibility changes are available through
     * it.
     */
    @NonNull
    public final View selectRecipientSeparator;

    @NonNull
    public final TextView selectRecipientSubTitle2;

    @NonNull
    public final Toolbar selectRecipientToolbar;

    /**
     * Private; the only caller is bind, after each view has been found.
     */
    private ActivitySelectRecipientBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView selectRecipientList1, @NonNull RecyclerView selectRecipientList2,
            @NonNull TextView selectRecipientListTitle1,
            @NonNull TextView selectRecipientListTitle2, @NonNull View selectRecipientSeparator,
            @NonNull TextView selectRecipientSubTitle2,
            @NonNull Toolbar selectRecipientToolbar) {
        this.rootView = rootView;
        this.selectRecipientList1 = selectRecipientList1;
        this.selectRecipientList2 = selectRecipientList2;
        this.selectRecipientListTitle1 = selectRecipientListTitle1;
        this.selectRecipientListTitle2 = selectRecipientListTitle2;
        this.selectRecipientSeparator = selectRecipientSeparator;
        this.selectRecipientSubTitle2 = selectRecipientSubTitle2;
        this.selectRecipientToolbar = selectRecipientToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectRecipientBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectRecipientBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the return value as the layout root; attaching is done separately
        // so bind always gets that root.
        View root = inflater.inflate(R.layout.activity_select_recipient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectRecipientBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        // Lookups go list 1, list 2, title 1, title 2, separator, subtitle 2, toolbar. The first
        // null stops the chain, so later views are not looked up at all.
        missingId: {
            id = R.id.select_recipient_list_1;
            RecyclerView selectRecipientList1 = ViewBindings.findChildViewById(rootView, id);
            if (selectRecipientList1 == null) {
                break missingId;
            }

            id = R.id.select_recipient_list_2;
            RecyclerView selectRecipientList2 = ViewBindings.findChildViewById(rootView, id);
            if (selectRecipientList2 == null) {
                break missingId;
            }

            id = R.id.select_recipient_list_title_1;
            TextView selectRecipientListTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (selectRecipientListTitle1 == null) {
                break missingId;
            }

            id = R.id.select_recipient_list_title_2;
            TextView selectRecipientListTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (selectRecipientListTitle2 == null) {
                break missingId;
            }

            id = R.id.select_recipient_separator;
            // The view type is inferred from the target variable, so this lookup accepts any kind
            // of view under that id.
            View selectRecipientSeparator = ViewBindings.findChildViewById(rootView, id);
            if (selectRecipientSeparator == null) {
                break missingId;
            }

            id = R.id.select_recipient_sub_title_2;
            TextView selectRecipientSubTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (selectRecipientSubTitle2 == null) {
                break missingId;
            }

            id = R.id.select_recipient_toolbar;
            Toolbar selectRecipientToolbar = ViewBindings.findChildViewById(rootView, id);
            if (selectRecipientToolbar == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; any other root fails with ClassCastException
            // after all seven lookups.
            return new ActivitySelectRecipientBinding((LinearLayout) rootView, selectRecipientList1,
                    selectRecipientList2, selectRecipientListTitle1, selectRecipientListTitle2,
                    selectRecipientSeparator, selectRecipientSubTitle2, selectRecipientToolbar);
        }
        // Example: if list 1 exists but list 2 does not, id is select_recipient_list_2 and the
        // message names it, even when later views are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
