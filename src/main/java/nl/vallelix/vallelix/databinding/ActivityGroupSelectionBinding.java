/*
 * Inflates or binds the activity_group_selection layout, keeping its ConstraintLayout root, an
 * AppBarLayout, a FragmentContainerView and the included toolbar as a MainToolbarBinding. bind
 * finds each child by ID in that order, wraps the include in its own binding, and constructs this
 * class only when every lookup succeeds; a miss throws with the missing resource's name.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import nl.vallelix.talpabackstage.R;

public final class ActivityGroupSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FragmentContainerView navHostFragmentContainer;

  /**
   * Typed as a nested binding, so callers go through MainToolbarBinding rather than the raw
   * included view.
   */
  @NonNull
  public final MainToolbarBinding toolbarInclude;

  private ActivityGroupSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FragmentContainerView navHostFragmentContainer,
      @NonNull MainToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.navHostFragmentContainer = navHostFragmentContainer;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent is used only for layout params; attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.navHostFragmentContainer;
      FragmentContainerView navHostFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      // Found as a plain View, then passed to MainToolbarBinding.bind, which builds the nested
      // binding from it.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      MainToolbarBinding binding_toolbarInclude = MainToolbarBinding.bind(toolbarInclude);

      return new ActivityGroupSelectionBinding((ConstraintLayout) rootView, appBarLayout,
          navHostFragmentContainer, binding_toolbarInclude);
    }
    // Reached only via break; id is the last ID tried, e.g. R.id.navHostFragmentContainer if the
    // app bar was found but the container was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
