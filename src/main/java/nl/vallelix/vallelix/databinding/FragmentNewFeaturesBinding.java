/*
 * Binds the new-features layout, a LinearLayout holding a horizontal ProgressBar and a
 * RecyclerView, into typed final fields. The inflate overloads build the tree and pass its root to
 * bind. bind checks both IDs in order and throws with the name of the first missing one, so a
 * returned instance always has both fields set.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentNewFeaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  @NonNull
  public final RecyclerView newFeaturesRecyclerView;

  private FragmentNewFeaturesBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar horizontalProgressBar,
      @NonNull RecyclerView newFeaturesRecyclerView) {
    this.rootView = rootView;
    this.horizontalProgressBar = horizontalProgressBar;
    this.newFeaturesRecyclerView = newFeaturesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root and not the parent;
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_new_features, parent, false);
    // parent must not be null here, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewFeaturesBinding bind(@NonNull View rootView) {
    int id;
    // If horizontalProgressBar is missing, the loop-free break jumps straight to the throw with id
    // still equal to R.id.horizontalProgressBar, and the list is never looked up.
    missingId: {
      id = R.id.horizontalProgressBar;
      ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.newFeaturesRecyclerView;
      RecyclerView newFeaturesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newFeaturesRecyclerView == null) {
        break missingId;
      }

      // Succeeds only if rootView is a LinearLayout; otherwise the cast throws ClassCastException.
      return new FragmentNewFeaturesBinding((LinearLayout) rootView, horizontalProgressBar,
          newFeaturesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
