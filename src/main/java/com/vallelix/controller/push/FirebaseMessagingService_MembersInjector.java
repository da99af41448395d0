/*
 * Fills the four dependency fields of a FirebaseMessagingService under Dagger's members-injection
 * contract. The injector keeps each Provider from construction and asks it again on every
 * injectMembers call, so whether one instance is shared across services depends on the provider's
 * scope. The static inject methods each write a single field directly, so those fields must be
 * non-private and visible from this package.
 */
package com.vallelix.controller.push;

import com.vallelix.service.NavigationService;
import com.vallelix.util.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseMessagingService_MembersInjector implements MembersInjector<FirebaseMessagingService> {
  private final Provider<Logger> loggerProvider;

  private final Provider<PushRegistrar> pushRegistrarProvider;

  private final Provider<PushProvider> pushProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  public FirebaseMessagingService_MembersInjector(Provider<Logger> loggerProvider,
      Provider<PushRegistrar> pushRegistrarProvider, Provider<PushProvider> pushProvider,
      Provider<NavigationService> navigationServiceProvider) {
    this.loggerProvider = loggerProvider;
    this.pushRegistrarProvider = pushRegistrarProvider;
    this.pushProvider = pushProvider;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<FirebaseMessagingService> create(Provider<Logger> loggerProvider,
      Provider<PushRegistrar> pushRegistrarProvider, Provider<PushProvider> pushProvider,
      Provider<NavigationService> navigationServiceProvider) {
    return new FirebaseMessagingService_MembersInjector(loggerProvider, pushRegistrarProvider, pushProvider, navigationServiceProvider);
  }

  /**
   * Calls get() once per provider per injection, in this order: logger, registrar, push provider,
   * navigation. If a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(FirebaseMessagingService instance) {
    injectLogger(instance, loggerProvider.get());
    injectPushRegistrar(instance, pushRegistrarProvider.get());
    injectPushProvider(instance, pushProvider.get());
    injectNavigationService(instance, navigationServiceProvider.get());
  }

  public static void injectLogger(FirebaseMessagingService instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPushRegistrar(FirebaseMessagingService instance,
      PushRegistrar pushRegistrar) {
    instance.pushRegistrar = pushRegistrar;
  }

  public static void injectPushProvider(FirebaseMessagingService instance,
      PushProvider pushProvider) {
    instance.pushProvider = pushProvider;
  }

  public static void injectNavigationService(FirebaseMessagingService instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }
}
