/*
 * Binds a composer action bar rooted at a linear layout that wraps the markdown composer actions
 * together with a send button and a progress bar. bind takes an already inflated view and aliases
 * the root as the control container. It then builds the nested binding from its child and resolves
 * the send button and the progress bar, throwing with the first missing ID.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final
class LayoutActionsMarkdownUpdateComposerBinding
implements
ViewBinding {
    /**
     * The same object as markdownActionControlLayout.
     */
    private final LinearLayout rootView;
    /**
     * The container for the composer controls
     */
    public final LinearLayout markdownActionControlLayout;
    public final LayoutActionsMarkdownComposerBinding markdownComposerActions;
    public final ImageButton sendImageButton;
    /**
     * The progress spinner while sending the post
     */
    public final ProgressBar sendingProgress;

    private LayoutActionsMarkdownUpdateComposerBinding(final LinearLayout rootView,
        final LinearLayout markdownActionControlLayout,
        final LayoutActionsMarkdownComposerBinding markdownComposerActions, final ImageButton sendImageButton,
        final ProgressBar sendingProgress) {
        this.rootView = rootView;
        this.markdownActionControlLayout = markdownActionControlLayout;
        this.markdownComposerActions = markdownComposerActions;
        this.sendImageButton = sendImageButton;
        this.sendingProgress = sendingProgress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutActionsMarkdownUpdateComposerBinding bind(final View rootView) {
        // Cast before the labelled block, so a root of the wrong type throws ClassCastException
        // before any child is looked up.
        final LinearLayout markdownActionControlLayout = (LinearLayout) rootView;

        int id;
        missingId: {
            id = R.id.markdownComposerActions;
            final View markdownComposerActions = ViewBindings.findChildViewById(rootView, id);
            if (markdownComposerActions == null) {
                break missingId;
            }
            // The nested bind resolves its own children and, if any is absent, throws naming its
            // own missing ID, so such a failure never reaches the message at the end of this
            // method.
            final LayoutActionsMarkdownComposerBinding binding_markdownComposerActions = LayoutActionsMarkdownComposerBinding
                .bind(markdownComposerActions);

            id = R.id.sendImageButton;
            final ImageButton sendImageButton = ViewBindings.findChildViewById(rootView, id);
            if (sendImageButton == null) {
                break missingId;
            }

            id = R.id.sendingProgress;
            final ProgressBar sendingProgress = ViewBindings.findChildViewById(rootView, id);
            if (sendingProgress == null) {
                break missingId;
            }

            return new LayoutActionsMarkdownUpdateComposerBinding((LinearLayout) rootView,
                markdownActionControlLayout, binding_markdownComposerActions, sendImageButton,
                sendingProgress
            );
        }
        // For example, with the composer actions present but no send button, id is
        // R.id.sendImageButton, and its resource name is reported.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
