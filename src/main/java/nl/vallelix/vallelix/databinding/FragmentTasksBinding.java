/*
 * Keeps typed references to the main tasks screen layout: an app bar, a tab layout, a
 * swipe-configurable view pager, an expandable floating button, and an included toolbar wrapped in
 * its own nested binding. inflate inflates the layout with a FrameLayout root and passes it to
 * bind. bind resolves the five required views in a fixed order, binds the included toolbar as soon
 * as its view is found, and throws for the first missing one.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.vallelix.ui.view.ConfigurableSwipeViewPager;
import com.vallelix.ui.view.ExpandableFab;

import nl.vallelix.talpabackstage.R;

public final class FragmentTasksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ExpandableFab composeTaskFab;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested binding of the included top drop-down layout; the toolbar's children are reached
   * through this field.
   */
  @NonNull
  public final LayoutTaskTopDropDownBinding toolbarInclude;

  @NonNull
  public final ConfigurableSwipeViewPager viewPager;

  private FragmentTasksBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ExpandableFab composeTaskFab, @NonNull TabLayout tabLayout,
      @NonNull LayoutTaskTopDropDownBinding toolbarInclude,
      @NonNull ConfigurableSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.composeTaskFab = composeTaskFab;
    this.tabLayout = tabLayout;
    this.toolbarInclude = toolbarInclude;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes parent.addView throw a NullPointerException.
   */
  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching happens below, so the returned binding's root is this
    // layout and not the parent.
    View root = inflater.inflate(R.layout.fragment_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTasksBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still identifies the view that could
    // not be found.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.composeTaskFab;
      ExpandableFab composeTaskFab = ViewBindings.findChildViewById(rootView, id);
      if (composeTaskFab == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Binds the included layout's own children; if one of them is missing, the nested bind
      // throws before viewPager is looked up.
      LayoutTaskTopDropDownBinding binding_toolbarInclude = LayoutTaskTopDropDownBinding.bind(toolbarInclude);

      id = R.id.viewPager;
      ConfigurableSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout for the cast to succeed, otherwise it throws a
      // ClassCastException; the other five views were already checked for null above.
      return new FragmentTasksBinding((FrameLayout) rootView, appBarLayout, composeTaskFab,
          tabLayout, binding_toolbarInclude, viewPager);
    }
    // Example: if tabLayout is missing, the third check breaks out, and toolbarInclude and
    // viewPager are never looked up; the message names R.id.tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
