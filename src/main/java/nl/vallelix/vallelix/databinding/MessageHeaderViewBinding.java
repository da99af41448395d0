/*
 * Holds typed references into an already inflated RelativeLayout used as a message header: an
 * options button, edited and ended labels each with a divider text, an avatar, the header text,
 * and a timestamp icon and text. The static bind looks up all nine children by id below the root
 * in a fixed order and throws a NullPointerException naming the first one not found. Otherwise it
 * casts the root and passes everything to the private constructor. The fields are final, so a
 * binding keeps pointing at the views found when bind ran.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.imageView.AvatarImageView;

import nl.vallelix.talpabackstage.R;

public final class MessageHeaderViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageButton headerOptionsCompatImageButton;

    /**
     * The edited label and its divider are separate views, and bind requires both, so a header
     * layout lacking either cannot be bound.
     */
    @NonNull
    public final TextView isEditedDividerTextView;

    @NonNull
    public final TextView isEditedTextView;

    /**
     * The same rule holds for the ended label and its divider: both must exist under the root.
     */
    @NonNull
    public final TextView isEndedDividerTextView;

    @NonNull
    public final TextView isEndedTextView;

    /**
     * This view is looked up with the same generic call as the others, so a view with this id of
     * another type fails the assignment in bind with ClassCastException.
     */
    @NonNull
    public final AvatarImageView messageAvatarImageView;

    @NonNull
    public final TextView messageHeaderTextView;

    @NonNull
    public final ImageView messageTimestampImageView;

    @NonNull
    public final TextView messageTimestampTextView;

    private MessageHeaderViewBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageButton headerOptionsCompatImageButton,
            @NonNull TextView isEditedDividerTextView, @NonNull TextView isEditedTextView,
            @NonNull TextView isEndedDividerTextView, @NonNull TextView isEndedTextView,
            @NonNull AvatarImageView messageAvatarImageView,
            @NonNull TextView messageHeaderTextView, @NonNull ImageView messageTimestampImageView,
            @NonNull TextView messageTimestampTextView) {
        this.rootView = rootView;
        this.headerOptionsCompatImageButton = headerOptionsCompatImageButton;
        this.isEditedDividerTextView = isEditedDividerTextView;
        this.isEditedTextView = isEditedTextView;
        this.isEndedDividerTextView = isEndedDividerTextView;
        this.isEndedTextView = isEndedTextView;
        this.messageAvatarImageView = messageAvatarImageView;
        this.messageHeaderTextView = messageHeaderTextView;
        this.messageTimestampImageView = messageTimestampImageView;
        this.messageTimestampTextView = messageTimestampTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * For example, if messageHeaderTextView is the first absent view, the first six lookups
     * succeed and id is left as R.id.messageHeaderTextView. The timestamp views are then never
     * searched for, and the exception message ends with that id's resource name.
     */
    @NonNull
    public static MessageHeaderViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.headerOptionsCompatImageButton;
            AppCompatImageButton headerOptionsCompatImageButton = ViewBindings.findChildViewById(rootView, id);
            if (headerOptionsCompatImageButton == null) {
                break missingId;
            }

            id = R.id.isEditedDividerTextView;
            TextView isEditedDividerTextView = ViewBindings.findChildViewById(rootView, id);
            if (isEditedDividerTextView == null) {
                break missingId;
            }

            id = R.id.isEditedTextView;
            TextView isEditedTextView = ViewBindings.findChildViewById(rootView, id);
            if (isEditedTextView == null) {
                break missingId;
            }

            id = R.id.isEndedDividerTextView;
            TextView isEndedDividerTextView = ViewBindings.findChildViewById(rootView, id);
            if (isEndedDividerTextView == null) {
                break missingId;
            }

            id = R.id.isEndedTextView;
            TextView isEndedTextView = ViewBindings.findChildViewById(rootView, id);
            if (isEndedTextView == null) {
                break missingId;
            }

            id = R.id.messageAvatarImageView;
            AvatarImageView messageAvatarImageView = ViewBindings.findChildViewById(rootView, id);
            if (messageAvatarImageView == null) {
                break missingId;
            }

            id = R.id.messageHeaderTextView;
            TextView messageHeaderTextView = ViewBindings.findChildViewById(rootView, id);
            if (messageHeaderTextView == null) {
                break missingId;
            }

            id = R.id.messageTimestampImageView;
            ImageView messageTimestampImageView = ViewBindings.findChildViewById(rootView, id);
            if (messageTimestampImageView == null) {
                break missingId;
            }

            id = R.id.messageTimestampTextView;
            TextView messageTimestampTextView = ViewBindings.findChildViewById(rootView, id);
            if (messageTimestampTextView == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only here, after all nine lookups, so a root of
            // another type with every child present fails with ClassCastException.
            return new MessageHeaderViewBinding((RelativeLayout) rootView,
                    headerOptionsCompatImageButton, isEditedDividerTextView, isEditedTextView,
                    isEndedDividerTextView, isEndedTextView, messageAvatarImageView,
                    messageHeaderTextView, messageTimestampImageView, messageTimestampTextView);
        }
        // getResourceName gives the full name, package:id/entry, rather than the bare number, so
        // the message identifies which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
