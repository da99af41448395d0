/*
 * Wraps a layout whose root is a single text view and gives typed access to it; inflate builds the
 * layout and hands the root to bind, which checks and casts it.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import nl.vallelix.talpabackstage.R;

public final
class ItemSearchHeaderWithQueryBinding
implements
ViewBinding {
    private final TextView rootView;
    public final TextView queryHeaderTextView;

    private ItemSearchHeaderWithQueryBinding(final TextView rootView, final TextView queryHeaderTextView) {
        this.rootView = rootView;
        this.queryHeaderTextView = queryHeaderTextView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, so parent only supplies layout parameters, then adds the view
     * itself; parent must be non-null when attachToParent is true.
     */
    public static ItemSearchHeaderWithQueryBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_search_header_with_query,
            parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSearchHeaderWithQueryBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root is itself the header text view, so both fields hold one object; a root of any
        // other view type throws ClassCastException here.
        TextView queryHeaderTextView = (TextView) rootView;

        return new ItemSearchHeaderWithQueryBinding((TextView) rootView, queryHeaderTextView);
    }
}
