/*
 * Assigns a ViewModelProvider.Factory, taken from a Provider, to the viewModelsFactory field of a
 * DefaultEventReminderSettingsFragment.
 */
package com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultEventReminderSettingsFragment_MembersInjector implements MembersInjector<DefaultEventReminderSettingsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  public DefaultEventReminderSettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
  }

  public static MembersInjector<DefaultEventReminderSettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    return new DefaultEventReminderSettingsFragment_MembersInjector(viewModelsFactoryProvider);
  }

  @Override
  public void injectMembers(DefaultEventReminderSettingsFragment instance) {
    // A fresh provider lookup happens on each injection, so the field ends up holding whatever the
    // provider returns at that moment.
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package; a null instance
   * raises a NullPointerException here.
   */
  public static void injectViewModelsFactory(DefaultEventReminderSettingsFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }
}
