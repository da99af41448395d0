/*
 * Binds the comments-list layout: a LinearLayout root that doubles as the list container, three
 * included divider layouts, a load-more TextView and the comments RecyclerView. bind walks the
 * children in a fixed order and wraps each included divider view in its own binding. It stops at
 * the first absent id with an exception that names it. inflate creates the tree and always goes
 * through bind, so both paths get the same checks.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentCommentsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout commentListContainer;

  /**
   * Three fields share the DividerMessageLineBinding type; each wraps a different included view,
   * and only the id used in bind tells them apart.
   */
  @NonNull
  public final DividerMessageLineBinding commentsDividerBottom;

  @NonNull
  public final DividerMessageLineBinding commentsDividerTop;

  @NonNull
  public final TextView commentsLoadMoreTextView;

  @NonNull
  public final RecyclerView commentsRecycler;

  @NonNull
  public final DividerMessageLineBinding loadMoreCommentsDividerView;

  private FragmentCommentsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentListContainer,
      @NonNull DividerMessageLineBinding commentsDividerBottom,
      @NonNull DividerMessageLineBinding commentsDividerTop,
      @NonNull TextView commentsLoadMoreTextView, @NonNull RecyclerView commentsRecycler,
      @NonNull DividerMessageLineBinding loadMoreCommentsDividerView) {
    this.rootView = rootView;
    this.commentListContainer = commentListContainer;
    this.commentsDividerBottom = commentsDividerBottom;
    this.commentsDividerTop = commentsDividerTop;
    this.commentsLoadMoreTextView = commentsLoadMoreTextView;
    this.commentsRecycler = commentsRecycler;
    this.loadMoreCommentsDividerView = loadMoreCommentsDividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_comments_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      // The container is the root itself, taken by cast with no lookup, so it can never be the id
      // reported as missing. A root that is not a LinearLayout throws ClassCastException here,
      // before any lookup.
      LinearLayout commentListContainer = (LinearLayout) rootView;

      id = R.id.commentsDividerBottom;
      View commentsDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (commentsDividerBottom == null) {
        break missingId;
      }
      // Only a view that was found reaches the nested bind, so the wrapper is always built from a
      // non-null view.
      DividerMessageLineBinding binding_commentsDividerBottom = DividerMessageLineBinding.bind(commentsDividerBottom);

      id = R.id.commentsDividerTop;
      View commentsDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (commentsDividerTop == null) {
        break missingId;
      }
      DividerMessageLineBinding binding_commentsDividerTop = DividerMessageLineBinding.bind(commentsDividerTop);

      id = R.id.commentsLoadMoreTextView;
      TextView commentsLoadMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentsLoadMoreTextView == null) {
        break missingId;
      }

      id = R.id.commentsRecycler;
      RecyclerView commentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecycler == null) {
        break missingId;
      }

      // As the last lookup, this id is reported only when every earlier view was found. If both
      // commentsDividerTop and this view are absent, the message names commentsDividerTop.
      id = R.id.loadMoreCommentsDividerView;
      View loadMoreCommentsDividerView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreCommentsDividerView == null) {
        break missingId;
      }
      DividerMessageLineBinding binding_loadMoreCommentsDividerView = DividerMessageLineBinding.bind(loadMoreCommentsDividerView);

      // rootView is passed twice, as the root and as commentListContainer, so both fields hold the
      // same view.
      return new FragmentCommentsListBinding((LinearLayout) rootView, commentListContainer,
          binding_commentsDividerBottom, binding_commentsDividerTop, commentsLoadMoreTextView,
          commentsRecycler, binding_loadMoreCommentsDividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
