/*
 * Binds a composer action bar rooted at a linear layout: attach, mention and send buttons plus a
 * progress bar. Only bind is offered, so callers pass a view that is already inflated. bind
 * resolves the buttons and the progress bar by ID in order and throws, naming the first one
 * absent.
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
class LayoutActionsLegacyComposerBinding
implements
ViewBinding {
    /**
     * Also exposed as legacyActionControlLayout; both fields hold the same object.
     */
    private final LinearLayout rootView;
    public final ImageButton attachImageButton;
    public final ImageButton contentMentionImageButton;
    /**
     * The container for the composer controls
     */
    public final LinearLayout legacyActionControlLayout;

    public final ImageButton sendImageButton;
    /**
     * The progress spinner while sending the post
     */
    public final ProgressBar sendingProgress;

    private LayoutActionsLegacyComposerBinding(final LinearLayout rootView,
        final ImageButton attachImageButton, final ImageButton contentMentionImageButton,
        final LinearLayout legacyActionControlLayout, final ImageButton sendImageButton,
        final ProgressBar sendingProgress) {
        this.rootView = rootView;
        this.attachImageButton = attachImageButton;
        this.contentMentionImageButton = contentMentionImageButton;
        this.legacyActionControlLayout = legacyActionControlLayout;
        this.sendImageButton = sendImageButton;
        this.sendingProgress = sendingProgress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutActionsLegacyComposerBinding bind(final View rootView) {
        int id;
        // Lookups run in a fixed order and id is reset before each one, so the exception reports
        // the first missing view.
        missingId: {
            id = R.id.attachImageButton;
            final ImageButton attachImageButton = ViewBindings.findChildViewById(rootView, id);
            if (attachImageButton == null) {
                break missingId;
            }

            id = R.id.contentMentionImageButton;
            final ImageButton contentMentionImageButton = ViewBindings.findChildViewById(rootView, id);
            if (contentMentionImageButton == null) {
                break missingId;
            }

            // The control container is the root itself, taken by cast, so only the four child
            // views can be reported missing; a root that is not a LinearLayout throws
            // ClassCastException here.
            final LinearLayout legacyActionControlLayout = (LinearLayout) rootView;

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

            return new LayoutActionsLegacyComposerBinding((LinearLayout) rootView, attachImageButton,
                contentMentionImageButton, legacyActionControlLayout, sendImageButton,
                sendingProgress
            );
        }
        // For example, with both image buttons present but no send button, id is
        // R.id.sendImageButton, and that resource name is what the message carries.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
