/*
 * Binds the more-navigation layout: a CoordinatorLayout root holding an expandable floating action
 * button, an app bar, a fragment container, a speed-dial overlay and an included toolbar. bind
 * resolves the five ids in order and throws on the first missing one. The included toolbar is not
 * kept as a raw view but wrapped in its own MainToolbarBinding, so callers reach its children
 * through toolbarInclude.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.vallelix.ui.view.ExpandableFab;

import nl.vallelix.talpabackstage.R;

public final class ActivityMoreNavigationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExpandableFab fabMain;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final FragmentContainerView navHostFragmentContainer;

  @NonNull
  public final SpeedDialOverlayLayout speedDialOverlayLayout;

  /**
   * Holds a nested binding for the included toolbar layout rather than a view. It is built in bind
   * from the view found under R.id.toolbarInclude.
   */
  @NonNull
  public final MainToolbarBinding toolbarInclude;

  private ActivityMoreNavigationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExpandableFab fabMain, @NonNull AppBarLayout mainAppbar,
      @NonNull FragmentContainerView navHostFragmentContainer,
      @NonNull SpeedDialOverlayLayout speedDialOverlayLayout,
      @NonNull MainToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.fabMain = fabMain;
    this.mainAppbar = mainAppbar;
    this.navHostFragmentContainer = navHostFragmentContainer;
    this.speedDialOverlayLayout = speedDialOverlayLayout;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating so that bind receives the layout root. Passing
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_more_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fabMain;
      ExpandableFab fabMain = ViewBindings.findChildViewById(rootView, id);
      if (fabMain == null) {
        break missingId;
      }

      // The resource id is main_appbar while the field is mainAppbar. The layout must define the
      // id, not the field name.
      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.navHostFragmentContainer;
      FragmentContainerView navHostFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContainer == null) {
        break missingId;
      }

      id = R.id.speedDialOverlayLayout;
      SpeedDialOverlayLayout speedDialOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedDialOverlayLayout == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      // Looked up as a plain View because only its presence is checked here. Its children are
      // resolved by MainToolbarBinding.bind after the null check, so a missing include is reported
      // by this method's exception under the toolbarInclude name.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      MainToolbarBinding binding_toolbarInclude = MainToolbarBinding.bind(toolbarInclude);

      // Throws ClassCastException if rootView is not a CoordinatorLayout.
      return new ActivityMoreNavigationBinding((CoordinatorLayout) rootView, fabMain, mainAppbar,
          navHostFragmentContainer, speedDialOverlayLayout, binding_toolbarInclude);
    }
    // id holds the id of the first lookup that returned null; for example, it is
    // R.id.navHostFragmentContainer when only that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
