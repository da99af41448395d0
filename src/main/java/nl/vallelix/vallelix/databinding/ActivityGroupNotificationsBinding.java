/*
 * Inflates or binds the activity_group_notifications layout and holds its LinearLayout root, a
 * FrameLayout container and a Toolbar. bind looks up the two children in order and builds the
 * binding only if both exist; otherwise it throws naming the first missing one.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ActivityGroupNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerGroupNotifications;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGroupNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerGroupNotifications, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerGroupNotifications = containerGroupNotifications;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a non-null parent only lends layout params until addView below
    // runs.
    View root = inflater.inflate(R.layout.activity_group_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor; id keeps the value of the lookup
    // that returned null, e.g. R.id.toolbar when only the container was found.
    missingId: {
      id = R.id.containerGroupNotifications;
      FrameLayout containerGroupNotifications = ViewBindings.findChildViewById(rootView, id);
      if (containerGroupNotifications == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityGroupNotificationsBinding((LinearLayout) rootView,
          containerGroupNotifications, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
