/*
 * Sets the viewModelFactory field of a FeatureAnnouncementsActivity through Dagger's
 * MembersInjector contract. injectMembers asks the held Provider for a ViewModelProvider.Factory
 * and hands it to the static injectViewModelFactory, which assigns the field directly.
 */
package com.vallelix.ui.activities.featureannouncements;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeatureAnnouncementsActivity_MembersInjector implements MembersInjector<FeatureAnnouncementsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FeatureAnnouncementsActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FeatureAnnouncementsActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FeatureAnnouncementsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FeatureAnnouncementsActivity instance) {
    // get() is called on every injection, so the provider's scope decides whether several
    // activities share one factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FeatureAnnouncementsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A plain field write from another class, so the activity's field cannot be private and must
    // be visible within this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
