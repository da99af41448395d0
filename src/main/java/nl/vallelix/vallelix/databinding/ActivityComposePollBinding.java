/*
 * Wraps the compose-poll layout and gives callers typed references to its child views, so they do
 * not look them up by id themselves. Both inflate overloads build the view tree from
 * R.layout.activity_compose_poll and pass its root to bind. bind finds every required child, wraps
 * the included divider in its own binding, and returns an instance whose fields stay fixed from
 * then on. bind can also be called on a tree inflated elsewhere, as long as its root is a
 * LinearLayout and every id is present.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.vallelix.talpabackstage.R;

/**
 * Implements ViewBinding, so generic code can reach any binding's root through getRoot. Every
 * field is final and is set once, by the private constructor.
 */
public final class ActivityComposePollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView answersRecyclerView;

  @NonNull
  public final TextView answersTextView;

  @NonNull
  public final TextView composeToTextView;

  @NonNull
  public final TextView descriptionCharLimitTextView;

  @NonNull
  public final TextInputEditText descriptionTextInputEditText;

  @NonNull
  public final TextInputLayout descriptionTextInputLayout;

  /**
   * This field holds the binding of the view found under R.id.divider, not the raw view, so
   * callers reach the divider's own children through it.
   */
  @NonNull
  public final DividerMessageLineBinding divider;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  @NonNull
  public final TextView questionCharLimitTextView;

  @NonNull
  public final TextInputEditText questionTextInputEditText;

  @NonNull
  public final TextInputLayout questionTextInputLayout;

  @NonNull
  public final AppCompatButton recipientNameButton;

  @NonNull
  public final LinearLayout recipientSelectorLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so instances come from bind, which has already null-checked every
   * argument before calling here.
   */
  private ActivityComposePollBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView answersRecyclerView, @NonNull TextView answersTextView,
      @NonNull TextView composeToTextView, @NonNull TextView descriptionCharLimitTextView,
      @NonNull TextInputEditText descriptionTextInputEditText,
      @NonNull TextInputLayout descriptionTextInputLayout, @NonNull DividerMessageLineBinding divider,
      @NonNull ProgressBar horizontalProgressBar, @NonNull TextView questionCharLimitTextView,
      @NonNull TextInputEditText questionTextInputEditText,
      @NonNull TextInputLayout questionTextInputLayout,
      @NonNull AppCompatButton recipientNameButton,
      @NonNull LinearLayout recipientSelectorLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.answersRecyclerView = answersRecyclerView;
    this.answersTextView = answersTextView;
    this.composeToTextView = composeToTextView;
    this.descriptionCharLimitTextView = descriptionCharLimitTextView;
    this.descriptionTextInputEditText = descriptionTextInputEditText;
    this.descriptionTextInputLayout = descriptionTextInputLayout;
    this.divider = divider;
    this.horizontalProgressBar = horizontalProgressBar;
    this.questionCharLimitTextView = questionCharLimitTextView;
    this.questionTextInputEditText = questionTextInputEditText;
    this.questionTextInputLayout = questionTextInputLayout;
    this.recipientNameButton = recipientNameButton;
    this.recipientSelectorLayout = recipientSelectorLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityComposePollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, supplies layout parameters during inflation, and attachToParent then
   * decides whether the root is added to it. If attachToParent is true, parent must not be null,
   * because addView is called on it directly.
   */
  @NonNull
  public static ActivityComposePollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own root rather than
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_compose_poll, parent, false);
    // Adding the root afterwards appends it as parent's last child, using the layout parameters it
    // got from parent during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and throws at the first one that is absent, so
   * it never returns a partial binding. A view found under an id but of another type fails with
   * ClassCastException at its assignment, not with the missing-view message.
   */
  @NonNull
  public static ActivityComposePollBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id of the view that was
      // not found. If several views are absent, only the first one in this order is reported.
      id = R.id.answersRecyclerView;
      RecyclerView answersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (answersRecyclerView == null) {
        break missingId;
      }

      id = R.id.answersTextView;
      TextView answersTextView = ViewBindings.findChildViewById(rootView, id);
      if (answersTextView == null) {
        break missingId;
      }

      id = R.id.composeToTextView;
      TextView composeToTextView = ViewBindings.findChildViewById(rootView, id);
      if (composeToTextView == null) {
        break missingId;
      }

      id = R.id.descriptionCharLimitTextView;
      TextView descriptionCharLimitTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCharLimitTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextInputEditText;
      TextInputEditText descriptionTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextInputEditText == null) {
        break missingId;
      }

      id = R.id.descriptionTextInputLayout;
      TextInputLayout descriptionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextInputLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Wraps the found divider view in its own binding, which is stored in the divider field in
      // place of the raw view.
      DividerMessageLineBinding binding_divider = DividerMessageLineBinding.bind(divider);

      id = R.id.horizontalProgressBar;
      ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.questionCharLimitTextView;
      TextView questionCharLimitTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionCharLimitTextView == null) {
        break missingId;
      }

      id = R.id.questionTextInputEditText;
      TextInputEditText questionTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (questionTextInputEditText == null) {
        break missingId;
      }

      id = R.id.questionTextInputLayout;
      TextInputLayout questionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionTextInputLayout == null) {
        break missingId;
      }

      id = R.id.recipientNameButton;
      AppCompatButton recipientNameButton = ViewBindings.findChildViewById(rootView, id);
      if (recipientNameButton == null) {
        break missingId;
      }

      id = R.id.recipientSelectorLayout;
      LinearLayout recipientSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientSelectorLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a LinearLayout fails with ClassCastException
      // only after every child lookup has succeeded.
      return new ActivityComposePollBinding((LinearLayout) rootView, answersRecyclerView,
          answersTextView, composeToTextView, descriptionCharLimitTextView,
          descriptionTextInputEditText, descriptionTextInputLayout, binding_divider,
          horizontalProgressBar, questionCharLimitTextView, questionTextInputEditText,
          questionTextInputLayout, recipientNameButton, recipientSelectorLayout, toolbar);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry. For example,
    // the message ends in id/toolbar when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
