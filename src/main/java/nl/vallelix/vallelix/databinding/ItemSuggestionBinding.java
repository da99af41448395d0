/*
 * Binds a suggestion row rooted at a constraint layout, exposing two text views and an icon.
 * inflate builds the layout and delegates to bind, which resolves the three children by ID in
 * order and throws, naming the first one missing.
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
class ItemSuggestionBinding
implements
ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView primaryTextView;

    public final TextView secondaryTextView;
    public final ImageView suggestionIconImageView;

    private ItemSuggestionBinding(final ConstraintLayout rootView, final TextView primaryTextView,
        final TextView secondaryTextView, final ImageView suggestionIconImageView) {
        this.rootView = rootView;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.suggestionIconImageView = suggestionIconImageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Attaching is done by addView after inflation, so parent must be non-null when attachToParent
     * is true.
     */
    public static ItemSuggestionBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSuggestionBinding bind(final View rootView) {
        // Updated before each lookup, so a break leaves the failing ID behind for the message.
        int id;
        missingId: {
            id = R.id.primaryTextView;
            final TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
            if (primaryTextView == null) {
                break missingId;
            }

            id = R.id.secondaryTextView;
            final TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryTextView == null) {
                break missingId;
            }

            id = R.id.suggestionIconImageView;
            final ImageView suggestionIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (suggestionIconImageView == null) {
                break missingId;
            }

            // Reached only when all three views exist; the root is cast to ConstraintLayout here.
            return new ItemSuggestionBinding((ConstraintLayout) rootView, primaryTextView, secondaryTextView,
                suggestionIconImageView
            );
        }
        // With the primary text found but the secondary text missing, id is
        // R.id.secondaryTextView, and its resource name is what gets reported.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
