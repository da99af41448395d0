/*
 * Binds a group notification settings row rooted at a linear layout, exposing an avatar, an
 * indicator image, a name text, a spacer and a view switcher. inflate builds the layout and passes
 * it to bind. bind resolves the five children by ID in declaration order and returns a binding
 * only when all are found; otherwise it throws, naming the first absent one. No field aliases the
 * root here, so getRoot is the only handle on the row itself.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.imageView.AvatarImageView;

import nl.vallelix.talpabackstage.R;

public final
class ItemSettingsGroupNotificationBinding
implements
ViewBinding {
    private final LinearLayout rootView;
    public final AvatarImageView groupNotificationAvatar;
    public final ImageView groupNotificationIndicator;
    public final TextView groupNotificationName;
    public final Space groupNotificationSpace;
    public final ViewSwitcher groupNotificationViewSwitcher;

    private ItemSettingsGroupNotificationBinding(final LinearLayout rootView,
        final AvatarImageView groupNotificationAvatar, final ImageView groupNotificationIndicator,
        final TextView groupNotificationName, final Space groupNotificationSpace,
        final ViewSwitcher groupNotificationViewSwitcher) {
        this.rootView = rootView;
        this.groupNotificationAvatar = groupNotificationAvatar;
        this.groupNotificationIndicator = groupNotificationIndicator;
        this.groupNotificationName = groupNotificationName;
        this.groupNotificationSpace = groupNotificationSpace;
        this.groupNotificationViewSwitcher = groupNotificationViewSwitcher;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent is always passed to inflate, but attaching is done separately, so parent must be
     * non-null when attachToParent is true.
     */
    public static ItemSettingsGroupNotificationBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_settings_group_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSettingsGroupNotificationBinding bind(final View rootView) {
        // Holds the ID being resolved; a break leaves it at the failing lookup's ID for the error
        // message below.
        int id;
        missingId: {
            id = R.id.groupNotificationAvatar;
            final AvatarImageView groupNotificationAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupNotificationAvatar == null) {
                break missingId;
            }

            id = R.id.groupNotificationIndicator;
            final ImageView groupNotificationIndicator = ViewBindings.findChildViewById(rootView, id);
            if (groupNotificationIndicator == null) {
                break missingId;
            }

            id = R.id.groupNotificationName;
            final TextView groupNotificationName = ViewBindings.findChildViewById(rootView, id);
            if (groupNotificationName == null) {
                break missingId;
            }

            id = R.id.groupNotificationSpace;
            // The spacer is required like the others: a layout lacking it fails to bind even
            // though a Space only takes up room.
            final Space groupNotificationSpace = ViewBindings.findChildViewById(rootView, id);
            if (groupNotificationSpace == null) {
                break missingId;
            }

            id = R.id.groupNotificationViewSwitcher;
            final ViewSwitcher groupNotificationViewSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (groupNotificationViewSwitcher == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all lookups succeed, so a wrong root
            // type surfaces as ClassCastException rather than as a missing-ID error.
            return new ItemSettingsGroupNotificationBinding((LinearLayout) rootView, groupNotificationAvatar,
                groupNotificationIndicator, groupNotificationName, groupNotificationSpace,
                groupNotificationViewSwitcher
            );
        }
        // For example, with the avatar and indicator found but the name text absent, id is
        // R.id.groupNotificationName, and getResourceName turns it into the fully qualified name
        // used in the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
