/*
 * Holds typed references into an already inflated LinearLayout used as a locked footer: the layout
 * itself and the TextView inside it. The static bind casts the root, finds
 * message_footer_locked_text below it and throws a NullPointerException naming that id when it is
 * absent. Otherwise it builds the binding through the private constructor, and getRoot returns the
 * root.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class MessageFooterLockedViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView, not a separate child.
     */
    @NonNull
    public final LinearLayout messageFooterLockedLayout;

    @NonNull
    public final TextView messageFooterLockedText;

    private MessageFooterLockedViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout messageFooterLockedLayout,
            @NonNull TextView messageFooterLockedText) {
        this.rootView = rootView;
        this.messageFooterLockedLayout = messageFooterLockedLayout;
        this.messageFooterLockedText = messageFooterLockedText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageFooterLockedViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is then reported.
        int id;
        missingId: {
            // The cast runs before the lookup, so a root of the wrong type fails with
            // ClassCastException before the text view is searched for.
            LinearLayout messageFooterLockedLayout = (LinearLayout) rootView;

            id = R.id.message_footer_locked_text;
            TextView messageFooterLockedText = ViewBindings.findChildViewById(rootView, id);
            if (messageFooterLockedText == null) {
                break missingId;
            }

            return new MessageFooterLockedViewBinding((LinearLayout) rootView,
                    messageFooterLockedLayout, messageFooterLockedText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
