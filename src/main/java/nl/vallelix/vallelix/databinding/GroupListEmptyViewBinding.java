/*
 * Holds typed references to the group list's empty-state views, an icon plus a title text and a
 * further text under a linear root. There is no inflate method, so an instance can only come from
 * bind on a view that already exists. bind throws a NullPointerException naming the first required
 * child it cannot find.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class GroupListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupEmptyIcon;

  @NonNull
  public final TextView groupEmptyMoreText;

  @NonNull
  public final TextView groupEmptyTitleText;

  private GroupListEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView groupEmptyIcon, @NonNull TextView groupEmptyMoreText,
      @NonNull TextView groupEmptyTitleText) {
    this.rootView = rootView;
    this.groupEmptyIcon = groupEmptyIcon;
    this.groupEmptyMoreText = groupEmptyMoreText;
    this.groupEmptyTitleText = groupEmptyTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupListEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first absent view in the order icon,
    // more text, title text. Once one lookup fails, the views after it are not searched.
    missingId: {
      id = R.id.group_empty_icon;
      // The search result is cast to ImageView at assignment, so a view of another class with this
      // id fails with ClassCastException rather than returning null.
      ImageView groupEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyIcon == null) {
        break missingId;
      }

      id = R.id.group_empty_more_text;
      TextView groupEmptyMoreText = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyMoreText == null) {
        break missingId;
      }

      id = R.id.group_empty_title_text;
      TextView groupEmptyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyTitleText == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed. A root that is not a LinearLayout
      // fails here with ClassCastException.
      return new GroupListEmptyViewBinding((LinearLayout) rootView, groupEmptyIcon,
          groupEmptyMoreText, groupEmptyTitleText);
    }
    // Reached only through a break, with id holding the failed lookup. Its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
