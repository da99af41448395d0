/*
 * Binds the attachment-options layout, a ConstraintLayout root with a single TextView for the
 * download option. inflate creates the view tree and passes it to bind. bind finds the TextView by
 * id and either returns a binding holding the root and the text view, or throws naming the id.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentAttachmentOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadOptionText;

  private FragmentAttachmentOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadOptionText) {
    this.rootView = rootView;
    this.downloadOptionText = downloadOptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; false keeps the inflater from attaching, so the one
    // attach is the addView below.
    View root = inflater.inflate(R.layout.fragment_attachment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachmentOptionsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      id = R.id.downloadOptionText;
      TextView downloadOptionText = ViewBindings.findChildViewById(rootView, id);
      if (downloadOptionText == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentAttachmentOptionsBinding((ConstraintLayout) rootView, downloadOptionText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
