/*
 * Binds a markdown composer's action area rooted at a frame layout. It holds a nested attach-media
 * binding, a horizontally scrolling row of buttons, a format button, a mention button and a
 * markdown toolbar. Only bind is provided, so the view must already be inflated by the caller.
 * bind resolves each child by ID in order, wraps the attach-media view in its own binding, and
 * throws with the first missing ID's name if any lookup fails.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.markdown.controls.MarkdownToolbar;

import nl.vallelix.talpabackstage.R;

public final
class LayoutActionsMarkdownComposerBinding
implements
ViewBinding {
    private final FrameLayout rootView;
    /**
     * A nested binding built from the attach-media child view rather than a view reference.
     */
    public final LayoutAttachMediaButtonsBinding attachMediaButtons;
    public final LinearLayout bottomActionButtonsLinearLayoutInner;
    public final HorizontalScrollView bottomActionButtonsScrollView;
    public final ImageButton formatImageButton;
    public final MarkdownToolbar markdownToolbar;
    public final ImageButton mentionImageButton;

    private LayoutActionsMarkdownComposerBinding(final FrameLayout rootView,
        final LayoutAttachMediaButtonsBinding attachMediaButtons,
        final LinearLayout bottomActionButtonsLinearLayoutInner,
        final HorizontalScrollView bottomActionButtonsScrollView, final ImageButton formatImageButton,
        final MarkdownToolbar markdownToolbar, final ImageButton mentionImageButton) {
        this.rootView = rootView;
        this.attachMediaButtons = attachMediaButtons;
        this.bottomActionButtonsLinearLayoutInner = bottomActionButtonsLinearLayoutInner;
        this.bottomActionButtonsScrollView = bottomActionButtonsScrollView;
        this.formatImageButton = formatImageButton;
        this.markdownToolbar = markdownToolbar;
        this.mentionImageButton = mentionImageButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutActionsMarkdownComposerBinding bind(final View rootView) {
        // id always holds the ID of the latest lookup, which the message after the labelled block
        // reports.
        int id;
        missingId: {
            id = R.id.attachMediaButtons;
            // Fetched as a plain View since it is only needed as input to the nested binding.
            final View attachMediaButtons = ViewBindings.findChildViewById(rootView, id);
            if (attachMediaButtons == null) {
                break missingId;
            }
            // Built right after its lookup and before the remaining ones, so an exception from
            // this nested bind ends the method before the scroll view and the buttons are checked.
            final LayoutAttachMediaButtonsBinding binding_attachMediaButtons = LayoutAttachMediaButtonsBinding
                .bind(attachMediaButtons);

            id = R.id.bottomActionButtonsLinearLayoutInner;
            final LinearLayout bottomActionButtonsLinearLayoutInner = ViewBindings.findChildViewById(rootView, id);
            if (bottomActionButtonsLinearLayoutInner == null) {
                break missingId;
            }

            id = R.id.bottomActionButtonsScrollView;
            final HorizontalScrollView bottomActionButtonsScrollView = ViewBindings.findChildViewById(rootView, id);
            if (bottomActionButtonsScrollView == null) {
                break missingId;
            }

            id = R.id.formatImageButton;
            final ImageButton formatImageButton = ViewBindings.findChildViewById(rootView, id);
            if (formatImageButton == null) {
                break missingId;
            }

            id = R.id.markdownToolbar;
            // findChildViewById's generic result is assigned straight to the toolbar type, so a
            // view of another type under this ID fails with ClassCastException.
            final MarkdownToolbar markdownToolbar = ViewBindings.findChildViewById(rootView, id);
            if (markdownToolbar == null) {
                break missingId;
            }

            id = R.id.mentionImageButton;
            final ImageButton mentionImageButton = ViewBindings.findChildViewById(rootView, id);
            if (mentionImageButton == null) {
                break missingId;
            }

            return new LayoutActionsMarkdownComposerBinding((FrameLayout) rootView, binding_attachMediaButtons,
                bottomActionButtonsLinearLayoutInner, bottomActionButtonsScrollView, formatImageButton,
                markdownToolbar, mentionImageButton
            );
        }
        // With the inner row and the scroll view present but formatImageButton absent, id is
        // R.id.formatImageButton, and that name appears in the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
