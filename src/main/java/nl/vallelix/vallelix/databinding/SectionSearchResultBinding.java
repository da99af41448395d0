/*
 * Gives typed access to a LinearLayout and the one TextView inside it. inflate builds
 * R.layout.section_search_result without attaching it, attaches it itself if asked, then calls
 * bind. bind either returns a binding holding both views or throws naming the missing child's id.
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

public final class SectionSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchSectionTextView;

  private SectionSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchSectionTextView) {
    this.rootView = rootView;
    this.searchSectionTextView = searchSectionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies LayoutParams, while false makes inflate return the new view and not
    // the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.section_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSearchResultBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.searchSectionTextView;
      TextView searchSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchSectionTextView == null) {
        break missingId;
      }

      return new SectionSearchResultBinding((LinearLayout) rootView, searchSectionTextView);
    }
    // If the text view is absent, id still holds R.id.searchSectionTextView, so the message reads
    // like "Missing required view with ID: package:id/searchSectionTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
