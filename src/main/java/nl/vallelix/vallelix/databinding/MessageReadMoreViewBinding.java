/*
 * Binds a layout whose only view is its TextView root, so the root and messageReadMoreText end up
 * as the same object.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MessageReadMoreViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView messageReadMoreText;

  private MessageReadMoreViewBinding(@NonNull TextView rootView,
      @NonNull TextView messageReadMoreText) {
    this.rootView = rootView;
    this.messageReadMoreText = messageReadMoreText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageReadMoreViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so null is rejected here with the parameter name as
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child search: the root is cast directly and throws ClassCastException if it is
    // not a TextView.
    TextView messageReadMoreText = (TextView) rootView;

    return new MessageReadMoreViewBinding((TextView) rootView, messageReadMoreText);
  }
}
