/*
 * Sets the view-model factory field on a LockoutActivity that already exists. Dagger calls
 * injectMembers with the activity, which takes a value from the stored provider and writes it
 * straight into the field, so that field must stay reachable from this package.
 */
package com.vallelix.ui.activities.activitycontrol;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockoutActivity_MembersInjector implements MembersInjector<LockoutActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  public LockoutActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
  }

  public static MembersInjector<LockoutActivity> create(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    return new LockoutActivity_MembersInjector(viewModelsFactoryProvider);
  }

  @Override
  public void injectMembers(LockoutActivity instance) {
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
  }

  public static void injectViewModelsFactory(LockoutActivity instance,
      ViewModelProvider.Factory viewModelsFactory) {
    // This is a plain field write with no check, so whatever the provider returned is stored as it
    // is.
    instance.viewModelsFactory = viewModelsFactory;
  }
}
