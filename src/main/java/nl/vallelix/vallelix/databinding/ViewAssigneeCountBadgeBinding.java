/*
 * Binds a layout whose root is itself a TextView, so bind does no child lookup, only a null check
 * and a cast.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewAssigneeCountBadgeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView assigneeCountTextView;

  private ViewAssigneeCountBadgeBinding(@NonNull TextView rootView,
      @NonNull TextView assigneeCountTextView) {
    this.rootView = rootView;
    this.assigneeCountTextView = assigneeCountTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAssigneeCountBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The badge text is the root itself, so assigneeCountTextView and getRoot return the same
    // object; a root that is not a TextView throws ClassCastException.
    TextView assigneeCountTextView = (TextView) rootView;

    return new ViewAssigneeCountBadgeBinding((TextView) rootView, assigneeCountTextView);
  }
}
