/*
 * Wraps the news-filter layout, which holds a RadioGroup with three radio buttons and a Toolbar,
 * in one object with final fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each view in a fixed order and either builds the binding or throws a
 * NullPointerException that names the first missing id.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

/**
 * getRoot returns the CoordinatorLayout that bind cast from the root view. Instances come only
 * from bind, because the constructor is private.
 */
public final class ActivityNewsFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RadioButton draftRadioButton;

  @NonNull
  public final RadioGroup filterNewsRadioGroup;

  @NonNull
  public final RadioButton publishedRadioButton;

  @NonNull
  public final RadioButton scheduledRadioButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNewsFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioButton draftRadioButton, @NonNull RadioGroup filterNewsRadioGroup,
      @NonNull RadioButton publishedRadioButton, @NonNull RadioButton scheduledRadioButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.draftRadioButton = draftRadioButton;
    this.filterNewsRadioGroup = filterNewsRadioGroup;
    this.publishedRadioButton = publishedRadioButton;
    this.scheduledRadioButton = scheduledRadioButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the layout's own root is returned. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_news_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsFilterBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the return. id still holds that lookup's id for
    // the error message.
    missingId: {
      id = R.id.draftRadioButton;
      // The RadioButton fields are looked up directly by their own ids, not through
      // filterNewsRadioGroup. A button that is not a RadioButton fails at the cast instead of
      // being treated as missing.
      RadioButton draftRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (draftRadioButton == null) {
        break missingId;
      }

      id = R.id.filterNewsRadioGroup;
      RadioGroup filterNewsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterNewsRadioGroup == null) {
        break missingId;
      }

      id = R.id.publishedRadioButton;
      RadioButton publishedRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (publishedRadioButton == null) {
        break missingId;
      }

      id = R.id.scheduledRadioButton;
      RadioButton scheduledRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduledRadioButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new ActivityNewsFilterBinding((CoordinatorLayout) rootView, draftRadioButton,
          filterNewsRadioGroup, publishedRadioButton, scheduledRadioButton, toolbar);
    }
    // For example, with only scheduledRadioButton absent, id is R.id.scheduledRadioButton and its
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
