package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

/** A view binding class for the layout content_news_list.xml. */
public final class ContentNewsListBinding implements ViewBinding {
  /** The root view of the layout content_news_list.xml. */
  @NonNull
  private final FrameLayout rootView;

  /** A view binding field for the view with the ID emptyDescriptionTextView. */
  @NonNull
  public final TextView emptyDescriptionTextView;

  /** A view binding field for the view with the ID emptyTitleTextView. */
  @NonNull
  public final TextView emptyTitleTextView;

  /** A view binding field for the view with the ID emptyViewLayout. */
  @NonNull
  public final LinearLayout emptyViewLayout;

  /** A view binding field for the view with the ID newsRecyclerView. */
  @NonNull
  public final RecyclerView newsRecyclerView;

  /**
   * The constructor is private. Only bind constructs this class, and only after all four views
   * have been found.
   */
  private ContentNewsListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyDescriptionTextView, @NonNull TextView emptyTitleTextView,
      @NonNull LinearLayout emptyViewLayout, @NonNull RecyclerView newsRecyclerView) {
    this.rootView = rootView;
    this.emptyDescriptionTextView = emptyDescriptionTextView;
    this.emptyTitleTextView = emptyTitleTextView;
    this.emptyViewLayout = emptyViewLayout;
    this.newsRecyclerView = newsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds a content_news_list view that is already inflated. All four IDs are required and are
   * checked in the order below. The first one not found is named in the thrown
   * NullPointerException. The root must be a FrameLayout, otherwise the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ContentNewsListBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the throw below reports the view that was missing.
    int id;
    missingId: {
      id = R.id.emptyDescriptionTextView;
      TextView emptyDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.emptyTitleTextView;
      TextView emptyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleTextView == null) {
        break missingId;
      }

      id = R.id.emptyViewLayout;
      LinearLayout emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }

      id = R.id.newsRecyclerView;
      RecyclerView newsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newsRecyclerView == null) {
        break missingId;
      }

      return new ContentNewsListBinding((FrameLayout) rootView, emptyDescriptionTextView,
          emptyTitleTextView, emptyViewLayout, newsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
