/*
 * Binds a card-style show-all row rooted at a frame layout and exposes its text view and card
 * view. bind checks both children in turn and throws, naming the first absent ID, rather than
 * returning a partial binding.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final
class ItemSearchShowAllBinding
implements
ViewBinding {
    private final FrameLayout rootView;
    public final TextView searchShowAllTextView;

    public final CardView showAllCardView;

    private ItemSearchShowAllBinding(final FrameLayout rootView, final TextView searchShowAllTextView,
        final CardView showAllCardView) {
        this.rootView = rootView;
        this.searchShowAllTextView = searchShowAllTextView;
        this.showAllCardView = showAllCardView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, since the view is then added to it
     * directly.
     */
    public static ItemSearchShowAllBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_search_show_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSearchShowAllBinding bind(final View rootView) {
        // Tracks the ID being looked up, so the exception after the labelled block names the
        // missing view; with the text found but no card, the message names the resource of
        // R.id.showAllCardView.
        int id;
        missingId: {
            id = R.id.searchShowAllTextView;
            final TextView searchShowAllTextView = ViewBindings.findChildViewById(rootView, id);
            if (searchShowAllTextView == null) {
                break missingId;
            }

            id = R.id.showAllCardView;
            final CardView showAllCardView = ViewBindings.findChildViewById(rootView, id);
            if (showAllCardView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only once both children are known to be present.
            return new ItemSearchShowAllBinding((FrameLayout) rootView, searchShowAllTextView, showAllCardView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
