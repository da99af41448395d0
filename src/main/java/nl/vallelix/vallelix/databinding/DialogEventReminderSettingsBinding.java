/*
 * Wraps the dialog_event_reminder_settings layout: a RecyclerView of settings plus dismiss and set
 * buttons under a LinearLayout root. inflate builds the tree and hands its root to bind. bind
 * checks the three children in turn and builds the holder only if every one is present.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

/** A view binding class for the layout dialog_event_reminder_settings.xml. */
public final class DialogEventReminderSettingsBinding implements ViewBinding {
  /** The root view of the layout dialog_event_reminder_settings.xml. */
  @NonNull
  private final LinearLayout rootView;

  /** A view binding field for the view with the ID recyclerViewReminderSettings. */
  @NonNull
  public final RecyclerView recyclerViewReminderSettings;

  /** A view binding field for the view with the ID reminderSettingsDismissButton. */
  @NonNull
  public final Button reminderSettingsDismissButton;

  /** A view binding field for the view with the ID reminderSettingsSetButton. */
  @NonNull
  public final Button reminderSettingsSetButton;

  /**
   * Only bind calls this, after a null check on each view.
   */
  private DialogEventReminderSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewReminderSettings,
      @NonNull Button reminderSettingsDismissButton, @NonNull Button reminderSettingsSetButton) {
    this.rootView = rootView;
    this.recyclerViewReminderSettings = recyclerViewReminderSettings;
    this.reminderSettingsDismissButton = reminderSettingsDismissButton;
    this.reminderSettingsSetButton = reminderSettingsSetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventReminderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the root's layout_ attributes then
    // have no parent to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps inflate returning the new view instead of parent, which bind needs. When
    // attaching is asked for, it is done by the addView that follows, so parent must not be null
    // in that case.
    View root = inflater.inflate(R.layout.dialog_event_reminder_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventReminderSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the ID in id before the lookup, so breaking out of missingId reports
      // exactly the child that was missing.
      id = R.id.recyclerViewReminderSettings;
      RecyclerView recyclerViewReminderSettings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReminderSettings == null) {
        break missingId;
      }

      id = R.id.reminderSettingsDismissButton;
      Button reminderSettingsDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderSettingsDismissButton == null) {
        break missingId;
      }

      id = R.id.reminderSettingsSetButton;
      Button reminderSettingsSetButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderSettingsSetButton == null) {
        break missingId;
      }

      return new DialogEventReminderSettingsBinding((LinearLayout) rootView,
          recyclerViewReminderSettings, reminderSettingsDismissButton, reminderSettingsSetButton);
    }
    // Example: a layout with the RecyclerView and the dismiss button but no set button breaks on
    // the third check. id is then R.id.reminderSettingsSetButton, and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
