/*
 * Gives typed access to the views of the event detail layout. inflate creates the layout and hands
 * its root to bind. bind looks up each view by id and builds the binding, or throws naming the
 * first id it cannot find. The instance only holds references, so views are reached through its
 * public final fields and getRoot.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import nl.vallelix.talpabackstage.R;

/**
 * A view binding for activity_event_detail.xml: a collapsing header over the event content.
 */
public final class ActivityEventDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to CoordinatorLayout; bind fails with ClassCastException if the
   * layout's root is another type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding for the included content layout, built from the included view before the
   * remaining lookups run.
   */
  @NonNull
  public final ContentEventDetailBinding contentInclude;

  @NonNull
  public final CollapsingToolbarLayout eventDetailCollapsingToolbarLayout;

  /**
   * The only nullable field, because bind does not require its view.
   */
  @Nullable
  public final CoordinatorLayout eventDetailRootView;

  @NonNull
  public final SwipeRefreshLayout eventDetailSwipeRefreshLayout;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final TextView recipientLabelTextView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEventDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull ContentEventDetailBinding contentInclude, @NonNull CollapsingToolbarLayout eventDetailCollapsingToolbarLayout, @Nullable CoordinatorLayout eventDetailRootView, @NonNull SwipeRefreshLayout eventDetailSwipeRefreshLayout, @NonNull ImageView headerImageView, @NonNull TextView recipientLabelTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentInclude = contentInclude;
    this.eventDetailCollapsingToolbarLayout = eventDetailCollapsingToolbarLayout;
    this.eventDetailRootView = eventDetailRootView;
    this.eventDetailSwipeRefreshLayout = eventDetailSwipeRefreshLayout;
    this.headerImageView = headerImageView;
    this.recipientLabelTextView = recipientLabelTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the layout root, not the parent, comes back for
    // bind. A non-null parent still supplies the layout parameters, and attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.activity_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so when a break leaves the labelled block, id names the
    // missing view. Lookups run in field order, and the first missing one is the one reported.
    missingId: {
      id = R.id.contentInclude;
      // findChildViewById searches below the root only, so if rootView is not a ViewGroup this
      // first lookup fails and contentInclude is reported missing.
      View contentIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (contentIncludeView == null) {
        break missingId;
      }
      ContentEventDetailBinding contentInclude = ContentEventDetailBinding.bind(contentIncludeView);

      id = R.id.eventDetailCollapsingToolbarLayout;
      CollapsingToolbarLayout eventDetailCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailCollapsingToolbarLayout == null) {
        break missingId;
      }

      // Looked up with findViewById, which also matches the root itself; no check, since the
      // field may be null.
      CoordinatorLayout eventDetailRootView = rootView.findViewById(R.id.eventDetailRootView);

      id = R.id.eventDetailSwipeRefreshLayout;
      SwipeRefreshLayout eventDetailSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.headerImageView;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.recipientLabelTextView;
      TextView recipientLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientLabelTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every required view was found; the included binding and the possibly
      // null root-view lookup are passed along as they were found.
      return new ActivityEventDetailBinding((CoordinatorLayout) rootView, contentInclude,
          eventDetailCollapsingToolbarLayout, eventDetailRootView, eventDetailSwipeRefreshLayout,
          headerImageView, recipientLabelTextView, toolbar);
    }
    // getResourceName turns the stored id into its full name, of the form package:id/toolbar, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
