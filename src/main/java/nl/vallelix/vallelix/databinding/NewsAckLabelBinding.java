/*
 * Binds a label layout that is a single TextView, exposing it both as the root and as
 * ackNewsTextView.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NewsAckLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView ackNewsTextView;

  private NewsAckLabelBinding(@NonNull TextView rootView, @NonNull TextView ackNewsTextView) {
    this.rootView = rootView;
    this.ackNewsTextView = ackNewsTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsAckLabelBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so null is rejected here with the parameter name as
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly; a root of another type throws ClassCastException.
    TextView ackNewsTextView = (TextView) rootView;

    return new NewsAckLabelBinding((TextView) rootView, ackNewsTextView);
  }
}
