/*
 * Binds a LinearLayout that holds one Lottie animation view, found by id. There is no inflate
 * method here, so callers pass a view they already have. bind returns the binding or throws naming
 * the missing id.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import nl.vallelix.talpabackstage.R;

public final class TasksEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView emptyTasksAnimationView;

  private TasksEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView emptyTasksAnimationView) {
    this.rootView = rootView;
    this.emptyTasksAnimationView = emptyTasksAnimationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasksEmptyViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.emptyTasksAnimationView;
      // The lookup's type comes from this assignment, so a view with this id that is not a
      // LottieAnimationView throws ClassCastException here instead of reaching the break.
      LottieAnimationView emptyTasksAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTasksAnimationView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new TasksEmptyViewBinding((LinearLayout) rootView, emptyTasksAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
