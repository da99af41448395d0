/*
 * Gives typed access to the views of the fragment_group_notification_settings layout: the
 * empty-state layout, the RecyclerView, the loading layout, and the horizontal progress bar with
 * its layout. Both inflate overloads inflate that layout and pass the result to bind. A caller can
 * also hand an already inflated view straight to bind. bind looks up all five children by id and
 * builds the holder only when every one is found; otherwise it throws with the name of the first
 * absent id.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentGroupNotificationSettingsBinding implements ViewBinding {
  /**
   * Held as a LinearLayout because bind casts the given root to that type, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupNotificationSettingsEmptyLayout;

  @NonNull
  public final RecyclerView groupNotificationSettingsList;

  @NonNull
  public final LinearLayout groupNotificationSettingsLoadingLayout;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  @NonNull
  public final LinearLayout horizontalProgressBarLayout;

  private FragmentGroupNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupNotificationSettingsEmptyLayout,
      @NonNull RecyclerView groupNotificationSettingsList,
      @NonNull LinearLayout groupNotificationSettingsLoadingLayout,
      @NonNull ProgressBar horizontalProgressBar,
      @NonNull LinearLayout horizontalProgressBarLayout) {
    this.rootView = rootView;
    this.groupNotificationSettingsEmptyLayout = groupNotificationSettingsEmptyLayout;
    this.groupNotificationSettingsList = groupNotificationSettingsList;
    this.groupNotificationSettingsLoadingLayout = groupNotificationSettingsLoadingLayout;
    this.horizontalProgressBar = horizontalProgressBar;
    this.horizontalProgressBarLayout = horizontalProgressBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and a false flag, so the view comes back detached and without layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view; a given parent only supplies layout params.
    // Attaching is done by hand below, so a true flag with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_group_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup and breaks out of this block on a null
    // result. After a break, id still holds the id of the first absent view, which is what the
    // lines after the block report.
    missingId: {
      id = R.id.groupNotificationSettingsEmptyLayout;
      // The lookup's generic result is cast at this assignment, so a view with this id but of
      // another class throws ClassCastException here instead of being reported as absent.
      LinearLayout groupNotificationSettingsEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupNotificationSettingsEmptyLayout == null) {
        break missingId;
      }

      id = R.id.groupNotificationSettingsList;
      RecyclerView groupNotificationSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (groupNotificationSettingsList == null) {
        break missingId;
      }

      id = R.id.groupNotificationSettingsLoadingLayout;
      LinearLayout groupNotificationSettingsLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupNotificationSettingsLoadingLayout == null) {
        break missingId;
      }

      id = R.id.horizontalProgressBar;
      ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.horizontalProgressBarLayout;
      LinearLayout horizontalProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBarLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new FragmentGroupNotificationSettingsBinding((LinearLayout) rootView,
          groupNotificationSettingsEmptyLayout, groupNotificationSettingsList,
          groupNotificationSettingsLoadingLayout, horizontalProgressBar,
          horizontalProgressBarLayout);
    }
    // getResourceName gives the id in package:type/entry form. For example, if the empty layout is
    // found but the list is not, the name ends in id/groupNotificationSettingsList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
