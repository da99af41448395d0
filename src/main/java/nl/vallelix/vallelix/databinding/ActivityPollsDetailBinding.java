/*
 * Wraps the poll-detail layout in one object: a LinearLayout root with a swipe-refresh layout, a
 * toolbar, two FrameLayout containers for the comment list and comment composer, and an included
 * poll view. The inflate overloads inflate the layout and pass the root to bind. bind finds each
 * view in a fixed order, binds the included poll view through MessagePollViewBinding, and throws a
 * NullPointerException that names the first missing id.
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

public final class ActivityPollsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout commentsListContainer;

  @NonNull
  public final FrameLayout composeCommentContainer;

  /**
   * Holds the binding of the included poll layout, not a View. The poll's inner views are reached
   * through this object's fields.
   */
  @NonNull
  public final MessagePollViewBinding messagePollView;

  @NonNull
  public final SwipeRefreshLayout pollDetailSwipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPollsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout commentsListContainer, @NonNull FrameLayout composeCommentContainer,
      @NonNull MessagePollViewBinding messagePollView,
      @NonNull SwipeRefreshLayout pollDetailSwipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.commentsListContainer = commentsListContainer;
    this.composeCommentContainer = composeCommentContainer;
    this.messagePollView = messagePollView;
    this.pollDetailSwipeRefreshLayout = pollDetailSwipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPollsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPollsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, then added to the parent only when
    // attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_polls_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPollsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id naming the view that was not found.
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

      id = R.id.messagePollView;
      View messagePollView = ViewBindings.findChildViewById(rootView, id);
      if (messagePollView == null) {
        break missingId;
      }
      // Binding the include here means a view missing inside the poll layout throws from
      // MessagePollViewBinding with its own id, before pollDetailSwipeRefreshLayout and toolbar
      // are checked.
      MessagePollViewBinding binding_messagePollView = MessagePollViewBinding.bind(messagePollView);

      id = R.id.pollDetailSwipeRefreshLayout;
      SwipeRefreshLayout pollDetailSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollDetailSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout for the private field, so a root of any other type throws
      // ClassCastException here.
      return new ActivityPollsDetailBinding((LinearLayout) rootView, commentsListContainer,
          composeCommentContainer, binding_messagePollView, pollDetailSwipeRefreshLayout, toolbar);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. For
    // example, a missing toolbar gives a name ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
