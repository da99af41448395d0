/*
 * Binds a layout whose root is itself the notification settings list. The binding holds one
 * RecyclerView under two names and needs no child lookups. The inflate overloads create the view,
 * and bind only null-checks and casts it.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.talpabackstage.R;

public final class FragmentUpdatesNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, because bind assigns both from one cast of the root.
   */
  @NonNull
  public final RecyclerView notificationSettingsList;

  private FragmentUpdatesNotificationSettingsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView notificationSettingsList) {
    this.rootView = rootView;
    this.notificationSettingsList = notificationSettingsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdatesNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdatesNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_updates_notification_settings, parent, false);
    // An attachToParent of true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdatesNotificationSettingsBinding bind(@NonNull View rootView) {
    // With no children to search, the only check here is for a null root. A root that is not a
    // RecyclerView passes this check and fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView notificationSettingsList = (RecyclerView) rootView;

    return new FragmentUpdatesNotificationSettingsBinding((RecyclerView) rootView,
        notificationSettingsList);
  }
}
