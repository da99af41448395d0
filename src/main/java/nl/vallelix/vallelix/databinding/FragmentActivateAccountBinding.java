/*
 * Binds the account-activation screen. Its NestedScrollView root holds first name, last name,
 * email, password and password-confirmation fields, each a TextInputEditText paired with its
 * TextInputLayout. It also holds a password strength view, two checkboxes, a progress bar, two
 * buttons and an included email-confirmation section. Both inflate overloads inflate
 * fragment_activate_account and pass the result to bind. bind resolves seventeen ids in a fixed
 * order; the included section is found as a plain view and then bound through its own binding
 * class, so it is exposed as a nested binding. The first missing id ends the process with a
 * NullPointerException naming it.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vallelix.ui.view.customView.PasswordStrengthView;

import nl.vallelix.talpabackstage.R;

public final class FragmentActivateAccountBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button activateAccountButton;

  @NonNull
  public final TextInputEditText confirmPasswordEditText;

  @NonNull
  public final TextInputLayout confirmPasswordTextInputLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameTextInputLayout;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameTextInputLayout;

  /**
   * Holds the result of binding the included section, not the raw included view that bind found.
   */
  @NonNull
  public final LayoutSharedEmailConfirmationBinding layoutSharedEmailConfirmation;

  @NonNull
  public final Button logout;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final PasswordStrengthView passwordStrengthView;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final CheckBox privacyCheckbox;

  @NonNull
  public final CheckBox termsConditionCheckbox;

  /**
   * Private; bind calls it only after all seventeen lookups succeed, passing the nested binding in
   * place of the included view.
   */
  private FragmentActivateAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull Button activateAccountButton,
      @NonNull TextInputEditText confirmPasswordEditText,
      @NonNull TextInputLayout confirmPasswordTextInputLayout,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailTextInputLayout,
      @NonNull TextInputEditText firstNameEditText,
      @NonNull TextInputLayout firstNameTextInputLayout,
      @NonNull ProgressBar horizontalProgressBar, @NonNull TextInputEditText lastNameEditText,
      @NonNull TextInputLayout lastNameTextInputLayout,
      @NonNull LayoutSharedEmailConfirmationBinding layoutSharedEmailConfirmation,
      @NonNull Button logout, @NonNull TextInputEditText passwordEditText,
      @NonNull PasswordStrengthView passwordStrengthView,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull CheckBox privacyCheckbox,
      @NonNull CheckBox termsConditionCheckbox) {
    this.rootView = rootView;
    this.activateAccountButton = activateAccountButton;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordTextInputLayout = confirmPasswordTextInputLayout;
    this.emailEditText = emailEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.firstNameEditText = firstNameEditText;
    this.firstNameTextInputLayout = firstNameTextInputLayout;
    this.horizontalProgressBar = horizontalProgressBar;
    this.lastNameEditText = lastNameEditText;
    this.lastNameTextInputLayout = lastNameTextInputLayout;
    this.layoutSharedEmailConfirmation = layoutSharedEmailConfirmation;
    this.logout = logout;
    this.passwordEditText = passwordEditText;
    this.passwordStrengthView = passwordStrengthView;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.privacyCheckbox = privacyCheckbox;
    this.termsConditionCheckbox = termsConditionCheckbox;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added afterwards instead. That
    // requires a non-null parent whenever attachToParent is true. Either way, the returned binding
    // wraps the new root.
    View root = inflater.inflate(R.layout.fragment_activate_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any NestedScrollView whose subtree holds the required ids, not only one produced by
   * the inflate overloads here.
   */
  @NonNull
  public static FragmentActivateAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      // Ids are checked in alphabetical order. If both emailEditText and logout were missing, the
      // exception would name emailEditText.
      id = R.id.activateAccountButton;
      Button activateAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (activateAccountButton == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditText;
      TextInputEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirmPasswordTextInputLayout;
      TextInputLayout confirmPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailTextInputLayout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.firstNameTextInputLayout;
      TextInputLayout firstNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.horizontalProgressBar;
      ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.lastNameTextInputLayout;
      TextInputLayout lastNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInputLayout == null) {
        break missingId;
      }

      // Only the include's own id is checked here. Any required views inside it are left to
      // LayoutSharedEmailConfirmationBinding.bind on the next line. The id sorts between
      // lastNameTextInputLayout and logout, which places this step here.
      id = R.id.layout_shared_email_confirmation;
      View layoutSharedEmailConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (layoutSharedEmailConfirmation == null) {
        break missingId;
      }
      // The nested binding is built at once, before logout and the later fields are looked up. Any
      // exception it raises therefore pre-empts the checks of those remaining ids.
      LayoutSharedEmailConfirmationBinding binding_layoutSharedEmailConfirmation = LayoutSharedEmailConfirmationBinding.bind(layoutSharedEmailConfirmation);

      // id is reassigned here, so a break from this point on reports one of the ids after the
      // include, never the include itself.
      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordStrengthView;
      PasswordStrengthView passwordStrengthView = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthView == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.privacyCheckbox;
      CheckBox privacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckbox == null) {
        break missingId;
      }

      id = R.id.termsConditionCheckbox;
      CheckBox termsConditionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionCheckbox == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the view given to bind is not a
      // NestedScrollView. That happens only after every lookup has passed.
      return new FragmentActivateAccountBinding((NestedScrollView) rootView, activateAccountButton,
          confirmPasswordEditText, confirmPasswordTextInputLayout, emailEditText,
          emailTextInputLayout, firstNameEditText, firstNameTextInputLayout, horizontalProgressBar,
          lastNameEditText, lastNameTextInputLayout, binding_layoutSharedEmailConfirmation, logout,
          passwordEditText, passwordStrengthView, passwordTextInputLayout, privacyCheckbox,
          termsConditionCheckbox);
    }
    // getResourceName returns the package:type/entry form, so a missing privacy checkbox gives a
    // message ending in id/privacyCheckbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
