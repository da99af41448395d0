/*
 * Assembles the full poll message view. bind walks the LinearLayout root, finds nine included
 * child layouts by id, and wraps each one by calling that layout's own bind on the found view, so
 * the result is a tree of holders. Lookups run in a fixed order and stop at the first missing id,
 * which is reported through a single NullPointerException; a nested bind that fails throws its own
 * exception before that point. The root is exposed twice, through getRoot and as pollLinearLayout.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class MessagePollViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageBodyViewBinding messageBodyView;

  @NonNull
  public final MessageCountersViewBinding messageCountersView;

  @NonNull
  public final MessageFooterLockedViewBinding messageFooterLockedView;

  @NonNull
  public final MessageFooterViewBinding messageFooterView;

  @NonNull
  public final MessageHeaderViewBinding messageHeaderView;

  /**
   * Built by MessagePollAnswersViewBinding.bind, so its RecyclerView and details button have
   * already been checked as present.
   */
  @NonNull
  public final MessagePollAnswersViewBinding messagePollAnswersView;

  @NonNull
  public final MessagePollTitleViewBinding messagePollTitleView;

  @NonNull
  public final MessageReadMoreViewBinding messageReadMoreView;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout pollLinearLayout;

  @NonNull
  public final ViewPinnerInfoBinding viewPinnerInfo;

  private MessagePollViewBinding(@NonNull LinearLayout rootView,
      @NonNull MessageBodyViewBinding messageBodyView,
      @NonNull MessageCountersViewBinding messageCountersView,
      @NonNull MessageFooterLockedViewBinding messageFooterLockedView,
      @NonNull MessageFooterViewBinding messageFooterView,
      @NonNull MessageHeaderViewBinding messageHeaderView,
      @NonNull MessagePollAnswersViewBinding messagePollAnswersView,
      @NonNull MessagePollTitleViewBinding messagePollTitleView,
      @NonNull MessageReadMoreViewBinding messageReadMoreView,
      @NonNull LinearLayout pollLinearLayout, @NonNull ViewPinnerInfoBinding viewPinnerInfo) {
    this.rootView = rootView;
    this.messageBodyView = messageBodyView;
    this.messageCountersView = messageCountersView;
    this.messageFooterLockedView = messageFooterLockedView;
    this.messageFooterView = messageFooterView;
    this.messageHeaderView = messageHeaderView;
    this.messagePollAnswersView = messagePollAnswersView;
    this.messagePollTitleView = messagePollTitleView;
    this.messageReadMoreView = messageReadMoreView;
    this.pollLinearLayout = pollLinearLayout;
    this.viewPinnerInfo = viewPinnerInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePollViewBinding bind(@NonNull View rootView) {
    // id tracks the current lookup and still holds the failing one after a break. For example, if
    // messageHeaderView is absent, the body, counters and both footers are found and bound first,
    // then id equals R.id.messageHeaderView and the message names that resource.
    int id;
    missingId: {
      id = R.id.messageBodyView;
      View messageBodyView = ViewBindings.findChildViewById(rootView, id);
      if (messageBodyView == null) {
        break missingId;
      }
      // Each child binding is created right after its lookup, so an exception from a nested bind
      // is raised before later siblings are searched.
      MessageBodyViewBinding binding_messageBodyView = MessageBodyViewBinding.bind(messageBodyView);

      id = R.id.messageCountersView;
      View messageCountersView = ViewBindings.findChildViewById(rootView, id);
      if (messageCountersView == null) {
        break missingId;
      }
      MessageCountersViewBinding binding_messageCountersView = MessageCountersViewBinding.bind(messageCountersView);

      id = R.id.messageFooterLockedView;
      View messageFooterLockedView = ViewBindings.findChildViewById(rootView, id);
      if (messageFooterLockedView == null) {
        break missingId;
      }
      MessageFooterLockedViewBinding binding_messageFooterLockedView = MessageFooterLockedViewBinding.bind(messageFooterLockedView);

      id = R.id.messageFooterView;
      View messageFooterView = ViewBindings.findChildViewById(rootView, id);
      if (messageFooterView == null) {
        break missingId;
      }
      MessageFooterViewBinding binding_messageFooterView = MessageFooterViewBinding.bind(messageFooterView);

      id = R.id.messageHeaderView;
      View messageHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderView == null) {
        break missingId;
      }
      MessageHeaderViewBinding binding_messageHeaderView = MessageHeaderViewBinding.bind(messageHeaderView);

      id = R.id.messagePollAnswersView;
      View messagePollAnswersView = ViewBindings.findChildViewById(rootView, id);
      if (messagePollAnswersView == null) {
        break missingId;
      }
      // If answersRecyclerView or openPollDetailsButton is absent inside this child,
      // MessagePollAnswersViewBinding.bind throws its own NullPointerException naming that inner
      // id, and the handler here is never reached.
      MessagePollAnswersViewBinding binding_messagePollAnswersView = MessagePollAnswersViewBinding.bind(messagePollAnswersView);

      id = R.id.messagePollTitleView;
      View messagePollTitleView = ViewBindings.findChildViewById(rootView, id);
      if (messagePollTitleView == null) {
        break missingId;
      }
      // A missing messageTitleTextView inside the title child is reported by
      // MessagePollTitleViewBinding.bind, not by this method.
      MessagePollTitleViewBinding binding_messagePollTitleView = MessagePollTitleViewBinding.bind(messagePollTitleView);

      id = R.id.messageReadMoreView;
      View messageReadMoreView = ViewBindings.findChildViewById(rootView, id);
      if (messageReadMoreView == null) {
        break missingId;
      }
      // MessageReadMoreViewBinding.bind only casts the found view, so a view here that is not a
      // TextView raises ClassCastException.
      MessageReadMoreViewBinding binding_messageReadMoreView = MessageReadMoreViewBinding.bind(messageReadMoreView);

      // No lookup is needed because the field is the root itself, so this step cannot break out of
      // the block.
      LinearLayout pollLinearLayout = (LinearLayout) rootView;

      id = R.id.viewPinnerInfo;
      View viewPinnerInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewPinnerInfo == null) {
        break missingId;
      }
      ViewPinnerInfoBinding binding_viewPinnerInfo = ViewPinnerInfoBinding.bind(viewPinnerInfo);

      // Reached only when all nine lookups succeed; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MessagePollViewBinding((LinearLayout) rootView, binding_messageBodyView,
          binding_messageCountersView, binding_messageFooterLockedView, binding_messageFooterView,
          binding_messageHeaderView, binding_messagePollAnswersView, binding_messagePollTitleView,
          binding_messageReadMoreView, pollLinearLayout, binding_viewPinnerInfo);
    }
    // Converts the failing numeric id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
