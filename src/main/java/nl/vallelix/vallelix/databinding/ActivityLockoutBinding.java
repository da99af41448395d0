/*
 * Holds typed references to the views of the lockout screen layout, so they are looked up once
 * instead of by repeated findViewById calls. Either inflate overload creates the layout and passes
 * its root to bind. bind resolves twelve child views by id in a fixed order and stops at the first
 * one that is absent; otherwise it builds the holder with final fields. getRoot returns the same
 * root view that bind received.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ActivityLockoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the view it is given to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  /**
   * lockoutContentGroup and lockoutErrorGroup are ConstraintLayout Group helpers: setting a
   * Group's visibility changes every view it references in the layout.
   */
  @NonNull
  public final Group lockoutContentGroup;

  @NonNull
  public final TextView lockoutErrorDescription;

  @NonNull
  public final Group lockoutErrorGroup;

  @NonNull
  public final ImageView lockoutErrorImageView;

  @NonNull
  public final TextView lockoutErrorTitle;

  @NonNull
  public final Button lockoutStatementAcceptButton;

  @NonNull
  public final CheckBox lockoutStatementCheckbox;

  @NonNull
  public final Button lockoutStatementRetryButton;

  @NonNull
  public final WebView lockoutStatementWebview;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private ActivityLockoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ProgressBar horizontalProgressBar, @NonNull Group lockoutContentGroup,
      @NonNull TextView lockoutErrorDescription, @NonNull Group lockoutErrorGroup,
      @NonNull ImageView lockoutErrorImageView, @NonNull TextView lockoutErrorTitle,
      @NonNull Button lockoutStatementAcceptButton, @NonNull CheckBox lockoutStatementCheckbox,
      @NonNull Button lockoutStatementRetryButton, @NonNull WebView lockoutStatementWebview) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.horizontalProgressBar = horizontalProgressBar;
    this.lockoutContentGroup = lockoutContentGroup;
    this.lockoutErrorDescription = lockoutErrorDescription;
    this.lockoutErrorGroup = lockoutErrorGroup;
    this.lockoutErrorImageView = lockoutErrorImageView;
    this.lockoutErrorTitle = lockoutErrorTitle;
    this.lockoutStatementAcceptButton = lockoutStatementAcceptButton;
    this.lockoutStatementCheckbox = lockoutStatementCheckbox;
    this.lockoutStatementRetryButton = lockoutStatementRetryButton;
    this.lockoutStatementWebview = lockoutStatementWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityLockoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand afterwards. Inflating with
    // attach true would return the parent instead of the new layout root, and bind needs the
    // layout root. Passing parent still lets the root's layout parameters be resolved against it.
    View root = inflater.inflate(R.layout.activity_lockout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and breaks out
    // of this labelled block, id still names the missing view. Because the lookups run in a fixed
    // order, only the first missing one is reported.
    missingId: {
      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.horizontalProgressBar;
      ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.lockoutContentGroup;
      Group lockoutContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (lockoutContentGroup == null) {
        break missingId;
      }

      id = R.id.lockoutErrorDescription;
      TextView lockoutErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (lockoutErrorDescription == null) {
        break missingId;
      }

      id = R.id.lockoutErrorGroup;
      Group lockoutErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (lockoutErrorGroup == null) {
        break missingId;
      }

      id = R.id.lockoutErrorImageView;
      ImageView lockoutErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockoutErrorImageView == null) {
        break missingId;
      }

      id = R.id.lockoutErrorTitle;
      TextView lockoutErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockoutErrorTitle == null) {
        break missingId;
      }

      id = R.id.lockoutStatementAcceptButton;
      Button lockoutStatementAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (lockoutStatementAcceptButton == null) {
        break missingId;
      }

      id = R.id.lockoutStatementCheckbox;
      CheckBox lockoutStatementCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (lockoutStatementCheckbox == null) {
        break missingId;
      }

      id = R.id.lockoutStatementRetryButton;
      Button lockoutStatementRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (lockoutStatementRetryButton == null) {
        break missingId;
      }

      id = R.id.lockoutStatementWebview;
      WebView lockoutStatementWebview = ViewBindings.findChildViewById(rootView, id);
      if (lockoutStatementWebview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is handed the root of some other layout.
      return new ActivityLockoutBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          horizontalProgressBar, lockoutContentGroup, lockoutErrorDescription, lockoutErrorGroup,
          lockoutErrorImageView, lockoutErrorTitle, lockoutStatementAcceptButton,
          lockoutStatementCheckbox, lockoutStatementRetryButton, lockoutStatementWebview);
    }
    // Reached only after a break. For example, if only lockoutStatementCheckbox is absent, id is
    // R.id.lockoutStatementCheckbox and the message ends with its full resource name, in the form
    // package:id/lockoutStatementCheckbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
