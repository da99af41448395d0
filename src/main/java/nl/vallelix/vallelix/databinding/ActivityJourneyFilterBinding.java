/*
 * Inflates or binds the activity_journey_filter layout, giving typed access to its
 * CoordinatorLayout root, a RadioGroup, two RadioButtons and a Toolbar. bind resolves the four
 * children in alphabetical field order and builds the binding only if each is found; otherwise it
 * throws with the name of the first missing ID.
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

public final class ActivityJourneyFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RadioButton radioCompleted;

  @NonNull
  public final RadioGroup radioGroupJourneysFilter;

  @NonNull
  public final RadioButton radioToComplete;

  @NonNull
  public final Toolbar toolbar;

  private ActivityJourneyFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioButton radioCompleted, @NonNull RadioGroup radioGroupJourneysFilter,
      @NonNull RadioButton radioToComplete, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.radioCompleted = radioCompleted;
    this.radioGroupJourneysFilter = radioGroupJourneysFilter;
    this.radioToComplete = radioToComplete;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJourneyFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJourneyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does, and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_journey_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJourneyFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the missing one; e.g. if both radio buttons and
    // the group are present but not the toolbar, id is R.id.toolbar.
    missingId: {
      id = R.id.radioCompleted;
      RadioButton radioCompleted = ViewBindings.findChildViewById(rootView, id);
      if (radioCompleted == null) {
        break missingId;
      }

      id = R.id.radioGroupJourneysFilter;
      // Found by its own ID like the buttons, so each button is located independently of the
      // group.
      RadioGroup radioGroupJourneysFilter = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupJourneysFilter == null) {
        break missingId;
      }

      id = R.id.radioToComplete;
      RadioButton radioToComplete = ViewBindings.findChildViewById(rootView, id);
      if (radioToComplete == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; otherwise this cast throws ClassCastException.
      return new ActivityJourneyFilterBinding((CoordinatorLayout) rootView, radioCompleted,
          radioGroupJourneysFilter, radioToComplete, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
