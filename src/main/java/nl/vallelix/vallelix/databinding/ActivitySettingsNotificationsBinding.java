/*
 * Binds the notification-settings layout to typed fields. inflate creates the view tree without
 * attaching it, can optionally add it to a parent, and then passes the root to bind. bind finds
 * the frame container and the toolbar by id and returns a holder with final references to them.
 * Callers reach those views through the public fields and reach the root through getRoot.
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

public final class ActivitySettingsNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerNotificationSettings;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySettingsNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerNotificationSettings, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerNotificationSettings = containerNotificationSettings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot set to false and is added by hand below. If
    // attachToParent is false, parent only supplies layout params. If attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_settings_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break therefore leaves the id of the
    // first missing view, and later lookups are skipped.
    missingId: {
      id = R.id.containerNotificationSettings;
      FrameLayout containerNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (containerNotificationSettings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new ActivitySettingsNotificationsBinding((LinearLayout) rootView,
          containerNotificationSettings, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
