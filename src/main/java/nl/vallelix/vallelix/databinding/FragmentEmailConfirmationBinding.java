/*
 * Wraps the email confirmation screen, a ScrollView holding an included shared confirmation layout
 * and a skip button, so callers reach those views as typed fields. Either inflate overload creates
 * the views and passes the root to bind. bind looks up each required child by ID, wraps the
 * included layout in its own binding and builds the instance. A missing ID ends in an exception
 * that names that resource.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

/**
 * A view binding class for the fragment_email_confirmation.xml layout file.
 * This generated class provides direct access to the views defined in the layout.
 */
public final class FragmentEmailConfirmationBinding implements ViewBinding {
  /**
   * getRoot returns this as a ScrollView, so bind's cast needs the layout's top element to be a
   * ScrollView; any other type fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds a binding for the included layout rather than its raw View, so the included layout's
   * children are reached through this nested object.
   */
  @NonNull
  public final LayoutSharedEmailConfirmationBinding layoutSharedEmailConfirmation;

  @NonNull
  public final Button skipForNowButton;

  private FragmentEmailConfirmationBinding(@NonNull ScrollView rootView,
      @NonNull LayoutSharedEmailConfirmationBinding layoutSharedEmailConfirmation,
      @NonNull Button skipForNowButton) {
    this.rootView = rootView;
    this.layoutSharedEmailConfirmation = layoutSharedEmailConfirmation;
    this.skipForNowButton = skipForNowButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps root as the
    // layout's own top view rather than parent. Attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_email_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      View layoutSharedEmailConfirmation = ViewBindings.findChildViewById(rootView, R.id.layout_shared_email_confirmation);
      if (layoutSharedEmailConfirmation == null) {
        id = R.id.layout_shared_email_confirmation;
        break missingId;
      }
      // The nested bind runs before skipForNowButton is looked up, so any failure inside the
      // included layout surfaces first.
      LayoutSharedEmailConfirmationBinding binding_layoutSharedEmailConfirmation = LayoutSharedEmailConfirmationBinding.bind(layoutSharedEmailConfirmation);

      Button skipForNowButton = ViewBindings.findChildViewById(rootView, R.id.skipForNowButton);
      if (skipForNowButton == null) {
        id = R.id.skipForNowButton;
        break missingId;
      }

      return new FragmentEmailConfirmationBinding((ScrollView) rootView,
          binding_layoutSharedEmailConfirmation, skipForNowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
