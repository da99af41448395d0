/*
 * Holds direct references to the nine named child views of the journey-completion dialog layout,
 * under a ConstraintLayout root. Callers can inflate the layout through either inflate overload,
 * and both end in bind. Callers can also hand an already inflated view to bind. bind looks up
 * every child by id in a fixed order and builds the holder only when all of them are present.
 * Otherwise it throws a NullPointerException naming the first id it could not find. The fields are
 * final, so a holder keeps pointing at the same views for its whole life.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.customView.FontAwesomeTextView;

import nl.vallelix.talpabackstage.R;

public final class DialogJourneyCompletionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundHint;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final TextView buttonStay;

  @NonNull
  public final FontAwesomeTextView iconHint;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final RecyclerView listQuiz;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textMessage;

  /**
   * Private, so bind is the only way to create a holder; it stores what bind found without
   * checking it again.
   */
  private DialogJourneyCompletionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundHint, @NonNull Button buttonClose, @NonNull TextView buttonStay,
      @NonNull FontAwesomeTextView iconHint, @NonNull ImageView imageBadge,
      @NonNull RecyclerView listQuiz, @NonNull TextView textHeader, @NonNull TextView textHint,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.backgroundHint = backgroundHint;
    this.buttonClose = buttonClose;
    this.buttonStay = buttonStay;
    this.iconHint = iconHint;
    this.imageBadge = imageBadge;
    this.listQuiz = listQuiz;
    this.textHeader = textHeader;
    this.textHint = textHint;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJourneyCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created detached and its root layout_ attributes get
    // no parent to turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJourneyCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, so the parent's layout params still
    // apply while attaching stays explicit. When attachToParent is true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_journey_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJourneyCompletionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      id = R.id.backgroundHint;
      View backgroundHint = ViewBindings.findChildViewById(rootView, id);
      if (backgroundHint == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonStay;
      TextView buttonStay = ViewBindings.findChildViewById(rootView, id);
      if (buttonStay == null) {
        break missingId;
      }

      id = R.id.iconHint;
      FontAwesomeTextView iconHint = ViewBindings.findChildViewById(rootView, id);
      if (iconHint == null) {
        break missingId;
      }

      id = R.id.imageBadge;
      ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.listQuiz;
      RecyclerView listQuiz = ViewBindings.findChildViewById(rootView, id);
      if (listQuiz == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textHint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException, and only after all nine lookups have passed.
      return new DialogJourneyCompletionBinding((ConstraintLayout) rootView, backgroundHint,
          buttonClose, buttonStay, iconHint, imageBadge, listQuiz, textHeader, textHint,
          textMessage);
    }
    // getResourceName gives the full package:type/entry name, so a missing text hint shows up as a
    // message ending in id/textHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
