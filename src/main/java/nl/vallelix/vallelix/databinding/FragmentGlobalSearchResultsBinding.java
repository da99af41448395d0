/*
 * Binds the global search results screen. A FrameLayout root holds a results list, a row of filter
 * chips in a horizontal scroller, a progress bar, an initial info area, an empty-results area with
 * a Lottie animation and an included error layout. inflate creates the views and forwards the root
 * to bind. bind looks up the nine children by ID in a fixed order and wraps the error layout in a
 * LayoutErrorBinding. The first missing ID stops the lookups and is thrown as a
 * NullPointerException naming that resource. A returned binding therefore always has every field
 * set, fixed for its lifetime.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.chip.ChipGroup;

import nl.vallelix.talpabackstage.R;

/**
 * A view binding class for the fragment_global_search_results.xml layout file.
 * This generated class provides direct access to the views defined in the layout.
 */
public final class FragmentGlobalSearchResultsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The Lottie view for the empty-search state, separate from searchResultsEmptyLayout below; both
   * are looked up directly from the root.
   */
  @NonNull
  public final LottieAnimationView emptySearchLottieAnimationView;

  /**
   * The chip group and its horizontal scroller are found independently from the root, so the
   * chips' nesting inside the scroller is not checked here, only that both IDs exist.
   */
  @NonNull
  public final ChipGroup filtersChipGroup;

  @NonNull
  public final HorizontalScrollView filtersHorizontalScrollView;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  @NonNull
  public final FrameLayout initialInfoFrameLayout;

  /**
   * Nested binding over the included error layout. Note that FragmentFeaturedBinding uses a
   * different type, ErrorLayoutBinding, for its error view.
   */
  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final LinearLayout searchResultsEmptyLayout;

  @NonNull
  public final TextView searchResultsInfoTextView;

  /**
   * The results list. Its ID differs from the plain recyclerView used by the other list screens,
   * so layouts are not interchangeable.
   */
  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  private FragmentGlobalSearchResultsBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView emptySearchLottieAnimationView,
      @NonNull ChipGroup filtersChipGroup,
      @NonNull HorizontalScrollView filtersHorizontalScrollView,
      @NonNull ProgressBar horizontalProgressBar,
      @NonNull FrameLayout initialInfoFrameLayout, @NonNull LayoutErrorBinding layoutError,
      @NonNull LinearLayout searchResultsEmptyLayout,
      @NonNull TextView searchResultsInfoTextView, @NonNull RecyclerView searchResultsRecyclerView) {
    this.rootView = rootView;
    this.emptySearchLottieAnimationView = emptySearchLottieAnimationView;
    this.filtersChipGroup = filtersChipGroup;
    this.filtersHorizontalScrollView = filtersHorizontalScrollView;
    this.horizontalProgressBar = horizontalProgressBar;
    this.initialInfoFrameLayout = initialInfoFrameLayout;
    this.layoutError = layoutError;
    this.searchResultsEmptyLayout = searchResultsEmptyLayout;
    this.searchResultsInfoTextView = searchResultsInfoTextView;
    this.searchResultsRecyclerView = searchResultsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not applied and the view comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned root as the layout's FrameLayout. attachToParent true then adds it
    // by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_global_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalSearchResultsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Checks follow field order: the Lottie view, filter chips, scroller, progress bar, info area,
    // error layout, empty layout, info text, list. If the chip group and the list are both
    // missing, the second check breaks out and only filtersChipGroup is reported.
    missingId: {
      LottieAnimationView emptySearchLottieAnimationView = ViewBindings.findChildViewById(rootView, R.id.emptySearchLottieAnimationView);
      if (emptySearchLottieAnimationView == null) {
        id = R.id.emptySearchLottieAnimationView;
        break missingId;
      }

      ChipGroup filtersChipGroup = ViewBindings.findChildViewById(rootView, R.id.filtersChipGroup);
      if (filtersChipGroup == null) {
        id = R.id.filtersChipGroup;
        break missingId;
      }

      HorizontalScrollView filtersHorizontalScrollView = ViewBindings.findChildViewById(rootView, R.id.filtersHorizontalScrollView);
      if (filtersHorizontalScrollView == null) {
        id = R.id.filtersHorizontalScrollView;
        break missingId;
      }

      ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, R.id.horizontalProgressBar);
      if (horizontalProgressBar == null) {
        id = R.id.horizontalProgressBar;
        break missingId;
      }

      FrameLayout initialInfoFrameLayout = ViewBindings.findChildViewById(rootView, R.id.initialInfoFrameLayout);
      if (initialInfoFrameLayout == null) {
        id = R.id.initialInfoFrameLayout;
        break missingId;
      }

      View layoutError = ViewBindings.findChildViewById(rootView, R.id.layoutError);
      if (layoutError == null) {
        id = R.id.layoutError;
        break missingId;
      }
      // The error layout is bound as soon as it is found. Any failure in that nested bind
      // therefore appears before the last three views are checked.
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      LinearLayout searchResultsEmptyLayout = ViewBindings.findChildViewById(rootView, R.id.searchResultsEmptyLayout);
      if (searchResultsEmptyLayout == null) {
        id = R.id.searchResultsEmptyLayout;
        break missingId;
      }

      TextView searchResultsInfoTextView = ViewBindings.findChildViewById(rootView, R.id.searchResultsInfoTextView);
      if (searchResultsInfoTextView == null) {
        id = R.id.searchResultsInfoTextView;
        break missingId;
      }

      RecyclerView searchResultsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.searchResultsRecyclerView);
      if (searchResultsRecyclerView == null) {
        id = R.id.searchResultsRecyclerView;
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout, matching the type getRoot
      // returns.
      return new FragmentGlobalSearchResultsBinding((FrameLayout) rootView,
          emptySearchLottieAnimationView, filtersChipGroup, filtersHorizontalScrollView,
          horizontalProgressBar, initialInfoFrameLayout, binding_layoutError,
          searchResultsEmptyLayout, searchResultsInfoTextView, searchResultsRecyclerView);
    }
    // Turning the int ID into its resource name makes the exception message point at the exact
    // view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
