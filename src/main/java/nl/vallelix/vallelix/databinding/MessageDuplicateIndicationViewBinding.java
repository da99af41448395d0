/*
 * Holds typed references into an already inflated ConstraintLayout: a title, a description and a
 * plain View. The static bind finds these three children by id below the root in the order
 * description, title, vertical view, and throws a NullPointerException naming the first one not
 * found. Otherwise it casts the root and hands everything to the private constructor.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class MessageDuplicateIndicationViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final TextView titleTextView;

    /**
     * This field is typed only as View, so bind accepts a view of any type with this id.
     */
    @NonNull
    public final View verticalView;

    private MessageDuplicateIndicationViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView descriptionTextView, @NonNull TextView titleTextView,
            @NonNull View verticalView) {
        this.rootView = rootView;
        this.descriptionTextView = descriptionTextView;
        this.titleTextView = titleTextView;
        this.verticalView = verticalView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * If description and title are both missing, the message names descriptionTextView, because
     * the search stops at the first null.
     */
    @NonNull
    public static MessageDuplicateIndicationViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.descriptionTextView;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.verticalView;
            View verticalView = ViewBindings.findChildViewById(rootView, id);
            if (verticalView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, after all
            // three lookups have succeeded.
            return new MessageDuplicateIndicationViewBinding((ConstraintLayout) rootView,
                    descriptionTextView, titleTextView, verticalView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
