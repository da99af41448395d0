/*
 * Binds a layout with a LinearLayout root that holds a TabLayout and a ViewPager2. It offers an
 * inflate method that creates the view from the layout resource, and a bind method for views that
 * already exist. inflate always passes its result through bind. bind looks up the tab layout first
 * and then the pager, and throws a NullPointerException naming the first one missing.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import nl.vallelix.talpabackstage.R;

public final class LayoutPinnedItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout indicatorTabLayout;

  @NonNull
  public final ViewPager2 pinnedItemsViewPager;

  private LayoutPinnedItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout indicatorTabLayout, @NonNull ViewPager2 pinnedItemsViewPager) {
    this.rootView = rootView;
    this.indicatorTabLayout = indicatorTabLayout;
    this.pinnedItemsViewPager = pinnedItemsViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPinnedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout's root and not the parent;
    // attaching is done by hand below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_pinned_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the inflated root checks that both children are present before any caller can use
    // the fields.
    return bind(root);
  }

  @NonNull
  public static LayoutPinnedItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both children are missing, the thrown message names indicatorTabLayout, because it is
      // checked first.
      id = R.id.indicatorTabLayout;
      TabLayout indicatorTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTabLayout == null) {
        break missingId;
      }

      id = R.id.pinnedItemsViewPager;
      ViewPager2 pinnedItemsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pinnedItemsViewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new LayoutPinnedItemsBinding((LinearLayout) rootView, indicatorTabLayout,
          pinnedItemsViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
