/*
 * Wraps a layout whose root is a LinearLayout and which holds one LetterImageView. The class can
 * either inflate that layout itself or bind a view that already exists. Both inflate overloads end
 * in bind. bind finds the badge view by ID and throws a NullPointerException naming that ID if it
 * is absent.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.imageView.LetterImageView;

import nl.vallelix.talpabackstage.R;

public final class LayoutBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LetterImageView badgeCount;

  private LayoutBadgeBinding(@NonNull LinearLayout rootView, @NonNull LetterImageView badgeCount) {
    this.rootView = rootView;
    this.badgeCount = badgeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, LayoutInflater ignores the layout params set on the
    // layout's root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent; the root is then added by hand. Because addView is called on parent, parent may be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even a freshly inflated view goes through bind, so a layout lacking badgeCount fails here
    // with the same missing-ID error.
    return bind(root);
  }

  @NonNull
  public static LayoutBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badgeCount;
      LetterImageView badgeCount = ViewBindings.findChildViewById(rootView, id);
      if (badgeCount == null) {
        break missingId;
      }

      return new LayoutBadgeBinding((LinearLayout) rootView, badgeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
