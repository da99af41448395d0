/*
 * Turns the journey-steps layout into one object whose final fields are typed references to its
 * views, so callers don't repeat lookups. Callers either inflate the layout through one of the
 * inflate overloads, which end in bind, or call bind on a view tree they already have. bind looks
 * up each required child by resource ID in a fixed order and builds the object only when all
 * eleven are found. Otherwise it throws, naming the first missing ID. The object holds only
 * references, so every field points into the same tree that getRoot returns.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import nl.vallelix.talpabackstage.R;

public final class FragmentJourneyStepsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds the binding built over the included error container, not the raw view, so the
   * container's inner views are reached through this object.
   */
  @NonNull
  public final IncludeJourneyErrorBinding containerError;

  @NonNull
  public final ImageView imageHero;

  @NonNull
  public final RecyclerView listJourneySteps;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * Separate from progressBar above: this is a plain ProgressBar under its own ID, while
   * progressBar is a ContentLoadingProgressBar.
   */
  @NonNull
  public final ProgressBar progressBarCompletion;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textCompletionDate;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private FragmentJourneyStepsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull IncludeJourneyErrorBinding containerError, @NonNull ImageView imageHero,
      @NonNull RecyclerView listJourneySteps, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull ProgressBar progressBarCompletion, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textCompletionDate, @NonNull TextView textTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.containerError = containerError;
    this.imageHero = imageHero;
    this.listJourneySteps = listJourneySteps;
    this.progressBar = progressBar;
    this.progressBarCompletion = progressBarCompletion;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textCompletionDate = textCompletionDate;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same CoordinatorLayout that bind cast the root to; this is the view to attach to,
   * or return to, whatever displays the layout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and is not attached;
   * the caller must place getRoot() itself.
   */
  @NonNull
  public static FragmentJourneyStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent, when given, only supplies layout params, and
    // bind always receives the layout's own root rather than the parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_journey_steps, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing view tree. rootView must be this layout's root and a CoordinatorLayout, or
   * the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentJourneyStepsBinding bind(@NonNull View rootView) {
    // Always set to the ID about to be looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and only a pass with
    // every view found returns an instance. Lookups run in field order, so if both imageHero and
    // toolbar are absent, the error names imageHero.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.containerError;
      // Looked up as a plain View because it is the root of an included layout, then handed to
      // that layout's own bind on the next line.
      View containerError = ViewBindings.findChildViewById(rootView, id);
      if (containerError == null) {
        break missingId;
      }
      IncludeJourneyErrorBinding binding_containerError = IncludeJourneyErrorBinding.bind(containerError);

      id = R.id.imageHero;
      ImageView imageHero = ViewBindings.findChildViewById(rootView, id);
      if (imageHero == null) {
        break missingId;
      }

      id = R.id.listJourneySteps;
      RecyclerView listJourneySteps = ViewBindings.findChildViewById(rootView, id);
      if (listJourneySteps == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarCompletion;
      ProgressBar progressBarCompletion = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCompletion == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textCompletionDate;
      TextView textCompletionDate = ViewBindings.findChildViewById(rootView, id);
      if (textCompletionDate == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentJourneyStepsBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, binding_containerError, imageHero, listJourneySteps, progressBar,
          progressBarCompletion, swipeRefreshLayout, textCompletionDate, textTitle, toolbar);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name, such as one
    // ending in id/textTitle when textTitle was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
