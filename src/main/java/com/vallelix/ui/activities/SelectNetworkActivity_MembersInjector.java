/*
 * Fills the three @Inject fields of SelectNetworkActivity: its presenter, the NavigationService
 * and the SharedStorageUtils helper. The component builds it through create with one Provider per
 * field. injectMembers asks each provider for a value in field order and hands it to a static
 * inject method. Those methods assign the fields directly, so the fields must be at least
 * package-visible.
 */
package com.vallelix.ui.activities;

import com.vallelix.service.NavigationService;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectNetworkActivity_MembersInjector implements MembersInjector<SelectNetworkActivity> {
  // SelectNetworkPresenter is neither imported nor qualified, so it resolves to a type in this
  // same package.
  private final Provider<SelectNetworkPresenter> presenterProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public SelectNetworkActivity_MembersInjector(Provider<SelectNetworkPresenter> presenterProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<SelectNetworkActivity> create(
      Provider<SelectNetworkPresenter> presenterProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new SelectNetworkActivity_MembersInjector(presenterProvider, navigationServiceProvider, sharedStorageUtilsProvider);
  }

  // get is called once per provider on every injection, so whether two activity instances share a
  // presenter or service depends on how each binding is scoped.
  @Override
  public void injectMembers(SelectNetworkActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNavigationService(instance, navigationServiceProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  // @InjectedFieldSignature records the exact field each static method writes, and the other two
  // methods follow the same pattern.
  @InjectedFieldSignature("com.vallelix.ui.activities.SelectNetworkActivity.presenter")
  public static void injectPresenter(SelectNetworkActivity instance,
      SelectNetworkPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.SelectNetworkActivity.navigationService")
  public static void injectNavigationService(SelectNetworkActivity instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.SelectNetworkActivity.sharedStorageUtils")
  public static void injectSharedStorageUtils(SelectNetworkActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
