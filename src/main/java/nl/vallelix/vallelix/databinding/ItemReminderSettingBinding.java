/*
 * Wraps the item_reminder_setting layout, whose root is a single CheckBox, so bind looks nothing
 * up and stores that CheckBox both as the root and as eventReminderCheckbox.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.talpabackstage.R;

public final class ItemReminderSettingBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox eventReminderCheckbox;

  private ItemReminderSettingBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox eventReminderCheckbox) {
    this.rootView = rootView;
    this.eventReminderCheckbox = eventReminderCheckbox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reminder_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderSettingBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a CheckBox makes this cast throw ClassCastException; both fields then
    // hold the same view.
    CheckBox eventReminderCheckbox = (CheckBox) rootView;

    return new ItemReminderSettingBinding((CheckBox) rootView, eventReminderCheckbox);
  }
}
