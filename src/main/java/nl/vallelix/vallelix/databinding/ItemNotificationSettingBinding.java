/*
 * Wraps the item_notification_setting layout, whose root is itself a SettingsItemView, so the
 * binding performs no child lookups and exposes that root twice: as getRoot() and as
 * notificationSettingItemView.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vallelix.ui.view.SettingsItemView;

import nl.vallelix.talpabackstage.R;

public final class ItemNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final SettingsItemView rootView;

  @NonNull
  public final SettingsItemView notificationSettingItemView;

  private ItemNotificationSettingBinding(@NonNull SettingsItemView rootView,
      @NonNull SettingsItemView notificationSettingItemView) {
    this.rootView = rootView;
    this.notificationSettingItemView = notificationSettingItemView;
  }

  @Override
  @NonNull
  public SettingsItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationSettingBinding bind(@NonNull View rootView) {
    // A null argument fails at once with a NullPointerException whose message is just rootView,
    // before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point to the same object; a root of any other class makes this cast throw
    // ClassCastException.
    SettingsItemView notificationSettingItemView = (SettingsItemView) rootView;

    return new ItemNotificationSettingBinding((SettingsItemView) rootView,
        notificationSettingItemView);
  }
}
