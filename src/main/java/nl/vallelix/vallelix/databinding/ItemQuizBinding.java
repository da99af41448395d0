/*
 * Binds the item_quiz layout, a ConstraintLayout root with an answer text and a feedback text:
 * inflate creates the views and bind finds both by id and stores them. The binding holds only
 * these final references.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ItemQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textAnswer;

  @NonNull
  public final TextView textFeedback;

  private ItemQuizBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textAnswer,
      @NonNull TextView textFeedback) {
    this.rootView = rootView;
    this.textAnswer = textAnswer;
    this.textFeedback = textFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses parent for layout params but leaves attachment to the flag.
    View root = inflater.inflate(R.layout.item_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizBinding bind(@NonNull View rootView) {
    // id remembers which lookup ran last; if textAnswer is found but textFeedback is not, the
    // exception names textFeedback's resource.
    int id;
    missingId: {
      id = R.id.textAnswer;
      TextView textAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textAnswer == null) {
        break missingId;
      }

      id = R.id.textFeedback;
      TextView textFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textFeedback == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemQuizBinding((ConstraintLayout) rootView, textAnswer, textFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
