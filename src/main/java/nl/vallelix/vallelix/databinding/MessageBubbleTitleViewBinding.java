/*
 * Holds typed references into an already inflated LinearLayout used as a bubble title: the layout
 * itself and the title TextView inside it. The static bind casts the root and finds
 * bubbleTitleTextView below it. It either throws a NullPointerException naming that id or builds
 * the binding through the private constructor.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class MessageBubbleTitleViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView, since bind assigns the cast root to both fields.
     */
    @NonNull
    public final LinearLayout bubbleTitleLinearLayout;

    @NonNull
    public final TextView bubbleTitleTextView;

    private MessageBubbleTitleViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bubbleTitleLinearLayout, @NonNull TextView bubbleTitleTextView) {
        this.rootView = rootView;
        this.bubbleTitleLinearLayout = bubbleTitleLinearLayout;
        this.bubbleTitleTextView = bubbleTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageBubbleTitleViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is then reported.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of the wrong type fails with
            // ClassCastException even when the title view is present.
            LinearLayout bubbleTitleLinearLayout = (LinearLayout) rootView;

            id = R.id.bubbleTitleTextView;
            TextView bubbleTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (bubbleTitleTextView == null) {
                break missingId;
            }

            return new MessageBubbleTitleViewBinding((LinearLayout) rootView,
                    bubbleTitleLinearLayout, bubbleTitleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
