/*
 * Fills the six injectable fields of an AlertsFragment from Dagger providers. Each provider is
 * stored at construction and queried once per injectMembers call. Each static inject method writes
 * one package-private field, so it can also be used on its own with a value already in hand.
 * AlertsFragment starts injection through AndroidSupportInjection in onAttach, so all fields are
 * set before its onCreate reads sharedStorageUtils and presenter.
 */
package com.vallelix.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.vallelix.service.NavigationService;
import com.vallelix.ui.activities.alerts.AlertsPresenter;
import com.vallelix.ui.fragments.alerts.AlertFormatter;
import com.vallelix.util.DateUtil;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertsFragment_MembersInjector implements MembersInjector<AlertsFragment> {
  /**
   * Only providers are kept, so nothing is created until injectMembers runs.
   */
  private final Provider<AlertsPresenter> presenterProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  private final Provider<AlertFormatter> alertFormatterProvider;

  private final Provider<DateUtil> dateUtilProvider;

  public AlertsFragment_MembersInjector(Provider<AlertsPresenter> presenterProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider,
      Provider<AlertFormatter> alertFormatterProvider, Provider<DateUtil> dateUtilProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
    this.alertFormatterProvider = alertFormatterProvider;
    this.dateUtilProvider = dateUtilProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same six providers in the same order.
   */
  public static MembersInjector<AlertsFragment> create(
      Provider<AlertsPresenter> presenterProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider,
      Provider<AlertFormatter> alertFormatterProvider, Provider<DateUtil> dateUtilProvider) {
    return new AlertsFragment_MembersInjector(presenterProvider, sharedStorageUtilsProvider, navigationServiceProvider, viewModelsFactoryProvider, alertFormatterProvider, dateUtilProvider);
  }

  /**
   * Each inject call only assigns one field, so the order has no effect on the result. If a
   * provider throws, the fields after it stay unassigned.
   */
  @Override
  public void injectMembers(AlertsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectNavigationService(instance, navigationServiceProvider.get());
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
    injectAlertFormatter(instance, alertFormatterProvider.get());
    injectDateUtil(instance, dateUtilProvider.get());
  }

  /**
   * No null check: a null presenter reaches the fragment unchanged, and onCreate then calls
   * setNetworkEid on it.
   */
  public static void injectPresenter(AlertsFragment instance, AlertsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedStorageUtils(AlertsFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectNavigationService(AlertsFragment instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }

  public static void injectViewModelsFactory(AlertsFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    // initViewModel uses this factory to build the FragmentBridgeViewModel shared across the host
    // activity.
    instance.viewModelsFactory = viewModelsFactory;
  }

  public static void injectAlertFormatter(AlertsFragment instance,
      AlertFormatter alertFormatter) {
    instance.alertFormatter = alertFormatter;
  }

  /**
   * dateUtil is handed to the alert row delegate in initDependencies, together with
   * alertFormatter.
   */
  public static void injectDateUtil(AlertsFragment instance, DateUtil dateUtil) {
    instance.dateUtil = dateUtil;
  }
}
