/*
 * Wraps an already inflated LinearLayout and binds no children by id. bind checks the root for
 * null and casts it, storing it in both rootView and messageEmbedLayout, so both fields and
 * getRoot refer to the same object.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MessageEmbedViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout messageEmbedLayout;

    private MessageEmbedViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout messageEmbedLayout) {
        this.rootView = rootView;
        this.messageEmbedLayout = messageEmbedLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageEmbedViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type fails here with ClassCastException.
        LinearLayout messageEmbedLayout = (LinearLayout) rootView;
        return new MessageEmbedViewBinding((LinearLayout) rootView, messageEmbedLayout);
    }
}
