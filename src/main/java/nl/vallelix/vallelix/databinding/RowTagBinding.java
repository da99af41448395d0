/*
 * Binds a tag row whose ConstraintLayout root holds one AppCompatCheckBox. inflate builds the tree
 * from R.layout.row_tag and calls bind. bind looks up the checkbox by id, throws if it is absent,
 * and reuses the root itself as the container field.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class RowTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBoxTag;

  /**
   * Same object as the root, so container and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout container;

  private RowTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBoxTag, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.checkBoxTag = checkBoxTag;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done manually below rather than by the inflater, so when attachToParent is true
    // parent must not be null.
    View root = inflater.inflate(R.layout.row_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowTagBinding.bind(root);
  }

  @NonNull
  public static RowTagBinding bind(@NonNull View rootView) {
    int id;
    // Only the checkbox can be missing; container comes from the root, so the error path can only
    // name checkBoxTag.
    missingId: {
      id = R.id.checkBoxTag;
      AppCompatCheckBox checkBoxTag = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTag == null) {
        break missingId;
      }

      // Cast, not lookup: a root that is not a ConstraintLayout fails here with ClassCastException
      // before the constructor runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new RowTagBinding((ConstraintLayout) rootView, checkBoxTag, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
