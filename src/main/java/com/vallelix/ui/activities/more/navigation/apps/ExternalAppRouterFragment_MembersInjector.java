/*
 * Sets the ViewModelProvider.Factory and NavigationService fields of an ExternalAppRouterFragment
 * from two Dagger providers. injectMembers pulls one value from each provider, the factory first,
 * and passes it to the matching static injector. That injector assigns the fragment field
 * directly, with no check on the value. Because the injectors are public and static, other code
 * can also call them with a value it has built itself.
 */
package com.vallelix.ui.activities.more.navigation.apps;

import androidx.lifecycle.ViewModelProvider;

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
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public ExternalAppRouterFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<ExternalAppRouterFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new ExternalAppRouterFragment_MembersInjector(viewModelProviderFactoryProvider, navigationServiceProvider);
  }

  @Override
  public void injectMembers(ExternalAppRouterFragment instance) {
    // Each injectMembers call fetches values from the providers again. Injecting the same fragment
    // twice therefore replaces both fields with whatever the providers return the second time.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectNavigationService(instance, navigationServiceProvider.get());
  }

  public static void injectViewModelProviderFactory(ExternalAppRouterFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectNavigationService(ExternalAppRouterFragment instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }
}
