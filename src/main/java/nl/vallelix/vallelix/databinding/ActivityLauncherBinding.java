/*
 * Inflates or binds the activity_launcher layout, holding its FrameLayout root, two Buttons, an
 * ImageView and a TextView as typed fields. bind looks the four children up by ID in a fixed order
 * and throws on the first one absent, so the private constructor is only reached with all four
 * views found.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button launcherLoginButton;

  @NonNull
  public final ImageView launcherLogo;

  @NonNull
  public final Button launcherRegisterButton;

  /**
   * Typed as TextView, so only the TextView API is available on it without a cast.
   */
  @NonNull
  public final TextView regularLoginButton;

  private ActivityLauncherBinding(@NonNull FrameLayout rootView,
      @NonNull Button launcherLoginButton, @NonNull ImageView launcherLogo,
      @NonNull Button launcherRegisterButton, @NonNull TextView regularLoginButton) {
    this.rootView = rootView;
    this.launcherLoginButton = launcherLoginButton;
    this.launcherLogo = launcherLogo;
    this.launcherRegisterButton = launcherRegisterButton;
    this.regularLoginButton = regularLoginButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the root joins parent only through addView below, which needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it on the first missing view, e.g.
    // R.id.launcher_logo when only the login button was found.
    missingId: {
      // Resource IDs use snake_case while fields use camelCase, e.g. launcher_login_button becomes
      // launcherLoginButton.
      id = R.id.launcher_login_button;
      Button launcherLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (launcherLoginButton == null) {
        break missingId;
      }

      id = R.id.launcher_logo;
      ImageView launcherLogo = ViewBindings.findChildViewById(rootView, id);
      if (launcherLogo == null) {
        break missingId;
      }

      id = R.id.launcher_register_button;
      Button launcherRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (launcherRegisterButton == null) {
        break missingId;
      }

      id = R.id.regular_login_button;
      TextView regularLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (regularLoginButton == null) {
        break missingId;
      }

      return new ActivityLauncherBinding((FrameLayout) rootView, launcherLoginButton, launcherLogo,
          launcherRegisterButton, regularLoginButton);
    }
    // getResourceName gives the package:type/entry name of id, which forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
