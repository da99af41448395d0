/*
 * Provides typed access to the file list screen. A FrameLayout root holds the list content: a
 * root-folder header with its name, a RecyclerView and a progress bar. It also holds an
 * empty-state scroll view with an image, a title and a description. Both inflate overloads feed
 * the inflated root into bind. bind checks nine IDs in a fixed order and builds the binding only
 * if all are found. Otherwise it stops at the first missing ID and throws a NullPointerException
 * carrying that ID's resource name. No nested bindings are involved, so every field is a view
 * found directly under the root through its own ID.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

/**
 * A view binding class for the fragment_file_list.xml layout file.
 * This generated class provides direct access to the views defined in the layout.
 */
public final class FragmentFileListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Empty-state views come first in the field list and in bind's lookup order, so they are checked
   * before the list content.
   */
  @NonNull
  public final TextView emptyContentDescriptionTextView;

  @NonNull
  public final ImageView emptyContentImageView;

  @NonNull
  public final TextView emptyContentTitleTextView;

  /**
   * The empty-state container. Its image, title and description are also looked up from the root,
   * not from this view, so they only need to be somewhere under the root.
   */
  @NonNull
  public final NestedScrollView emptyViewLayout;

  /**
   * Container for the normal list content, kept separate from emptyViewLayout so each can be shown
   * or hidden on its own.
   */
  @NonNull
  public final LinearLayout fileListContentView;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Together with rootFolderNameTextView, the header showing the root folder. Both are required,
   * so a layout without the header fails in bind.
   */
  @NonNull
  public final LinearLayout rootFolderContainer;

  @NonNull
  public final TextView rootFolderNameTextView;

  private FragmentFileListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyContentDescriptionTextView,
      @NonNull ImageView emptyContentImageView, @NonNull TextView emptyContentTitleTextView,
      @NonNull NestedScrollView emptyViewLayout, @NonNull LinearLayout fileListContentView,
      @NonNull ProgressBar horizontalProgressBar, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rootFolderContainer, @NonNull TextView rootFolderNameTextView) {
    this.rootView = rootView;
    this.emptyContentDescriptionTextView = emptyContentDescriptionTextView;
    this.emptyContentImageView = emptyContentImageView;
    this.emptyContentTitleTextView = emptyContentTitleTextView;
    this.emptyViewLayout = emptyViewLayout;
    this.fileListContentView = fileListContentView;
    this.horizontalProgressBar = horizontalProgressBar;
    this.recyclerView = recyclerView;
    this.rootFolderContainer = rootFolderContainer;
    this.rootFolderNameTextView = rootFolderNameTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes are ignored and the view is returned
    // unattached, for a caller to add itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated FrameLayout as the returned root, which bind and the getRoot cast
    // rely on. Any attaching is done by addView afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Nine checks run in field order. Suppose recyclerView and rootFolderNameTextView are both
    // absent: the seventh check, for recyclerView, breaks out first, so only recyclerView is named
    // and the ninth is never reached.
    missingId: {
      TextView emptyContentDescriptionTextView = ViewBindings.findChildViewById(rootView, R.id.emptyContentDescriptionTextView);
      if (emptyContentDescriptionTextView == null) {
        id = R.id.emptyContentDescriptionTextView;
        break missingId;
      }

      ImageView emptyContentImageView = ViewBindings.findChildViewById(rootView, R.id.emptyContentImageView);
      if (emptyContentImageView == null) {
        id = R.id.emptyContentImageView;
        break missingId;
      }

      TextView emptyContentTitleTextView = ViewBindings.findChildViewById(rootView, R.id.emptyContentTitleTextView);
      if (emptyContentTitleTextView == null) {
        id = R.id.emptyContentTitleTextView;
        break missingId;
      }

      NestedScrollView emptyViewLayout = ViewBindings.findChildViewById(rootView, R.id.emptyViewLayout);
      if (emptyViewLayout == null) {
        id = R.id.emptyViewLayout;
        break missingId;
      }

      // Like every lookup here, findChildViewById searches the root's descendants but never
      // matches the root itself.
      LinearLayout fileListContentView = ViewBindings.findChildViewById(rootView, R.id.fileListContentView);
      if (fileListContentView == null) {
        id = R.id.fileListContentView;
        break missingId;
      }

      ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, R.id.horizontalProgressBar);
      if (horizontalProgressBar == null) {
        id = R.id.horizontalProgressBar;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      LinearLayout rootFolderContainer = ViewBindings.findChildViewById(rootView, R.id.rootFolderContainer);
      if (rootFolderContainer == null) {
        id = R.id.rootFolderContainer;
        break missingId;
      }

      TextView rootFolderNameTextView = ViewBindings.findChildViewById(rootView, R.id.rootFolderNameTextView);
      if (rootFolderNameTextView == null) {
        id = R.id.rootFolderNameTextView;
        break missingId;
      }

      // Built only after all nine lookups succeed. The cast assumes the layout's top element is a
      // FrameLayout, as getRoot declares.
      return new FragmentFileListBinding((FrameLayout) rootView,
          emptyContentDescriptionTextView, emptyContentImageView, emptyContentTitleTextView,
          emptyViewLayout, fileListContentView, horizontalProgressBar, recyclerView,
          rootFolderContainer, rootFolderNameTextView);
    }
    // The resource name gives the full package:type/entry form, so a missing view can be told
    // apart even where screens share IDs such as recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
