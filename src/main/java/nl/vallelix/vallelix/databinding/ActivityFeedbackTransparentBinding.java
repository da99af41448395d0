/*
 * Binds a layout whose binding holds only its root. inflate inflates it, attaches it on request
 * and passes the root to bind, which looks nothing up.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.talpabackstage.R;

/**
 * A view binding for activity_feedback_transparent.xml, an empty root under the feedback sheet.
 */
public final class ActivityFeedbackTransparentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityFeedbackTransparentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the FrameLayout root itself is returned.
    View root = inflater.inflate(R.layout.activity_feedback_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackTransparentBinding bind(@NonNull View rootView) {
    // With no child views to look up, a null root is the only failure checked here; the exception
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new ActivityFeedbackTransparentBinding((FrameLayout) rootView);
  }
}
