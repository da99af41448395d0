/*
 * Binds a LinearLayout list tile that holds the ackNewsLabelLayout frame and ackNewsTextView text,
 * a cover image, scheduled-date and title texts, and one included processing sub-layout. inflate
 * creates the tile from R.layout.view_news_list_item_tile and passes it to bind. bind resolves the
 * six ids in declaration order and wraps the processing include in
 * ViewDuplicationProcessingBinding. The root is cast and the binding built only after all lookups
 * succeed; otherwise the first missing id is reported.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ViewNewsListItemTileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ackNewsLabelLayout;

  @NonNull
  public final TextView ackNewsTextView;

  @NonNull
  public final ImageView newsCoverImageView;

  @NonNull
  public final TextView newsScheduledDateTextView;

  @NonNull
  public final TextView newsTitleTextView;

  /**
   * Holds the nested binding, not the raw include view; its root is the view found under
   * processingTextView.
   */
  @NonNull
  public final ViewDuplicationProcessingBinding processingTextView;

  private ViewNewsListItemTileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ackNewsLabelLayout, @NonNull TextView ackNewsTextView,
      @NonNull ImageView newsCoverImageView, @NonNull TextView newsScheduledDateTextView,
      @NonNull TextView newsTitleTextView,
      @NonNull ViewDuplicationProcessingBinding processingTextView) {
    this.rootView = rootView;
    this.ackNewsLabelLayout = ackNewsLabelLayout;
    this.ackNewsTextView = ackNewsTextView;
    this.newsCoverImageView = newsCoverImageView;
    this.newsScheduledDateTextView = newsScheduledDateTextView;
    this.newsTitleTextView = newsTitleTextView;
    this.processingTextView = processingTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsListItemTileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the tile the right layout params while
    // returning the tile itself rather than parent.
    View root = inflater.inflate(R.layout.view_news_list_item_tile, parent, false);
    // The view is attached before bind runs, so if a required child is missing, the tile is
    // already in parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsListItemTileBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out. For example, a missing
    // newsScheduledDateTextView is reported even if newsTitleTextView is also missing, because it
    // is checked first.
    missingId: {
      FrameLayout ackNewsLabelLayout = ViewBindings.findChildViewById(rootView, R.id.ackNewsLabelLayout);
      if (ackNewsLabelLayout == null) {
        id = R.id.ackNewsLabelLayout;
        break missingId;
      }
      TextView ackNewsTextView = ViewBindings.findChildViewById(rootView, R.id.ackNewsTextView);
      if (ackNewsTextView == null) {
        id = R.id.ackNewsTextView;
        break missingId;
      }
      ImageView newsCoverImageView = ViewBindings.findChildViewById(rootView, R.id.newsCoverImageView);
      if (newsCoverImageView == null) {
        id = R.id.newsCoverImageView;
        break missingId;
      }
      TextView newsScheduledDateTextView = ViewBindings.findChildViewById(rootView, R.id.newsScheduledDateTextView);
      if (newsScheduledDateTextView == null) {
        id = R.id.newsScheduledDateTextView;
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
      // This include is the last lookup, so it is wrapped only after all six ids have resolved.
      ViewDuplicationProcessingBinding binding_processingTextView = ViewDuplicationProcessingBinding.bind(processingTextView);
      return new ViewNewsListItemTileBinding((LinearLayout) rootView, ackNewsLabelLayout,
          ackNewsTextView, newsCoverImageView, newsScheduledDateTextView, newsTitleTextView,
          binding_processingTextView);
    }
    // Resolving the id to its name makes the message identify the view instead of showing an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
