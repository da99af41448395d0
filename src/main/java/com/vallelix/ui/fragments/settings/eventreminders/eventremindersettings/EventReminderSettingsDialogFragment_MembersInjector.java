/*
 * Fills the viewModelsFactory field of an EventReminderSettingsDialogFragment with a
 * ViewModelProvider.Factory fetched from a Provider.
 */
package com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventReminderSettingsDialogFragment_MembersInjector implements MembersInjector<EventReminderSettingsDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  public EventReminderSettingsDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
  }

  public static MembersInjector<EventReminderSettingsDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    return new EventReminderSettingsDialogFragment_MembersInjector(viewModelsFactoryProvider);
  }

  @Override
  public void injectMembers(EventReminderSettingsDialogFragment instance) {
    // The provider is asked on each call, so repeat injection may replace the field with a
    // different factory object.
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
  }

  /**
   * Can be used without an injector instance; it assigns the field directly, so the field cannot
   * be private, and a null fragment throws a NullPointerException.
   */
  public static void injectViewModelsFactory(EventReminderSettingsDialogFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }
}
