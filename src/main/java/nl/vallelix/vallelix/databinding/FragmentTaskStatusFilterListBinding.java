/*
 * Keeps typed references to the status filter layout, whose root is itself a radio group holding
 * three buttons. bind looks up the three buttons by id, reuses the root as the group, and throws
 * if a button is missing.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentTaskStatusFilterListBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton allRadioButton;

  @NonNull
  public final RadioButton completedRadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton uncompletedRadioButton;

  /**
   * rootView and radioGroup receive the same object from bind, so getRoot and the radioGroup field
   * return one view.
   */
  private FragmentTaskStatusFilterListBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton allRadioButton, @NonNull RadioButton completedRadioButton,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton uncompletedRadioButton) {
    this.rootView = rootView;
    this.allRadioButton = allRadioButton;
    this.completedRadioButton = completedRadioButton;
    this.radioGroup = radioGroup;
    this.uncompletedRadioButton = uncompletedRadioButton;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskStatusFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskStatusFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; when attachToParent is true the root is added by hand, so parent must
    // then be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_task_status_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskStatusFilterListBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the message after the block names the first missing
    // button.
    int id;
    missingId: {
      id = R.id.allRadioButton;
      RadioButton allRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (allRadioButton == null) {
        break missingId;
      }

      id = R.id.completedRadioButton;
      RadioButton completedRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (completedRadioButton == null) {
        break missingId;
      }

      // The root view itself is the radio group
      RadioGroup radioGroup = (RadioGroup) rootView;

      id = R.id.uncompletedRadioButton;
      RadioButton uncompletedRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (uncompletedRadioButton == null) {
        break missingId;
      }

      // Only the three buttons are checked for null; the casts of the root to RadioGroup throw a
      // ClassCastException if the layout's root is of another type.
      return new FragmentTaskStatusFilterListBinding((RadioGroup) rootView, allRadioButton,
          completedRadioButton, radioGroup, uncompletedRadioButton);
    }
    // Example: if only completedRadioButton is absent, the second check breaks out with id equal
    // to R.id.completedRadioButton, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
