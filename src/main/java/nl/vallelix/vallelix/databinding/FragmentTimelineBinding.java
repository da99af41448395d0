/*
 * Holds typed references to the timeline screen. The linear root doubles as the timeline layout,
 * and it contains a pull-to-refresh recycler plus six included sub-layouts, each wrapped in its
 * own binding: empty, error, loading and three banners. The inflate overloads build the tree and
 * defer to bind. bind finds each required child in a fixed order, binds the included ones as it
 * goes, and throws a NullPointerException naming the first id it cannot find.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimelineEmptyViewBinding emptyLayout;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final LayoutDndBannerBinding layoutDndBanner;

  @NonNull
  public final LayoutJourneysBannerBinding layoutJourneysBanner;

  @NonNull
  public final LayoutPlatformAnnouncementBannerBinding layoutPlatformAnnouncementBanner;

  @NonNull
  public final TimelineInitializingViewBinding loadingLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root itself.
   */
  @NonNull
  public final LinearLayout timelineLayout;

  private FragmentTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull TimelineEmptyViewBinding emptyLayout, @NonNull ErrorLayoutBinding errorLayout,
      @NonNull LayoutDndBannerBinding layoutDndBanner,
      @NonNull LayoutJourneysBannerBinding layoutJourneysBanner,
      @NonNull LayoutPlatformAnnouncementBannerBinding layoutPlatformAnnouncementBanner,
      @NonNull TimelineInitializingViewBinding loadingLayout,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout timelineLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.layoutDndBanner = layoutDndBanner;
    this.layoutJourneysBanner = layoutJourneysBanner;
    this.layoutPlatformAnnouncementBanner = layoutPlatformAnnouncementBanner;
    this.loadingLayout = loadingLayout;
    this.pullToRefresh = pullToRefresh;
    this.recyclerView = recyclerView;
    this.timelineLayout = timelineLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params for the root. When attachToParent
    // is true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the id that failed. Six
    // of the lookups also bind an included layout, and each nested bind runs before the next id is
    // tried.
    missingId: {
      id = R.id.emptyLayout;
      // Included layouts are fetched as plain View and only then wrapped, so this class places no
      // type demand on their roots.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      TimelineEmptyViewBinding binding_emptyLayout = TimelineEmptyViewBinding.bind(emptyLayout);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

      id = R.id.layoutDndBanner;
      View layoutDndBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutDndBanner == null) {
        break missingId;
      }
      LayoutDndBannerBinding binding_layoutDndBanner = LayoutDndBannerBinding.bind(layoutDndBanner);

      id = R.id.layoutJourneysBanner;
      View layoutJourneysBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutJourneysBanner == null) {
        break missingId;
      }
      LayoutJourneysBannerBinding binding_layoutJourneysBanner = LayoutJourneysBannerBinding.bind(layoutJourneysBanner);

      id = R.id.layoutPlatformAnnouncementBanner;
      View layoutPlatformAnnouncementBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlatformAnnouncementBanner == null) {
        break missingId;
      }
      LayoutPlatformAnnouncementBannerBinding binding_layoutPlatformAnnouncementBanner = LayoutPlatformAnnouncementBannerBinding.bind(layoutPlatformAnnouncementBanner);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      TimelineInitializingViewBinding binding_loadingLayout = TimelineInitializingViewBinding.bind(loadingLayout);

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      // findChildViewById calls findViewById on each direct child of the root, so the recycler is
      // found even when it sits inside the pull-to-refresh view.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The timeline layout is the root itself, which findChildViewById would never return because
      // it only searches below the root. It is therefore cast directly, and no lookup can fail for
      // it.
      LinearLayout timelineLayout = (LinearLayout) rootView;

      // The first and last arguments are the same view. A root that is not a LinearLayout has
      // already thrown ClassCastException at the cast above.
      return new FragmentTimelineBinding((LinearLayout) rootView, binding_emptyLayout,
          binding_errorLayout, binding_layoutDndBanner, binding_layoutJourneysBanner,
          binding_layoutPlatformAnnouncementBanner, binding_loadingLayout, pullToRefresh,
          recyclerView, timelineLayout);
    }
    // Reached only through a break out of the block above. The message carries the full resource
    // name of id, for example one ending in id/errorLayout when that include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
