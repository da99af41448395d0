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
import com.vallelix.ui.view.FilterView;

import nl.vallelix.talpabackstage.R;

/**
 * A view binding implementation for the `activity_assignee_list.xml` layout file.
 */
public final class ActivityAssigneeListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAssigneeListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FilterView filterView, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ActivityAssigneeListBinding} from the provided {@link LayoutInflater}
   */
  @NonNull
  public static ActivityAssigneeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityAssigneeListBinding} from the provided {@link LayoutInflater}.
   * Optionally sets the instance as the child of the passed in {@link ViewGroup}.
   */
  @NonNull
  public static ActivityAssigneeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the view keeps parent's layout params while
    // returning the inflated root itself; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_assignee_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view to an instance of {@link ActivityAssigneeListBinding}.
   * Throws a {@code NullPointerException} if the view does not have all of the required fields defined in the
   * `activity_assignee_list.xml` layout file.
   */
  @NonNull
  public static ActivityAssigneeListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing only the first one in this
    // order is reported.
    missingId: {
      FilterView filterView = ViewBindings.findChildViewById(rootView, R.id.filterView);
      if (filterView == null) {
        id = R.id.filterView;
        break missingId;
      }
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        id = R.id.tabLayout;
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        id = R.id.viewPager;
        break missingId;
      }
      // The cast assumes the root is a CoordinatorLayout, so bind must be given the root of this
      // layout, not a child.
      return new ActivityAssigneeListBinding((CoordinatorLayout) rootView, filterView, tabLayout,
          toolbar, viewPager);
    }
    // Only reached after a break; id then holds the first missing view's id, which is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
