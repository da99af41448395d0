/*
 * Holds a typed reference to the title TextView inside an already inflated LinearLayout. The
 * static bind finds message_news_title_text_view below the root and throws a NullPointerException
 * naming that id if it is not there. Otherwise it casts the root and hands both to the private
 * constructor, and getRoot returns the root.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class MessageNewsTitleViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView messageNewsTitleTextView;

    private MessageNewsTitleViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView messageNewsTitleTextView) {
        this.rootView = rootView;
        this.messageNewsTitleTextView = messageNewsTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageNewsTitleViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.message_news_title_text_view;
            TextView messageNewsTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (messageNewsTitleTextView == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a missing title is reported before a root of the
            // wrong type would fail with ClassCastException.
            return new MessageNewsTitleViewBinding((LinearLayout) rootView,
                    messageNewsTitleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
