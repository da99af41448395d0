/*
 * Binds the media settings layout, whose LinearLayout root holds a low-data-mode switch and a
 * toolbar. inflate creates the layout and hands its root to bind, which looks both views up by id.
 * bind reports the first one missing, or otherwise returns a holder of the three views.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ActivityMediaSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat enableLowDataModeSwitch;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMediaSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat enableLowDataModeSwitch, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.enableLowDataModeSwitch = enableLowDataModeSwitch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not parent, comes back for bind. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_media_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception below names the first missing view. If the
    // switch is present but the toolbar is not, it names R.id.toolbar.
    missingId: {
      id = R.id.enableLowDataModeSwitch;
      SwitchCompat enableLowDataModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableLowDataModeSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityMediaSettingsBinding((LinearLayout) rootView, enableLowDataModeSwitch,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
