/*
 * Fills the navigationService field of an ExternalAppRouterFragment from a Provider kept since
 * construction. injectMembers takes one value per call and hands it to the public static setter,
 * which other code can also call directly with a value it already holds.
 */
package com.vallelix.feature.moremenu.navigation.apps;

import com.vallelix.service.NavigationService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExternalAppRouterFragment_MembersInjector implements MembersInjector<ExternalAppRouterFragment> {
  private final Provider<NavigationService> navigationServiceProvider;

  public ExternalAppRouterFragment_MembersInjector(
      Provider<NavigationService> navigationServiceProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<ExternalAppRouterFragment> create(
      Provider<NavigationService> navigationServiceProvider) {
    return new ExternalAppRouterFragment_MembersInjector(navigationServiceProvider);
  }

  @Override
  public void injectMembers(ExternalAppRouterFragment instance) {
    // get() is called again on every injection, so whether two fragments share one service depends
    // on the provider, not on this class.
    injectNavigationService(instance, navigationServiceProvider.get());
  }

  public static void injectNavigationService(ExternalAppRouterFragment instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }
}
