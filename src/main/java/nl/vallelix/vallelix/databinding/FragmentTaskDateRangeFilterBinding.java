/*
 * Binds the fragment_task_date_range_filter layout to typed fields. The layout is a ScrollView
 * holding a RadioGroup, six radio buttons and a text view. inflate produces the root and hands it
 * to bind. bind looks up all eight children by id in a fixed order and either builds the binding
 * or throws an exception naming the first absent id.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

/**
 * Unlike the task-create binding, the root here is a ScrollView and no included layouts are
 * wrapped, so every field is a plain view.
 */
public final class FragmentTaskDateRangeFilterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton allTimeRadioButton;

  @NonNull
  public final TextView customDateRangeTextView;

  @NonNull
  public final RadioButton customRadioButton;

  @NonNull
  public final RadioButton nextWeekRadioButton;

  @NonNull
  public final RadioButton oneYearRadioButton;

  /**
   * Looked up separately from the radio buttons; bind does not check that those buttons are
   * children of this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton sixMonthsRadioButton;

  @NonNull
  public final RadioButton threeMonthsRadioButton;

  private FragmentTaskDateRangeFilterBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton allTimeRadioButton, @NonNull TextView customDateRangeTextView,
      @NonNull RadioButton customRadioButton, @NonNull RadioButton nextWeekRadioButton,
      @NonNull RadioButton oneYearRadioButton, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton sixMonthsRadioButton, @NonNull RadioButton threeMonthsRadioButton) {
    this.rootView = rootView;
    this.allTimeRadioButton = allTimeRadioButton;
    this.customDateRangeTextView = customDateRangeTextView;
    this.customRadioButton = customRadioButton;
    this.nextWeekRadioButton = nextWeekRadioButton;
    this.oneYearRadioButton = oneYearRadioButton;
    this.radioGroup = radioGroup;
    this.sixMonthsRadioButton = sixMonthsRadioButton;
    this.threeMonthsRadioButton = threeMonthsRadioButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskDateRangeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskDateRangeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when asked. Calling with attachToParent true and
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_task_date_range_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskDateRangeFilterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose id is reported below.
    int id;
    // Nothing is constructed until all eight lookups pass, so a partly filled binding is never
    // returned.
    missingId: {
      // The id is updated before each lookup so that the exception below names the exact id that
      // failed.
      id = R.id.allTimeRadioButton;
      RadioButton allTimeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (allTimeRadioButton == null) {
        break missingId;
      }

      id = R.id.customDateRangeTextView;
      TextView customDateRangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (customDateRangeTextView == null) {
        break missingId;
      }

      id = R.id.customRadioButton;
      RadioButton customRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (customRadioButton == null) {
        break missingId;
      }

      id = R.id.nextWeekRadioButton;
      RadioButton nextWeekRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (nextWeekRadioButton == null) {
        break missingId;
      }

      id = R.id.oneYearRadioButton;
      RadioButton oneYearRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (oneYearRadioButton == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.sixMonthsRadioButton;
      RadioButton sixMonthsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthsRadioButton == null) {
        break missingId;
      }

      id = R.id.threeMonthsRadioButton;
      RadioButton threeMonthsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthsRadioButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a ScrollView.
      return new FragmentTaskDateRangeFilterBinding((ScrollView) rootView, allTimeRadioButton,
          customDateRangeTextView, customRadioButton, nextWeekRadioButton, oneYearRadioButton,
          radioGroup, sixMonthsRadioButton, threeMonthsRadioButton);
    }
    // Reached only by a break. For example, a layout lacking customRadioButton passes the first
    // two lookups, and that id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
