/*
 * Builds the thread message holder from a LinearLayout root. bind finds ten child layouts by id in
 * a fixed order, wraps each one in the binding type for that layout, and passes them all with the
 * root to the constructor. A missing id stops the walk and ends in one NullPointerException naming
 * that id. The view under messageTranslationView is bound as UpdateTranslationViewBinding, and the
 * root also serves as updateContainerLayout.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class MessageThreadViewBinding implements ViewBinding {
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
   * Holds an UpdateTranslationViewBinding; MessageTranslationViewBinding in this package is a
   * different type and is not interchangeable with it here.
   */
  @NonNull
  public final UpdateTranslationViewBinding messageTranslationView;

  /**
   * Same binding type as seeTranslationView in MessageUpdateContentViewBinding, but found under
   * R.id.seeTranslationLayout, so the two layouts must keep their different ids.
   */
  @NonNull
  public final ViewSeeTranslationBinding seeTranslationLayout;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout updateContainerLayout;

  private MessageThreadViewBinding(@NonNull LinearLayout rootView,
      @NonNull MessageBodyViewBinding messageBodyView,
      @NonNull MessageBubbleTitleViewBinding messageBubbleTitleView,
      @NonNull MessageCountersViewBinding messageCountersView,
      @NonNull MessageEmbedViewBinding messageEmbedView,
      @NonNull MessageFooterLockedViewBinding messageFooterLockedView,
      @NonNull MessageFooterViewBinding messageFooterView,
      @NonNull MessageHeaderViewBinding messageHeaderView,
      @NonNull MessageReadMoreViewBinding messageReadMoreView,
      @NonNull UpdateTranslationViewBinding messageTranslationView,
      @NonNull ViewSeeTranslationBinding seeTranslationLayout,
      @NonNull LinearLayout updateContainerLayout) {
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
    this.seeTranslationLayout = seeTranslationLayout;
    this.updateContainerLayout = updateContainerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageThreadViewBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress. If messageEmbedView is absent, the body, bubble title and
    // counters are bound first, then the block breaks with id equal to R.id.messageEmbedView, and
    // that name is reported.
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
      // The read-more binding casts the found view to TextView and does no further lookup.
      MessageReadMoreViewBinding binding_messageReadMoreView = MessageReadMoreViewBinding.bind(messageReadMoreView);

      id = R.id.messageTranslationView;
      View messageTranslationView = ViewBindings.findChildViewById(rootView, id);
      if (messageTranslationView == null) {
        break missingId;
      }
      // Changing the type of layout found under this id means changing this call and the field
      // type together.
      UpdateTranslationViewBinding binding_messageTranslationView = UpdateTranslationViewBinding.bind(messageTranslationView);

      id = R.id.seeTranslationLayout;
      View seeTranslationLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationLayout == null) {
        break missingId;
      }
      // Found under R.id.seeTranslationLayout; a layout that uses R.id.seeTranslationView instead
      // breaks out here.
      ViewSeeTranslationBinding binding_seeTranslationLayout = ViewSeeTranslationBinding.bind(seeTranslationLayout);

      // The root is reused as updateContainerLayout without a lookup, so this step cannot fail.
      LinearLayout updateContainerLayout = (LinearLayout) rootView;

      // Reached only after all ten lookups succeed; the cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new MessageThreadViewBinding((LinearLayout) rootView, binding_messageBodyView,
          binding_messageBubbleTitleView, binding_messageCountersView, binding_messageEmbedView,
          binding_messageFooterLockedView, binding_messageFooterView, binding_messageHeaderView,
          binding_messageReadMoreView, binding_messageTranslationView, binding_seeTranslationLayout,
          updateContainerLayout);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
