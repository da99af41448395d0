/*
 * Holds typed references into the item_message_update layout: inflate builds the view tree and
 * hands its root to bind, which finds the messageUpdateView child, wraps it in a
 * MessageUpdateContentViewBinding and stores both.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ItemMessageUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageUpdateContentViewBinding messageUpdateView;

  private ItemMessageUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull MessageUpdateContentViewBinding messageUpdateView) {
    this.rootView = rootView;
    this.messageUpdateView = messageUpdateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from the parent's layout params, while false
    // keeps it unattached so that the caller's attachToParent flag alone decides whether addView
    // runs.
    View root = inflater.inflate(R.layout.item_message_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageUpdateBinding bind(@NonNull View rootView) {
    View messageUpdateView = ViewBindings.findChildViewById(rootView, R.id.messageUpdateView);
    // If the layout lacks messageUpdateView, binding stops with a NullPointerException whose
    // message ends with that id's resource name.
    if (messageUpdateView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.messageUpdateView)));
    }
    MessageUpdateContentViewBinding binding_messageUpdateView = MessageUpdateContentViewBinding.bind(messageUpdateView);

    return new ItemMessageUpdateBinding((LinearLayout) rootView, binding_messageUpdateView);
  }
}
