/*
 * Binds the enter-email screen: a ScrollView with an email input, its Material text field wrapper,
 * a confirm button, a skip button and the included shared confirmation layout. Both inflate
 * overloads end in bind, which finds each child by ID in a fixed order and returns a binding whose
 * fields are all set. If any ID is absent, bind stops at that ID, and the NullPointerException it
 * throws carries the resource name of that ID. Fields are final and set once in the private
 * constructor, so a binding always reflects the view tree it was built from.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.vallelix.talpabackstage.R;

/**
 * A view binding class for the fragment_enter_email_confirmation.xml layout file.
 * This generated class provides direct access to the views defined in the layout.
 */
public final class FragmentEnterEmailConfirmationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button confirmEmailButton;

  /**
   * The editable text field, separate from emailTextInputLayout below. Both are looked up directly
   * under the root, so each needs its own ID in the layout.
   */
  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  /**
   * Binding for the included shared layout. Unlike the other fields, it wraps a view instead of
   * being the view itself.
   */
  @NonNull
  public final LayoutSharedEmailConfirmationBinding layoutSharedEmailConfirmation;

  @NonNull
  public final Button skipForNowButton;

  private FragmentEnterEmailConfirmationBinding(@NonNull ScrollView rootView,
      @NonNull Button confirmEmailButton, @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout emailTextInputLayout,
      @NonNull LayoutSharedEmailConfirmationBinding layoutSharedEmailConfirmation,
      @NonNull Button skipForNowButton) {
    this.rootView = rootView;
    this.confirmEmailButton = confirmEmailButton;
    this.emailEditText = emailEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.layoutSharedEmailConfirmation = layoutSharedEmailConfirmation;
    this.skipForNowButton = skipForNowButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned root as the layout's own top view. Attaching happens afterwards
    // only if requested, and attaching requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_enter_email_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterEmailConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run confirmEmailButton, emailEditText, emailTextInputLayout, the shared layout, then
    // skipForNowButton. If only emailTextInputLayout and skipForNowButton are missing, the third
    // check breaks out and the exception names emailTextInputLayout.
    missingId: {
      Button confirmEmailButton = ViewBindings.findChildViewById(rootView, R.id.confirmEmailButton);
      if (confirmEmailButton == null) {
        id = R.id.confirmEmailButton;
        break missingId;
      }

      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, R.id.emailEditText);
      if (emailEditText == null) {
        id = R.id.emailEditText;
        break missingId;
      }

      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, R.id.emailTextInputLayout);
      if (emailTextInputLayout == null) {
        id = R.id.emailTextInputLayout;
        break missingId;
      }

      View layoutSharedEmailConfirmation = ViewBindings.findChildViewById(rootView, R.id.layout_shared_email_confirmation);
      if (layoutSharedEmailConfirmation == null) {
        id = R.id.layout_shared_email_confirmation;
        break missingId;
      }
      // Bound before the skip button is checked, so with both the included layout's contents and
      // skipForNowButton at fault, the nested bind's outcome comes first.
      LayoutSharedEmailConfirmationBinding binding_layoutSharedEmailConfirmation = LayoutSharedEmailConfirmationBinding.bind(layoutSharedEmailConfirmation);

      Button skipForNowButton = ViewBindings.findChildViewById(rootView, R.id.skipForNowButton);
      if (skipForNowButton == null) {
        id = R.id.skipForNowButton;
        break missingId;
      }

      // The cast assumes the inflated root is a ScrollView, which matches the field type returned
      // by getRoot.
      return new FragmentEnterEmailConfirmationBinding((ScrollView) rootView, confirmEmailButton,
          emailEditText, emailTextInputLayout, binding_layoutSharedEmailConfirmation,
          skipForNowButton);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies the exact
    // ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
