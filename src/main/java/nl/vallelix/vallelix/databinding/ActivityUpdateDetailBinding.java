/*
 * Binds the update-detail layout: a LinearLayout root with frames for the comment list and the
 * comment composer, an included update-content view wrapped in its own binding, a toolbar and a
 * swipe-refresh layout. inflate creates the tree without attaching it during inflation and then
 * calls bind. bind resolves each child by id and builds a holder with final fields. The first id
 * it cannot find aborts with a NullPointerException that names that id.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ActivityUpdateDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout commentsListContainer;

  @NonNull
  public final FrameLayout composeCommentContainer;

  /**
   * The included content view is exposed as a nested binding, so its children are reached through
   * this field rather than by id lookups on the root.
   */
  @NonNull
  public final MessageUpdateContentViewBinding messageUpdateView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout updateDetailSwipeRefreshLayout;

  private ActivityUpdateDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout commentsListContainer, @NonNull FrameLayout composeCommentContainer,
      @NonNull MessageUpdateContentViewBinding messageUpdateView, @NonNull Toolbar toolbar,
      @NonNull SwipeRefreshLayout updateDetailSwipeRefreshLayout) {
    this.rootView = rootView;
    this.commentsListContainer = commentsListContainer;
    this.composeCommentContainer = composeCommentContainer;
    this.messageUpdateView = messageUpdateView;
    this.toolbar = toolbar;
    this.updateDetailSwipeRefreshLayout = updateDetailSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_detail, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commentsListContainer;
      FrameLayout commentsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsListContainer == null) {
        break missingId;
      }

      id = R.id.composeCommentContainer;
      FrameLayout composeCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeCommentContainer == null) {
        break missingId;
      }

      id = R.id.messageUpdateView;
      // Only the included view's root is found here. Its children are resolved by the nested bind
      // on the next line.
      View messageUpdateView = ViewBindings.findChildViewById(rootView, id);
      if (messageUpdateView == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar and swipe-refresh lookups, so any failure inside
      // it comes before those two views are checked.
      MessageUpdateContentViewBinding binding_messageUpdateView = MessageUpdateContentViewBinding.bind(messageUpdateView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This view is checked last, so if the layout lacks both the toolbar and this view, only the
      // toolbar is reported.
      id = R.id.updateDetailSwipeRefreshLayout;
      SwipeRefreshLayout updateDetailSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateDetailSwipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityUpdateDetailBinding((LinearLayout) rootView, commentsListContainer,
          composeCommentContainer, binding_messageUpdateView, toolbar, updateDetailSwipeRefreshLayout);
    }
    // The message uses whichever id was stored last. For example, if the composer frame is
    // missing, id is R.id.composeCommentContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
