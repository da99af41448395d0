/*
 * Holds typed references to the views of a search result row rooted at a constraint layout.
 * inflate builds the layout and passes its root to bind. bind looks up each required child by ID
 * in a fixed order. It either returns a binding holding all of them or throws, naming the first ID
 * it could not find.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final
class ItemSearchResultBinding
implements
ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView itemSearchBodyTextView;

    public final ConstraintLayout itemSearchContainer;
    public final ImageView itemSearchImageView;
    public final TextView itemSearchPrimaryTextView;

    public final TextView itemSearchSecondaryTextView;

    private ItemSearchResultBinding(final ConstraintLayout rootView, final TextView itemSearchBodyTextView,
        final ConstraintLayout itemSearchContainer, final ImageView itemSearchImageView,
        final TextView itemSearchPrimaryTextView, final TextView itemSearchSecondaryTextView) {
        this.rootView = rootView;
        this.itemSearchBodyTextView = itemSearchBodyTextView;
        this.itemSearchContainer = itemSearchContainer;
        this.itemSearchImageView = itemSearchImageView;
        this.itemSearchPrimaryTextView = itemSearchPrimaryTextView;
        this.itemSearchSecondaryTextView = itemSearchSecondaryTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates against parent but defers attachment to the explicit addView call, so parent may be
     * null only when attachToParent is false.
     */
    public static ItemSearchResultBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSearchResultBinding bind(final View rootView) {
        // Holds the ID of the current lookup, so that after a break out of the labelled block the
        // error message names exactly the view that was absent.
        int id;
        missingId: {
            id = R.id.itemSearchBodyTextView;
            final TextView itemSearchBodyTextView = ViewBindings.findChildViewById(rootView, id);
            if (itemSearchBodyTextView == null) {
                break missingId;
            }

            // The container is the root itself rather than a child, so no lookup is needed; a root
            // that is not a ConstraintLayout throws ClassCastException here, before the image
            // lookup runs.
            final ConstraintLayout itemSearchContainer = (ConstraintLayout) rootView;

            id = R.id.itemSearchImageView;
            final ImageView itemSearchImageView = ViewBindings.findChildViewById(rootView, id);
            if (itemSearchImageView == null) {
                break missingId;
            }

            id = R.id.itemSearchPrimaryTextView;
            final TextView itemSearchPrimaryTextView = ViewBindings.findChildViewById(rootView, id);
            if (itemSearchPrimaryTextView == null) {
                break missingId;
            }

            id = R.id.itemSearchSecondaryTextView;
            final TextView itemSearchSecondaryTextView = ViewBindings.findChildViewById(rootView, id);
            if (itemSearchSecondaryTextView == null) {
                break missingId;
            }

            return new ItemSearchResultBinding((ConstraintLayout) rootView, itemSearchBodyTextView,
                itemSearchContainer, itemSearchImageView, itemSearchPrimaryTextView,
                itemSearchSecondaryTextView
            );
        }
        // Reached only through a break. For example, if the body text and image are found but the
        // primary text is not, id still holds R.id.itemSearchPrimaryTextView and its resource name
        // ends up in the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
