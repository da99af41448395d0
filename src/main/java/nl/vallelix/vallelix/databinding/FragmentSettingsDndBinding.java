/*
 * Gives typed access to the views of the fragment_settings_dnd layout. The inflate overloads build
 * the view tree from that layout and hand its root to bind. bind looks up seven child views by id,
 * casts the root to NestedScrollView and stores everything in final fields. A binding is created
 * only once every lookup succeeds, so callers can read any public field without null checks.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentSettingsDndBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox dndScheduledCheckbox;

  @NonNull
  public final CheckBox dndSettingsDndCheckbox;

  @NonNull
  public final LinearLayout dndSettingsEndTimeContainer;

  @NonNull
  public final TextView dndSettingsEndTimeTextView;

  @NonNull
  public final LinearLayout dndSettingsScheduledTimeContainer;

  @NonNull
  public final LinearLayout dndSettingsStartTimeContainer;

  @NonNull
  public final TextView dndSettingsStartTimeTextView;

  /**
   * Private, so instances come only from bind, after all seven lookups have returned non-null
   * views.
   */
  private FragmentSettingsDndBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox dndScheduledCheckbox, @NonNull CheckBox dndSettingsDndCheckbox,
      @NonNull LinearLayout dndSettingsEndTimeContainer,
      @NonNull TextView dndSettingsEndTimeTextView,
      @NonNull LinearLayout dndSettingsScheduledTimeContainer,
      @NonNull LinearLayout dndSettingsStartTimeContainer,
      @NonNull TextView dndSettingsStartTimeTextView) {
    this.rootView = rootView;
    this.dndScheduledCheckbox = dndScheduledCheckbox;
    this.dndSettingsDndCheckbox = dndSettingsDndCheckbox;
    this.dndSettingsEndTimeContainer = dndSettingsEndTimeContainer;
    this.dndSettingsEndTimeTextView = dndSettingsEndTimeTextView;
    this.dndSettingsScheduledTimeContainer = dndSettingsScheduledTimeContainer;
    this.dndSettingsStartTimeContainer = dndSettingsStartTimeContainer;
    this.dndSettingsStartTimeTextView = dndSettingsStartTimeTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root; the parent still supplies layout
    // params. Attaching is done by hand below, so a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_settings_dnd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDndBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup stores its id first, then breaks out of this labelled block on null, so the code
    // after the block sees the id that failed. Example: if both checkboxes are found but
    // dndSettingsEndTimeContainer is not, id holds R.id.dndSettingsEndTimeContainer at the break
    // and the four later ids are never searched.
    missingId: {
      id = R.id.dndScheduledCheckbox;
      CheckBox dndScheduledCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dndScheduledCheckbox == null) {
        break missingId;
      }

      id = R.id.dndSettingsDndCheckbox;
      CheckBox dndSettingsDndCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dndSettingsDndCheckbox == null) {
        break missingId;
      }

      id = R.id.dndSettingsEndTimeContainer;
      LinearLayout dndSettingsEndTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dndSettingsEndTimeContainer == null) {
        break missingId;
      }

      id = R.id.dndSettingsEndTimeTextView;
      TextView dndSettingsEndTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dndSettingsEndTimeTextView == null) {
        break missingId;
      }

      id = R.id.dndSettingsScheduledTimeContainer;
      LinearLayout dndSettingsScheduledTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dndSettingsScheduledTimeContainer == null) {
        break missingId;
      }

      id = R.id.dndSettingsStartTimeContainer;
      LinearLayout dndSettingsStartTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dndSettingsStartTimeContainer == null) {
        break missingId;
      }

      id = R.id.dndSettingsStartTimeTextView;
      TextView dndSettingsStartTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dndSettingsStartTimeTextView == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the cast assumes the layout's root is a
      // NestedScrollView.
      return new FragmentSettingsDndBinding((NestedScrollView) rootView, dndScheduledCheckbox,
          dndSettingsDndCheckbox, dndSettingsEndTimeContainer, dndSettingsEndTimeTextView,
          dndSettingsScheduledTimeContainer, dndSettingsStartTimeContainer,
          dndSettingsStartTimeTextView);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the unchecked exception's message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
