/*
 * Sets the viewModelFactory field on an already created GroupNotificationSettingsFragment, taking
 * the value from the stored provider each time injectMembers runs.
 */
package com.vallelix.ui.fragments.settings.notification.group;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupNotificationSettingsFragment_MembersInjector implements MembersInjector<GroupNotificationSettingsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GroupNotificationSettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GroupNotificationSettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GroupNotificationSettingsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GroupNotificationSettingsFragment instance) {
    // Must run before the fragment uses viewModelFactory, since this is the only place here that
    // assigns it.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non-private and visible within this package; hiding
   * or renaming it breaks this assignment.
   */
  public static void injectViewModelFactory(GroupNotificationSettingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
