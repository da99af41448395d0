/*
 * Wraps the dialog_content_hider layout, whose only required child is a Toolbar. inflate creates
 * the tree and delegates to bind, which fails if the toolbar ID is not found and otherwise holds
 * the FrameLayout root and the toolbar.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

/** A view binding class for the layout dialog_content_hider.xml. */
public final class DialogContentHiderBinding implements ViewBinding {
  /** The root view of the layout dialog_content_hider.xml. */
  @NonNull
  private final FrameLayout rootView;

  /** A view binding field for the view with the ID toolbar. */
  @NonNull
  public final Toolbar toolbar;

  private DialogContentHiderBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentHiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentHiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the new root rather than parent. parent,
    // which must be non-null when attachToParent is true, only supplies layout params until the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_content_hider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentHiderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a FrameLayout.
      return new DialogContentHiderBinding((FrameLayout) rootView, toolbar);
    }
    // Reached only through the break, so id names the toolbar and the exception message carries
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
