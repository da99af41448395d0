/*
 * Sets the viewModelFactory field of a NotificationSettingsFragment: injectMembers asks the stored
 * provider for a ViewModelProvider.Factory and passes it to the static injectViewModelFactory,
 * which writes it straight into the field.
 */
package com.vallelix.ui.activities.settings.notification;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"KotlinInternal", "KotlinInternalInJava", "unused"})
public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NotificationSettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NotificationSettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NotificationSettingsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NotificationSettingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct assignment, so the field must be visible from this package; a repeated call simply
    // overwrites the earlier factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
