/*
 * Sets the viewModelFactory field of a PrivacySettingsActivity: injectMembers gets a
 * ViewModelProvider.Factory from the stored provider and passes it to the static
 * injectViewModelFactory, which assigns the field directly.
 */
package com.vallelix.ui.activities.settings.privacy;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class PrivacySettingsActivity_MembersInjector implements MembersInjector<PrivacySettingsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PrivacySettingsActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PrivacySettingsActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PrivacySettingsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PrivacySettingsActivity instance) {
    // The provider is queried on every injectMembers call, so injecting twice may set a different
    // factory object than the first time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PrivacySettingsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
