/*
 * Binds a selectable group list item rooted at a constraint layout, exposing its avatar, text and
 * indicator views plus a nested divider binding. inflate creates the layout and forwards the root
 * to bind. bind resolves each child by ID in the order listed, stops at the first one missing and
 * throws with that ID's resource name. The top divider is resolved as a plain view and then
 * wrapped by DividerListBinding.bind.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import nl.vallelix.talpabackstage.R;

public final
class ItemSelectGroupBinding
implements
ViewBinding {
    /**
     * The same object is also exposed publicly as containerGroup.
     */
    private final ConstraintLayout rootView;
    /**
     * The container with the group avatars
     */
    public final ConstraintLayout containerAvatars;
    /**
     * The container with the group item
     */
    public final ConstraintLayout containerGroup;
    /**
     * The container with the items text, title + subtitle
     */
    public final ConstraintLayout containerTexts;
    /**
     * The avatar for the group
     */
    public final ShapeableImageView imgAvatar;
    public final ImageView imgNext;
    public final ImageView selectedImageView;
    public final TextView textAvatar;
    /**
     * The main text
     */
    public final MaterialTextView textMainText;
    /**
     * The sub text
     */
    public final MaterialTextView textSubText;
    /**
     * The top divider for the item to separate items
     */
    public final DividerListBinding topDivider;

    private ItemSelectGroupBinding(final ConstraintLayout rootView, final ConstraintLayout containerAvatars,
        final ConstraintLayout containerGroup, final ConstraintLayout containerTexts,
        final ShapeableImageView imgAvatar, final ImageView imgNext, final ImageView selectedImageView,
        final TextView textAvatar, final MaterialTextView textMainText, final MaterialTextView textSubText,
        final DividerListBinding topDivider) {
        this.rootView = rootView;
        this.containerAvatars = containerAvatars;
        this.containerGroup = containerGroup;
        this.containerTexts = containerTexts;
        this.imgAvatar = imgAvatar;
        this.imgNext = imgNext;
        this.selectedImageView = selectedImageView;
        this.textAvatar = textAvatar;
        this.textMainText = textMainText;
        this.textSubText = textSubText;
        this.topDivider = topDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, so parent only supplies layout parameters, then attaches by hand
     * when asked; parent must be non-null when attachToParent is true.
     */
    public static ItemSelectGroupBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_select_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSelectGroupBinding bind(final View rootView) {
        // id is overwritten before every lookup, so when the labelled block is left by a break it
        // still names the view that was not found.
        int id;
        missingId: {
            id = R.id.containerAvatars;
            final ConstraintLayout containerAvatars = ViewBindings.findChildViewById(rootView, id);
            if (containerAvatars == null) {
                break missingId;
            }

            // The group container is the root view itself, so it is taken by cast instead of by
            // lookup and can never be reported missing; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            final ConstraintLayout containerGroup = (ConstraintLayout) rootView;

            id = R.id.containerTexts;
            final ConstraintLayout containerTexts = ViewBindings.findChildViewById(rootView, id);
            if (containerTexts == null) {
                break missingId;
            }

            id = R.id.imgAvatar;
            final ShapeableImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.imgNext;
            final ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
            if (imgNext == null) {
                break missingId;
            }

            id = R.id.selectedImageView;
            final ImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
            if (selectedImageView == null) {
                break missingId;
            }

            id = R.id.textAvatar;
            final TextView textAvatar = ViewBindings.findChildViewById(rootView, id);
            if (textAvatar == null) {
                break missingId;
            }

            id = R.id.textMainText;
            final MaterialTextView textMainText = ViewBindings.findChildViewById(rootView, id);
            if (textMainText == null) {
                break missingId;
            }

            id = R.id.textSubText;
            final MaterialTextView textSubText = ViewBindings.findChildViewById(rootView, id);
            if (textSubText == null) {
                break missingId;
            }

            id = R.id.topDivider;
            // Fetched as a plain View because only the nested binding built from it is stored, not
            // the view itself.
            final View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }
            // This runs before the constructor, so any exception from the nested bind leaves this
            // method without a binding being created.
            final DividerListBinding binding_topDivider = DividerListBinding.bind(topDivider);

            return new ItemSelectGroupBinding((ConstraintLayout) rootView, containerAvatars, containerGroup,
                containerTexts, imgAvatar, imgNext, selectedImageView, textAvatar, textMainText, textSubText,
                binding_topDivider
            );
        }
        // Worked case: with every view up to textMainText present but textSubText absent, id holds
        // R.id.textSubText, and its full resource name is appended to the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
