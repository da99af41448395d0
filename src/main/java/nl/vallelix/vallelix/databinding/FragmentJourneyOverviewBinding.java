/*
 * Binds the fragment_journey_overview layout, a ConstraintLayout with an empty-state container and
 * text, an included error layout, a FilterView, a fragment container for the journey list, a
 * progress bar, and a SwipeRefreshLayout. Both inflate overloads end in bind. bind resolves the
 * children one by one in field order and builds the holder only when all seven are found. Any
 * absent view stops the sequence and raises a NullPointerException naming that id.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.FilterView;

import nl.vallelix.talpabackstage.R;

public final class FragmentJourneyOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerEmpty;

  /**
   * Holds the included error layout as its own IncludeJourneyErrorBinding, built from the view
   * with id containerError, rather than as a plain view.
   */
  @NonNull
  public final IncludeJourneyErrorBinding containerError;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final FragmentContainerView fragmentJourneyList;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textEmpty;

  private FragmentJourneyOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerEmpty, @NonNull IncludeJourneyErrorBinding containerError,
      @NonNull FilterView filterView, @NonNull FragmentContainerView fragmentJourneyList,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.containerEmpty = containerEmpty;
    this.containerError = containerError;
    this.filterView = filterView;
    this.fragmentJourneyList = fragmentJourneyList;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_journey_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out on null, so the code after the block always knows
    // which id was not found first.
    missingId: {
      id = R.id.containerEmpty;
      FrameLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = R.id.containerError;
      // Found as a plain View because only its subtree is needed. IncludeJourneyErrorBinding.bind
      // then binds that subtree before the remaining lookups run, so if that call throws,
      // filterView and the later views are never checked.
      View containerError = ViewBindings.findChildViewById(rootView, id);
      if (containerError == null) {
        break missingId;
      }
      IncludeJourneyErrorBinding binding_containerError = IncludeJourneyErrorBinding.bind(containerError);

      id = R.id.filterView;
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.fragmentJourneyList;
      FragmentContainerView fragmentJourneyList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentJourneyList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // All seven children are present here; the cast fails with ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentJourneyOverviewBinding((ConstraintLayout) rootView, containerEmpty,
          binding_containerError, filterView, fragmentJourneyList, progressBar, swipeRefreshLayout,
          textEmpty);
    }
    // Turns the failed id into its package:type/entry name for the exception message. For example,
    // a layout without textEmpty yields a name ending in id/textEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
