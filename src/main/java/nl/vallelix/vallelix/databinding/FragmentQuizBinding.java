/*
 * Binds the fragment_quiz layout: a header image, header and description texts, the question text,
 * a RecyclerView of answer choices, and a circular progress indicator, all under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind resolves the
 * six views by id in a fixed order and stores them in a holder whose fields do not change. Callers
 * fill the text and image fields, give listChoices an adapter, and show or hide progressIndicator.
 * If any id is missing, bind throws, naming the first view it could not find.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.vallelix.talpabackstage.R;

public final class FragmentQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageQuizHeader;

  /**
   * Holds the answer choices; the binding only exposes the list, and its adapter and layout
   * manager are set by the caller.
   */
  @NonNull
  public final RecyclerView listChoices;

  /**
   * A Material CircularProgressIndicator, found with the same generic lookup as the platform
   * views.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView textQuizDescription;

  @NonNull
  public final TextView textQuizHeader;

  @NonNull
  public final TextView textQuizQuestion;

  private FragmentQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageQuizHeader, @NonNull RecyclerView listChoices,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull TextView textQuizDescription, @NonNull TextView textQuizHeader,
      @NonNull TextView textQuizQuestion) {
    this.rootView = rootView;
    this.imageQuizHeader = imageQuizHeader;
    this.listChoices = listChoices;
    this.progressIndicator = progressIndicator;
    this.textQuizDescription = textQuizDescription;
    this.textQuizHeader = textQuizHeader;
    this.textQuizQuestion = textQuizQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quiz, parent, false);
    // The view is attached only here, never by the inflater, so it is added once; parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Six lookups run in this order: image header, choices, progress, description, header text,
    // question. The first null exits the block. For example, if both listChoices and
    // textQuizQuestion are missing, only listChoices is reported, because the later lookups never
    // run.
    missingId: {
      id = R.id.imageQuizHeader;
      ImageView imageQuizHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageQuizHeader == null) {
        break missingId;
      }

      id = R.id.listChoices;
      RecyclerView listChoices = ViewBindings.findChildViewById(rootView, id);
      if (listChoices == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.textQuizDescription;
      TextView textQuizDescription = ViewBindings.findChildViewById(rootView, id);
      if (textQuizDescription == null) {
        break missingId;
      }

      id = R.id.textQuizHeader;
      TextView textQuizHeader = ViewBindings.findChildViewById(rootView, id);
      if (textQuizHeader == null) {
        break missingId;
      }

      id = R.id.textQuizQuestion;
      TextView textQuizQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuizQuestion == null) {
        break missingId;
      }

      // Reached only when all six views were found. The root cast fails if the layout root is not
      // a ConstraintLayout.
      return new FragmentQuizBinding((ConstraintLayout) rootView, imageQuizHeader, listChoices,
          progressIndicator, textQuizDescription, textQuizHeader, textQuizQuestion);
    }
    // id still holds the failed lookup. getResourceName turns it into the full resource name used
    // in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
