/*
 * Holds typed references to the views of the fragment_options_task_create layout: three groups
 * (individual group, personal and shared group task), each with a container, an image, a text view
 * and a description view. inflate creates the layout from a LayoutInflater and always delegates to
 * bind. bind looks up every view by id and fails with the missing view's resource name if any is
 * absent. Callers reach the root through getRoot and the children through public final fields that
 * are set once in the constructor.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import nl.vallelix.talpabackstage.R;

public final class FragmentOptionsTaskCreateBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root view to that class.
   */
  private final ConstraintLayout rootView;

  public final View individualGroupTaskContainer;

  public final TextView individualGroupTaskDescriptionTextView;

  public final ImageView individualGroupTaskImageView;

  public final TextView individualGroupTaskTextView;

  public final View personalTaskContainer;

  public final TextView personalTaskDescriptionTextView;

  public final ImageView personalTaskImageView;

  public final TextView personalTaskTextView;

  public final View sharedGroupTaskContainer;

  public final TextView sharedGroupTaskDescriptionTextView;

  public final ImageView sharedGroupTaskImageView;

  public final TextView sharedGroupTaskTextView;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after every view
   * was found non-null.
   */
  private FragmentOptionsTaskCreateBinding(ConstraintLayout rootView,
      View individualGroupTaskContainer,
      TextView individualGroupTaskDescriptionTextView,
      ImageView individualGroupTaskImageView,
      TextView individualGroupTaskTextView, View personalTaskContainer,
      TextView personalTaskDescriptionTextView, ImageView personalTaskImageView,
      TextView personalTaskTextView, View sharedGroupTaskContainer,
      TextView sharedGroupTaskDescriptionTextView,
      ImageView sharedGroupTaskImageView, TextView sharedGroupTaskTextView) {
    this.rootView = rootView;
    this.individualGroupTaskContainer = individualGroupTaskContainer;
    this.individualGroupTaskDescriptionTextView = individualGroupTaskDescriptionTextView;
    this.individualGroupTaskImageView = individualGroupTaskImageView;
    this.individualGroupTaskTextView = individualGroupTaskTextView;
    this.personalTaskContainer = personalTaskContainer;
    this.personalTaskDescriptionTextView = personalTaskDescriptionTextView;
    this.personalTaskImageView = personalTaskImageView;
    this.personalTaskTextView = personalTaskTextView;
    this.sharedGroupTaskContainer = sharedGroupTaskContainer;
    this.sharedGroupTaskDescriptionTextView = sharedGroupTaskDescriptionTextView;
    this.sharedGroupTaskImageView = sharedGroupTaskImageView;
    this.sharedGroupTaskTextView = sharedGroupTaskTextView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Root layout attributes that need a parent's
   * LayoutParams are therefore not applied.
   */
  public static FragmentOptionsTaskCreateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOptionsTaskCreateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so it can supply
    // layout parameters for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_options_task_create, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached. A missing child view therefore throws only after the
    // root has already been added to the parent.
    return bind(root);
  }

  public static FragmentOptionsTaskCreateBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labeled block stands in for nested ifs. Each failed lookup breaks out with id still
    // holding the id just tried, so the code after the block reports the first missing view in
    // lookup order. For example, if personalTaskImageView is absent, six lookups succeed and the
    // seventh breaks out. id then equals R.id.personalTaskImageView, and the five later views are
    // never searched.
    missingId: {
      id = R.id.individualGroupTaskContainer;
      View individualGroupTaskContainer = rootView.findViewById(id);
      if (individualGroupTaskContainer == null) {
        break missingId;
      }

      id = R.id.individualGroupTaskDescriptionTextView;
      TextView individualGroupTaskDescriptionTextView = rootView.findViewById(id);
      if (individualGroupTaskDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.individualGroupTaskImageView;
      ImageView individualGroupTaskImageView = rootView.findViewById(id);
      if (individualGroupTaskImageView == null) {
        break missingId;
      }

      id = R.id.individualGroupTaskTextView;
      TextView individualGroupTaskTextView = rootView.findViewById(id);
      if (individualGroupTaskTextView == null) {
        break missingId;
      }

      id = R.id.personalTaskContainer;
      View personalTaskContainer = rootView.findViewById(id);
      if (personalTaskContainer == null) {
        break missingId;
      }

      id = R.id.personalTaskDescriptionTextView;
      TextView personalTaskDescriptionTextView = rootView.findViewById(id);
      if (personalTaskDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.personalTaskImageView;
      ImageView personalTaskImageView = rootView.findViewById(id);
      if (personalTaskImageView == null) {
        break missingId;
      }

      id = R.id.personalTaskTextView;
      TextView personalTaskTextView = rootView.findViewById(id);
      if (personalTaskTextView == null) {
        break missingId;
      }

      id = R.id.sharedGroupTaskContainer;
      View sharedGroupTaskContainer = rootView.findViewById(id);
      if (sharedGroupTaskContainer == null) {
        break missingId;
      }

      id = R.id.sharedGroupTaskDescriptionTextView;
      TextView sharedGroupTaskDescriptionTextView = rootView.findViewById(id);
      if (sharedGroupTaskDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.sharedGroupTaskImageView;
      ImageView sharedGroupTaskImageView = rootView.findViewById(id);
      if (sharedGroupTaskImageView == null) {
        break missingId;
      }

      id = R.id.sharedGroupTaskTextView;
      TextView sharedGroupTaskTextView = rootView.findViewById(id);
      if (sharedGroupTaskTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentOptionsTaskCreateBinding((ConstraintLayout) rootView,
          individualGroupTaskContainer, individualGroupTaskDescriptionTextView,
          individualGroupTaskImageView, individualGroupTaskTextView, personalTaskContainer,
          personalTaskDescriptionTextView, personalTaskImageView, personalTaskTextView,
          sharedGroupTaskContainer, sharedGroupTaskDescriptionTextView, sharedGroupTaskImageView,
          sharedGroupTaskTextView);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
