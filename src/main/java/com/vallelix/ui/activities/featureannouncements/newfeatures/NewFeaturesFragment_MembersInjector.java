/*
 * Fills the viewModelsFactory field of a NewFeaturesFragment. injectMembers takes one
 * ViewModelProvider.Factory from the held Provider and passes it to the static
 * injectViewModelsFactory, which assigns the field directly, so the field must be visible from
 * this package.
 */
package com.vallelix.ui.activities.featureannouncements.newfeatures;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewFeaturesFragment_MembersInjector implements MembersInjector<NewFeaturesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  public NewFeaturesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
  }

  public static MembersInjector<NewFeaturesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    return new NewFeaturesFragment_MembersInjector(viewModelsFactoryProvider);
  }

  @Override
  public void injectMembers(NewFeaturesFragment instance) {
    // The provider is consulted on every injection, so a fragment that is injected twice receives
    // a second get() result.
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
  }

  public static void injectViewModelsFactory(NewFeaturesFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }
}
