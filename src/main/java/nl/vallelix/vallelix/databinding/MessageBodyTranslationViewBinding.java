/*
 * Holds typed references into an already inflated LinearLayout that shows a translated message
 * body: an HTML text view for the body and a TextView for the title. Instances come only from the
 * static bind. It finds both children by id below the given root and passes them with the root to
 * the private constructor, and getRoot then hands back that root.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.customView.htmlTextView.HtmlTextView;

import nl.vallelix.talpabackstage.R;

public final class MessageBodyTranslationViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HtmlTextView translationBodyHtmlTextView;

    @NonNull
    public final TextView translationTitleTextView;

    private MessageBodyTranslationViewBinding(@NonNull LinearLayout rootView,
            @NonNull HtmlTextView translationBodyHtmlTextView,
            @NonNull TextView translationTitleTextView) {
        this.rootView = rootView;
        this.translationBodyHtmlTextView = translationBodyHtmlTextView;
        this.translationTitleTextView = translationTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The body is looked up before the title, so if both are missing the exception names the
     * body's id and the title is never searched for.
     */
    @NonNull
    public static MessageBodyTranslationViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.translationBodyHtmlTextView;
            HtmlTextView translationBodyHtmlTextView = ViewBindings.findChildViewById(rootView, id);
            if (translationBodyHtmlTextView == null) {
                break missingId;
            }

            id = R.id.translationTitleTextView;
            TextView translationTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (translationTitleTextView == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after both lookups succeed, so a root of another
            // type fails here with ClassCastException rather than with the missing-view error.
            return new MessageBodyTranslationViewBinding((LinearLayout) rootView,
                    translationBodyHtmlTextView, translationTitleTextView);
        }
        // getResourceName turns the int id into a readable name of the form
        // package:id/translationTitleTextView for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
