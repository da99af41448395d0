/*
 * Binds a profile settings layout, rooted in a NestedScrollView, to six pairs of Material text
 * fields. Each pair is a TextInputEditText and a TextInputLayout, for birthday, family name, first
 * name, job title, languages and pronouns. Only bind is offered, so the caller inflates or
 * otherwise obtains the root view and passes it in. bind searches the twelve ids in field order
 * and returns a binding only once every one was found. Otherwise it throws, naming the first id it
 * could not find.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.vallelix.talpabackstage.R;

public final class FragmentSettingsProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText birthdayTextInputEditText;

  @NonNull
  public final TextInputLayout birthdayTextInputLayout;

  @NonNull
  public final TextInputEditText familyNameTextInputEditText;

  @NonNull
  public final TextInputLayout familyNameTextInputLayout;

  @NonNull
  public final TextInputEditText firstNameTextInputEditText;

  @NonNull
  public final TextInputLayout firstNameTextInputLayout;

  @NonNull
  public final TextInputEditText jobTitleTextInputEditText;

  @NonNull
  public final TextInputLayout jobTitleTextInputLayout;

  @NonNull
  public final TextInputEditText languagesTextInputEditText;

  @NonNull
  public final TextInputLayout languagesTextInputLayout;

  @NonNull
  public final TextInputEditText pronounsTextInputEditText;

  @NonNull
  public final TextInputLayout pronounsTextInputLayout;

  /**
   * Private and called only from bind. The parameters list each entry's edit text before its
   * layout, in field order, so any reordering here must be matched in the call at the end of bind.
   */
  private FragmentSettingsProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText birthdayTextInputEditText,
      @NonNull TextInputLayout birthdayTextInputLayout,
      @NonNull TextInputEditText familyNameTextInputEditText,
      @NonNull TextInputLayout familyNameTextInputLayout,
      @NonNull TextInputEditText firstNameTextInputEditText,
      @NonNull TextInputLayout firstNameTextInputLayout,
      @NonNull TextInputEditText jobTitleTextInputEditText,
      @NonNull TextInputLayout jobTitleTextInputLayout,
      @NonNull TextInputEditText languagesTextInputEditText,
      @NonNull TextInputLayout languagesTextInputLayout,
      @NonNull TextInputEditText pronounsTextInputEditText,
      @NonNull TextInputLayout pronounsTextInputLayout) {
    this.rootView = rootView;
    this.birthdayTextInputEditText = birthdayTextInputEditText;
    this.birthdayTextInputLayout = birthdayTextInputLayout;
    this.familyNameTextInputEditText = familyNameTextInputEditText;
    this.familyNameTextInputLayout = familyNameTextInputLayout;
    this.firstNameTextInputEditText = firstNameTextInputEditText;
    this.firstNameTextInputLayout = firstNameTextInputLayout;
    this.jobTitleTextInputEditText = jobTitleTextInputEditText;
    this.jobTitleTextInputLayout = jobTitleTextInputLayout;
    this.languagesTextInputEditText = languagesTextInputEditText;
    this.languagesTextInputLayout = languagesTextInputLayout;
    this.pronounsTextInputEditText = pronounsTextInputEditText;
    this.pronounsTextInputLayout = pronounsTextInputLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same view that was given to bind, already cast to NestedScrollView.
    return rootView;
  }

  /**
   * Lookups are by id beneath rootView, so bind works on any tree the caller has already inflated
   * that contains these twelve ids. The root itself must still be a NestedScrollView for the cast
   * at the end.
   */
  @NonNull
  public static FragmentSettingsProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that failed.
    // Example: with the birthday and family name views present but firstNameTextInputEditText
    // absent, four lookups succeed and the fifth returns null. The exception then names
    // R.id.firstNameTextInputEditText, and the remaining seven ids are never searched.
    missingId: {
      id = R.id.birthdayTextInputEditText;
      TextInputEditText birthdayTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTextInputEditText == null) {
        break missingId;
      }

      id = R.id.birthdayTextInputLayout;
      TextInputLayout birthdayTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTextInputLayout == null) {
        break missingId;
      }

      id = R.id.familyNameTextInputEditText;
      TextInputEditText familyNameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (familyNameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.familyNameTextInputLayout;
      TextInputLayout familyNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.firstNameTextInputEditText;
      TextInputEditText firstNameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.firstNameTextInputLayout;
      TextInputLayout firstNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.jobTitleTextInputEditText;
      TextInputEditText jobTitleTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleTextInputEditText == null) {
        break missingId;
      }

      id = R.id.jobTitleTextInputLayout;
      TextInputLayout jobTitleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleTextInputLayout == null) {
        break missingId;
      }

      id = R.id.languagesTextInputEditText;
      TextInputEditText languagesTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (languagesTextInputEditText == null) {
        break missingId;
      }

      id = R.id.languagesTextInputLayout;
      TextInputLayout languagesTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (languagesTextInputLayout == null) {
        break missingId;
      }

      id = R.id.pronounsTextInputEditText;
      TextInputEditText pronounsTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (pronounsTextInputEditText == null) {
        break missingId;
      }

      id = R.id.pronounsTextInputLayout;
      TextInputLayout pronounsTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pronounsTextInputLayout == null) {
        break missingId;
      }

      // Every local passed here was null-checked above; the root cast is the one step that can
      // still fail, with a ClassCastException.
      return new FragmentSettingsProfileBinding((NestedScrollView) rootView,
          birthdayTextInputEditText, birthdayTextInputLayout, familyNameTextInputEditText,
          familyNameTextInputLayout, firstNameTextInputEditText, firstNameTextInputLayout,
          jobTitleTextInputEditText, jobTitleTextInputLayout, languagesTextInputEditText,
          languagesTextInputLayout, pronounsTextInputEditText, pronounsTextInputLayout);
    }
    // The name is resolved against rootView's own resources and has the form package:id/entry, so
    // the message identifies both the id and its package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
