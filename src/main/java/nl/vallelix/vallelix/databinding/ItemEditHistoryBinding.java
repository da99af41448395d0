/*
 * Binds the item_edit_history layout: a FrameLayout root holding an overlay view and four included
 * sub-layouts (body, embed, header, read-more), each wrapped in its own binding. bind finds each
 * include by ID and at once calls that sub-binding's bind on it, so the returned object gives
 * typed access to nested views through fields such as messageHeaderView. inflate builds the tree,
 * optionally attaches it, and defers to bind.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ItemEditHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so a view of any type with this ID satisfies the lookup.
   */
  @NonNull
  public final View editedOverlay;

  @NonNull
  public final MessageBodyViewBinding messageBodyView;

  @NonNull
  public final MessageEmbedViewBinding messageEmbedView;

  @NonNull
  public final MessageHeaderViewBinding messageHeaderView;

  @NonNull
  public final MessageReadMoreViewBinding messageReadMoreView;

  private ItemEditHistoryBinding(@NonNull FrameLayout rootView, @NonNull View editedOverlay,
      @NonNull MessageBodyViewBinding messageBodyView,
      @NonNull MessageEmbedViewBinding messageEmbedView,
      @NonNull MessageHeaderViewBinding messageHeaderView,
      @NonNull MessageReadMoreViewBinding messageReadMoreView) {
    this.rootView = rootView;
    this.editedOverlay = editedOverlay;
    this.messageBodyView = messageBodyView;
    this.messageEmbedView = messageEmbedView;
    this.messageHeaderView = messageHeaderView;
    this.messageReadMoreView = messageReadMoreView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so it gets the parent's layout
    // parameters; it is attached only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_edit_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The last ID assigned before a break is the one named in the exception below, so the message
    // always reports the first absent view in this order.
    missingId: {
      id = R.id.editedOverlay;
      View editedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editedOverlay == null) {
        break missingId;
      }

      id = R.id.messageBodyView;
      View messageBodyView = ViewBindings.findChildViewById(rootView, id);
      if (messageBodyView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here before the embed, header and
      // read-more includes are looked up.
      MessageBodyViewBinding binding_messageBodyView = MessageBodyViewBinding.bind(messageBodyView);

      id = R.id.messageEmbedView;
      View messageEmbedView = ViewBindings.findChildViewById(rootView, id);
      if (messageEmbedView == null) {
        break missingId;
      }
      MessageEmbedViewBinding binding_messageEmbedView = MessageEmbedViewBinding.bind(messageEmbedView);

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

      // Throws ClassCastException when rootView is not a FrameLayout.
      return new ItemEditHistoryBinding((FrameLayout) rootView, editedOverlay,
          binding_messageBodyView, binding_messageEmbedView, binding_messageHeaderView,
          binding_messageReadMoreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
