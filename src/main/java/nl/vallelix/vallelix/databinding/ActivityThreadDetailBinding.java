/*
 * Holds typed references to the thread-detail layout: two fragment containers, a nested
 * message-thread view, a swipe-refresh layout and a toolbar. bind checks the ids in a fixed order,
 * stops at the first one it cannot find and reports it by resource name. inflate only creates the
 * tree, optionally attaches it, and hands it to bind. getRoot returns the LinearLayout root.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ActivityThreadDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentCommentList;

  @NonNull
  public final FragmentContainerView fragmentComposeComment;

  /**
   * This field holds a binding for the included view, not a bare View, so that view's children are
   * reached through this object.
   */
  @NonNull
  public final MessageThreadViewBinding messageThreadView;

  @NonNull
  public final SwipeRefreshLayout threadDetailSwipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityThreadDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentCommentList,
      @NonNull FragmentContainerView fragmentComposeComment,
      @NonNull MessageThreadViewBinding messageThreadView,
      @NonNull SwipeRefreshLayout threadDetailSwipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentCommentList = fragmentCommentList;
    this.fragmentComposeComment = fragmentComposeComment;
    this.messageThreadView = messageThreadView;
    this.threadDetailSwipeRefreshLayout = threadDetailSwipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_thread_detail, parent, false);
    // attachToParent true needs a non-null parent. The inflater itself never attaches the view,
    // because false is passed above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreadDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentCommentList;
      FragmentContainerView fragmentCommentList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommentList == null) {
        break missingId;
      }

      id = R.id.fragmentComposeComment;
      FragmentContainerView fragmentComposeComment = ViewBindings.findChildViewById(rootView, id);
      if (fragmentComposeComment == null) {
        break missingId;
      }

      id = R.id.messageThreadView;
      // The included view is found as a plain View, because only its root is needed here. Its own
      // binding class resolves its children.
      View messageThreadView = ViewBindings.findChildViewById(rootView, id);
      if (messageThreadView == null) {
        break missingId;
      }
      // The nested bind runs before the swipe-refresh layout and the toolbar are looked up, so any
      // failure inside it comes before those two are checked.
      MessageThreadViewBinding binding_messageThreadView = MessageThreadViewBinding.bind(messageThreadView);

      id = R.id.threadDetailSwipeRefreshLayout;
      SwipeRefreshLayout threadDetailSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (threadDetailSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityThreadDetailBinding((LinearLayout) rootView, fragmentCommentList,
          fragmentComposeComment, binding_messageThreadView, threadDetailSwipeRefreshLayout,
          toolbar);
    }
    // id holds the last id tried. For example, if fragmentCommentList is found but
    // fragmentComposeComment is not, id is R.id.fragmentComposeComment and the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
