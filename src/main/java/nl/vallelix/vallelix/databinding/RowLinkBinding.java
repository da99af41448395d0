/*
 * Binds the single-text-view row: R.layout.row_link must have a FrameLayout root containing a
 * TextView with id linkTextView. inflate creates the tree and hands the root to bind, which finds
 * that TextView or throws a NullPointerException naming the missing id.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class RowLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView linkTextView;

  private RowLinkBinding(@NonNull FrameLayout rootView, @NonNull TextView linkTextView) {
    this.rootView = rootView;
    this.linkTextView = linkTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attachment, if asked for,
    // happens through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowLinkBinding.bind(root);
  }

  @NonNull
  public static RowLinkBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always reports the linkTextView id.
    missingId: {
      id = R.id.linkTextView;
      TextView linkTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkTextView == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the lookup, so a non-FrameLayout root throws
      // ClassCastException.
      return new RowLinkBinding((FrameLayout) rootView, linkTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
