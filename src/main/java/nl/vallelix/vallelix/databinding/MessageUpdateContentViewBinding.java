/*
 * Builds the update content holder from a LinearLayout root. bind finds eleven child layouts by id
 * in a fixed order, binds each one through its own type, and passes them with the root to the
 * constructor. The first missing id ends the walk with a single NullPointerException. Unlike
 * MessageThreadViewBinding, it also requires viewPinnerInfo and finds the see-translation layout
 * under R.id.seeTranslationView.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class MessageUpdateContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageBodyViewBinding messageBodyView;

  @NonNull
  public final MessageBubbleTitleViewBinding messageBubbleTitleView;

  @NonNull
  public final MessageCountersViewBinding messageCountersView;

  @NonNull
  public final MessageEmbedViewBinding messageEmbedView;

  @NonNull
  public final MessageFooterLockedViewBinding messageFooterLockedView;

  @NonNull
  public final MessageFooterViewBinding messageFooterView;

  @NonNull
  public final MessageHeaderViewBinding messageHeaderView;

  @NonNull
  public final MessageReadMoreViewBinding messageReadMoreView;

  /**
   * Typed as UpdateTranslationViewBinding, as in MessageThreadViewBinding, not as
   * MessageTranslationViewBinding.
   */
  @NonNull
  public final UpdateTranslationViewBinding messageTranslationView;

  /**
   * Found under R.id.seeTranslationView, while MessageThreadViewBinding uses
   * R.id.seeTranslationLayout for the same binding type.
   */
  @NonNull
  public final ViewSeeTranslationBinding seeTranslationView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout updateContainerLayout;

  /**
   * Required here as well as in MessagePollViewBinding; a layout without it fails bind.
   */
  @NonNull
  public final ViewPinnerInfoBinding viewPinnerInfo;

  private MessageUpdateContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull MessageBodyViewBinding messageBodyView,
      @NonNull MessageBubbleTitleViewBinding messageBubbleTitleView,
      @NonNull MessageCountersViewBinding messageCountersView,
      @NonNull MessageEmbedViewBinding messageEmbedView,
      @NonNull MessageFooterLockedViewBinding messageFooterLockedView,
      @NonNull MessageFooterViewBinding messageFooterView,
      @NonNull MessageHeaderViewBinding messageHeaderView,
      @NonNull MessageReadMoreViewBinding messageReadMoreView,
      @NonNull UpdateTranslationViewBinding messageTranslationView,
      @NonNull ViewSeeTranslationBinding seeTranslationView,
      @NonNull LinearLayout updateContainerLayout, @NonNull ViewPinnerInfoBinding viewPinnerInfo) {
    this.rootView = rootView;
    this.messageBodyView = messageBodyView;
    this.messageBubbleTitleView = messageBubbleTitleView;
    this.messageCountersView = messageCountersView;
    this.messageEmbedView = messageEmbedView;
    this.messageFooterLockedView = messageFooterLockedView;
    this.messageFooterView = messageFooterView;
    this.messageHeaderView = messageHeaderView;
    this.messageReadMoreView = messageReadMoreView;
    this.messageTranslationView = messageTranslationView;
    this.seeTranslationView = seeTranslationView;
    this.updateContainerLayout = updateContainerLayout;
    this.viewPinnerInfo = viewPinnerInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageUpdateContentViewBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress. If only viewPinnerInfo is absent, the other ten children
    // are bound first, then id equals R.id.viewPinnerInfo when the block breaks, and that resource
    // is named.
    int id;
    missingId: {
      id = R.id.messageBodyView;
      View messageBodyView = ViewBindings.findChildViewById(rootView, id);
      if (messageBodyView == null) {
        break missingId;
      }
      MessageBodyViewBinding binding_messageBodyView = MessageBodyViewBinding.bind(messageBodyView);

      id = R.id.messageBubbleTitleView;
      View messageBubbleTitleView = ViewBindings.findChildViewById(rootView, id);
      if (messageBubbleTitleView == null) {
        break missingId;
      }
      MessageBubbleTitleViewBinding binding_messageBubbleTitleView = MessageBubbleTitleViewBinding.bind(messageBubbleTitleView);

      id = R.id.messageCountersView;
      View messageCountersView = ViewBindings.findChildViewById(rootView, id);
      if (messageCountersView == null) {
        break missingId;
      }
      MessageCountersViewBinding binding_messageCountersView = MessageCountersViewBinding.bind(messageCountersView);

      id = R.id.messageEmbedView;
      View messageEmbedView = ViewBindings.findChildViewById(rootView, id);
      if (messageEmbedView == null) {
        break missingId;
      }
      MessageEmbedViewBinding binding_messageEmbedView = MessageEmbedViewBinding.bind(messageEmbedView);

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

      id = R.id.messageReadMoreView;
      View messageReadMoreView = ViewBindings.findChildViewById(rootView, id);
      if (messageReadMoreView == null) {
        break missingId;
      }
      MessageReadMoreViewBinding binding_messageReadMoreView = MessageReadMoreViewBinding.bind(messageReadMoreView);

      id = R.id.messageTranslationView;
      View messageTranslationView = ViewBindings.findChildViewById(rootView, id);
      if (messageTranslationView == null) {
        break missingId;
      }
      // The view under R.id.messageTranslationView must match the UpdateTranslationViewBinding
      // type and the field type; changing one means changing both.
      UpdateTranslationViewBinding binding_messageTranslationView = UpdateTranslationViewBinding.bind(messageTranslationView);

      id = R.id.seeTranslationView;
      View seeTranslationView = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationView == null) {
        break missingId;
      }
      // The lookup uses R.id.seeTranslationView; a layout that uses R.id.seeTranslationLayout
      // breaks out here.
      ViewSeeTranslationBinding binding_seeTranslationView = ViewSeeTranslationBinding.bind(seeTranslationView);

      // The root is reused as updateContainerLayout without a lookup, so this step cannot fail.
      LinearLayout updateContainerLayout = (LinearLayout) rootView;

      // Runs after every other child has been found and bound, so missing pinner info is reported
      // last.
      id = R.id.viewPinnerInfo;
      View viewPinnerInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewPinnerInfo == null) {
        break missingId;
      }
      ViewPinnerInfoBinding binding_viewPinnerInfo = ViewPinnerInfoBinding.bind(viewPinnerInfo);

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new MessageUpdateContentViewBinding((LinearLayout) rootView, binding_messageBodyView,
          binding_messageBubbleTitleView, binding_messageCountersView, binding_messageEmbedView,
          binding_messageFooterLockedView, binding_messageFooterView, binding_messageHeaderView,
          binding_messageReadMoreView, binding_messageTranslationView, binding_seeTranslationView,
          updateContainerLayout, binding_viewPinnerInfo);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
