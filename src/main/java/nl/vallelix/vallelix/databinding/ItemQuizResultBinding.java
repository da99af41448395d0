/*
 * Binds the item_quiz_result layout, a ConstraintLayout root with a checkmark image and text views
 * for a question, the correct answer label and the submitted answer label. inflate builds the tree
 * and hands the root to bind, which looks up all four views in order and returns them in one
 * holder of final fields, or throws naming the first view it cannot find.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ItemQuizResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCheckmark;

  @NonNull
  public final TextView textCorrectAnswerLabel;

  @NonNull
  public final TextView textQuestion;

  @NonNull
  public final TextView textSubmittedAnswerLabel;

  private ItemQuizResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageCheckmark,
      @NonNull TextView textCorrectAnswerLabel, @NonNull TextView textQuestion,
      @NonNull TextView textSubmittedAnswerLabel) {
    this.rootView = rootView;
    this.imageCheckmark = imageCheckmark;
    this.textCorrectAnswerLabel = textCorrectAnswerLabel;
    this.textQuestion = textQuestion;
    this.textSubmittedAnswerLabel = textSubmittedAnswerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView runs just when attachToParent is true, so the
    // root is attached at most once.
    View root = inflater.inflate(R.layout.item_quiz_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizResultBinding bind(@NonNull View rootView) {
    // The labelled block is the single failure path: each lookup first stores its id, so a break
    // leaves id pointing at the absent view.
    int id;
    missingId: {
      id = R.id.imageCheckmark;
      // Each lookup casts to the field's type at assignment, so a view with the right id but the
      // wrong class throws ClassCastException instead of the missing-view exception.
      ImageView imageCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckmark == null) {
        break missingId;
      }

      id = R.id.textCorrectAnswerLabel;
      TextView textCorrectAnswerLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCorrectAnswerLabel == null) {
        break missingId;
      }

      id = R.id.textQuestion;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      id = R.id.textSubmittedAnswerLabel;
      TextView textSubmittedAnswerLabel = ViewBindings.findChildViewById(rootView, id);
      if (textSubmittedAnswerLabel == null) {
        break missingId;
      }

      return new ItemQuizResultBinding((ConstraintLayout) rootView, imageCheckmark,
          textCorrectAnswerLabel, textQuestion, textSubmittedAnswerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
