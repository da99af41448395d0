/*
 * Holds a typed reference to the HTML text view inside an already inflated LinearLayout that shows
 * a message body. The static bind is the only way to build one. It finds the message_body_text
 * child below the root and throws a NullPointerException naming that id when it is absent;
 * otherwise it casts the root and calls the private constructor.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.customView.htmlTextView.HtmlTextView;

import nl.vallelix.talpabackstage.R;

public final class MessageBodyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HtmlTextView messageBodyText;

    private MessageBodyViewBinding(@NonNull LinearLayout rootView,
            @NonNull HtmlTextView messageBodyText) {
        this.rootView = rootView;
        this.messageBodyText = messageBodyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageBodyViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.message_body_text;
            HtmlTextView messageBodyText = ViewBindings.findChildViewById(rootView, id);
            if (messageBodyText == null) {
                break missingId;
            }

            // With the single child found, a root that is not a LinearLayout fails here with
            // ClassCastException.
            return new MessageBodyViewBinding((LinearLayout) rootView, messageBodyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
