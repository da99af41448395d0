/*
 * Holds typed references to the RecyclerView and the ContentLoadingProgressBar of the
 * fragment_group_selection layout, whose root is a ConstraintLayout. Both inflate overloads
 * inflate that layout and pass it to bind. bind finds each child by id and throws, naming the id,
 * if either is absent.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentGroupSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listGroups;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  private FragmentGroupSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listGroups, @NonNull ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.listGroups = listGroups;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only contributes layout params. The view is
    // added to parent by hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_group_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, listGroups first and progressBar second. A break leaves id at
    // the failing lookup, so when both views are absent only listGroups is named.
    missingId: {
      id = R.id.listGroups;
      RecyclerView listGroups = ViewBindings.findChildViewById(rootView, id);
      if (listGroups == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Both children were found; a root of any type other than ConstraintLayout throws
      // ClassCastException at this cast.
      return new FragmentGroupSelectionBinding((ConstraintLayout) rootView, listGroups, progressBar);
    }
    // The message carries the readable resource name of the failed id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
