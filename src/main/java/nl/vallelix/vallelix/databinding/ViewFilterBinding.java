/*
 * Gives typed access to a LinearLayout holding two TextViews. inflate builds R.layout.view_filter,
 * optionally attaches it, then passes it to bind. bind finds labelFilter and then prefixTextView,
 * and throws at the first that is absent, naming its id.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ViewFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelFilter;

  @NonNull
  public final TextView prefixTextView;

  private ViewFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView labelFilter,
      @NonNull TextView prefixTextView) {
    this.rootView = rootView;
    this.labelFilter = labelFilter;
    this.prefixTextView = prefixTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent applies its LayoutParams, while false keeps root as the new view; attaching
    // is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.labelFilter;
      TextView labelFilter = ViewBindings.findChildViewById(rootView, id);
      if (labelFilter == null) {
        break missingId;
      }

      id = R.id.prefixTextView;
      TextView prefixTextView = ViewBindings.findChildViewById(rootView, id);
      if (prefixTextView == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the root is not a LinearLayout.
      return new ViewFilterBinding((LinearLayout) rootView, labelFilter, prefixTextView);
    }
    // With only prefixTextView absent, id holds R.id.prefixTextView and the message reads like
    // "Missing required view with ID: package:id/prefixTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
