/*
 * Holds typed references into an already inflated LinearLayout used as a message footer: a
 * reaction button, a comment container with its icon and count text, and a vertical divider. The
 * static bind looks these up by id below the root and stops at the first one not found with a
 * NullPointerException naming it. Otherwise it passes them with the root to the private
 * constructor. The divider is kept as a nested DividerMessageLineVerticalBinding made from the
 * view found under viewLikeAndCommentDivider.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.reactions.ReactionButton;

import nl.vallelix.talpabackstage.R;

public final class MessageFooterViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ReactionButton btnReaction;

    @NonNull
    public final LinearLayout containerCommentButton;

    @NonNull
    public final ImageView imgComment;

    /**
     * This is the same object as rootView, since bind assigns the cast root to it.
     */
    @NonNull
    public final LinearLayout messageFooterLinearLayout;

    @NonNull
    public final TextView txtCommentCount;

    /**
     * This holds a binding rather than a view; it is built by passing the view found under
     * R.id.viewLikeAndCommentDivider to DividerMessageLineVerticalBinding.bind.
     */
    @NonNull
    public final DividerMessageLineVerticalBinding viewLikeAndCommentDivider;

    private MessageFooterViewBinding(@NonNull LinearLayout rootView,
            @NonNull ReactionButton btnReaction, @NonNull LinearLayout containerCommentButton,
            @NonNull ImageView imgComment, @NonNull LinearLayout messageFooterLinearLayout,
            @NonNull TextView txtCommentCount,
            @NonNull DividerMessageLineVerticalBinding viewLikeAndCommentDivider) {
        this.rootView = rootView;
        this.btnReaction = btnReaction;
        this.containerCommentButton = containerCommentButton;
        this.imgComment = imgComment;
        this.messageFooterLinearLayout = messageFooterLinearLayout;
        this.txtCommentCount = txtCommentCount;
        this.viewLikeAndCommentDivider = viewLikeAndCommentDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageFooterViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.btnReaction;
            ReactionButton btnReaction = ViewBindings.findChildViewById(rootView, id);
            if (btnReaction == null) {
                break missingId;
            }

            id = R.id.containerCommentButton;
            LinearLayout containerCommentButton = ViewBindings.findChildViewById(rootView, id);
            if (containerCommentButton == null) {
                break missingId;
            }

            id = R.id.imgComment;
            ImageView imgComment = ViewBindings.findChildViewById(rootView, id);
            if (imgComment == null) {
                break missingId;
            }

            // The cast comes after three lookups. A root that is not a LinearLayout reports a
            // missing button, container or icon first if one is absent, and a ClassCastException
            // here otherwise.
            LinearLayout messageFooterLinearLayout = (LinearLayout) rootView;

            id = R.id.txtCommentCount;
            TextView txtCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (txtCommentCount == null) {
                break missingId;
            }

            id = R.id.viewLikeAndCommentDivider;
            // The divider is looked up as a plain View first, so its absence produces the same
            // missing-id error as the other children before the nested binding is made.
            View viewLikeAndCommentDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewLikeAndCommentDivider == null) {
                break missingId;
            }
            // If the nested bind throws, the exception passes straight out of this method; only
            // nulls from the lookups above are turned into the missing-view message.
            DividerMessageLineVerticalBinding binding_viewLikeAndCommentDivider = DividerMessageLineVerticalBinding.bind(viewLikeAndCommentDivider);

            return new MessageFooterViewBinding((LinearLayout) rootView, btnReaction,
                    containerCommentButton, imgComment, messageFooterLinearLayout, txtCommentCount,
                    binding_viewLikeAndCommentDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
