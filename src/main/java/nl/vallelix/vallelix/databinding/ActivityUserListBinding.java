/*
 * Binds the user-list layout, whose root is a CoordinatorLayout holding a toolbar, a tab layout
 * and a view pager. inflate creates the tree detached, can add it to a parent, and calls bind.
 * bind finds the three children by id in turn and returns a holder with final references to them.
 * A missing child stops the lookup and throws a NullPointerException that names the missing id.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import nl.vallelix.talpabackstage.R;

public final class ActivityUserListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout usersTabLayout;

  @NonNull
  public final ViewPager usersViewPager;

  private ActivityUserListBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TabLayout usersTabLayout, @NonNull ViewPager usersViewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.usersTabLayout = usersTabLayout;
    this.usersViewPager = usersViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_list, parent, false);
    // attachToParent true needs a non-null parent, because this branch calls addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: toolbar, tab layout, then view pager. For example, if the
    // toolbar is present but the tab layout is missing, id is left as R.id.usersTabLayout and the
    // view pager is never searched.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usersTabLayout;
      TabLayout usersTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (usersTabLayout == null) {
        break missingId;
      }

      id = R.id.usersViewPager;
      ViewPager usersViewPager = ViewBindings.findChildViewById(rootView, id);
      if (usersViewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout, or it throws
      // ClassCastException.
      return new ActivityUserListBinding((CoordinatorLayout) rootView, toolbar, usersTabLayout,
          usersViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
