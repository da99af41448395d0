/*
 * Binds a CardView tile that combines plain child views with two included sub-layouts, each
 * wrapped in its own binding. inflate builds the tile from R.layout.view_news_list_header_tile and
 * hands it to bind. bind resolves six ids in order, passes the two include roots to
 * NewsAckLabelBinding.bind and ViewDuplicationProcessingBinding.bind, and gives the results to the
 * private constructor. A missing id ends the lookups with an exception naming that id.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ViewNewsListHeaderTileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout ackNewsLabelLayout;

  /**
   * Holds a nested binding rather than the include's root view, so the included layout's own
   * children can be reached directly.
   */
  @NonNull
  public final NewsAckLabelBinding newsAckInclude;

  @NonNull
  public final ImageView newsCoverImageView;

  @NonNull
  public final TextView newsTitleTextView;

  @NonNull
  public final ViewDuplicationProcessingBinding processingTextView;

  @NonNull
  public final TextView unreadIndicatorTextView;

  private ViewNewsListHeaderTileBinding(@NonNull CardView rootView,
      @NonNull FrameLayout ackNewsLabelLayout, @NonNull NewsAckLabelBinding newsAckInclude,
      @NonNull ImageView newsCoverImageView, @NonNull TextView newsTitleTextView,
      @NonNull ViewDuplicationProcessingBinding processingTextView,
      @NonNull TextView unreadIndicatorTextView) {
    this.rootView = rootView;
    this.ackNewsLabelLayout = ackNewsLabelLayout;
    this.newsAckInclude = newsAckInclude;
    this.newsCoverImageView = newsCoverImageView;
    this.newsTitleTextView = newsTitleTextView;
    this.processingTextView = processingTextView;
    this.unreadIndicatorTextView = unreadIndicatorTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsListHeaderTileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. Passing true would
    // return parent instead of the tile, which bind needs; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.view_news_list_header_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true the view is added before binding, so a failing bind leaves it
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ViewNewsListHeaderTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout ackNewsLabelLayout = ViewBindings.findChildViewById(rootView, R.id.ackNewsLabelLayout);
      if (ackNewsLabelLayout == null) {
        id = R.id.ackNewsLabelLayout;
        break missingId;
      }
      View newsAckInclude = ViewBindings.findChildViewById(rootView, R.id.newsAckInclude);
      if (newsAckInclude == null) {
        id = R.id.newsAckInclude;
        break missingId;
      }
      // The include is bound right after its lookup and before newsCoverImageView is searched, so
      // any failure inside the nested bind surfaces ahead of the later checks here.
      NewsAckLabelBinding binding_newsAckInclude = NewsAckLabelBinding.bind(newsAckInclude);
      ImageView newsCoverImageView = ViewBindings.findChildViewById(rootView, R.id.newsCoverImageView);
      if (newsCoverImageView == null) {
        id = R.id.newsCoverImageView;
        break missingId;
      }
      TextView newsTitleTextView = ViewBindings.findChildViewById(rootView, R.id.newsTitleTextView);
      if (newsTitleTextView == null) {
        id = R.id.newsTitleTextView;
        break missingId;
      }
      View processingTextView = ViewBindings.findChildViewById(rootView, R.id.processingTextView);
      if (processingTextView == null) {
        id = R.id.processingTextView;
        break missingId;
      }
      // The processing include follows the same pattern: it is found as a plain View, then wrapped
      // so the field exposes that layout's own views.
      ViewDuplicationProcessingBinding binding_processingTextView = ViewDuplicationProcessingBinding.bind(processingTextView);
      TextView unreadIndicatorTextView = ViewBindings.findChildViewById(rootView, R.id.unreadIndicatorTextView);
      if (unreadIndicatorTextView == null) {
        id = R.id.unreadIndicatorTextView;
        break missingId;
      }
      // The cast of the root to CardView happens last, after every lookup and both nested binds
      // have succeeded.
      return new ViewNewsListHeaderTileBinding((CardView) rootView, ackNewsLabelLayout,
          binding_newsAckInclude, newsCoverImageView, newsTitleTextView,
          binding_processingTextView, unreadIndicatorTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
