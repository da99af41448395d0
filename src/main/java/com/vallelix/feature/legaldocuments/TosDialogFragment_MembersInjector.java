/*
 * Fills three fields of a TosDialogFragment (navigation service, shared storage helper and logger)
 * from Providers captured at construction. injectMembers pulls one instance from each provider and
 * passes it to a public static setter, one per field. The setters can also be called alone to
 * assign a single field.
 */
package com.vallelix.feature.legaldocuments;

import com.vallelix.service.NavigationService;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TosDialogFragment_MembersInjector implements MembersInjector<TosDialogFragment> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<Logger> loggerProvider;

  public TosDialogFragment_MembersInjector(Provider<NavigationService> navigationServiceProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider, Provider<Logger> loggerProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<TosDialogFragment> create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider, Provider<Logger> loggerProvider) {
    // The arguments keep the constructor's order: navigation first, then storage, then logger.
    return new TosDialogFragment_MembersInjector(navigationServiceProvider, sharedStorageUtilsProvider, loggerProvider);
  }

  @Override
  public void injectMembers(TosDialogFragment instance) {
    // Fields are set in a fixed order: navigation, storage, then logger. If a provider's get()
    // throws partway through, the fields before it stay assigned and the later ones are left
    // unset.
    injectNavigationService(instance, navigationServiceProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectNavigationService(TosDialogFragment instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }

  public static void injectSharedStorageUtils(TosDialogFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectLogger(TosDialogFragment instance, Logger logger) {
    // Direct assignment with no check, so a null logger from the provider is stored as is.
    instance.logger = logger;
  }
}
