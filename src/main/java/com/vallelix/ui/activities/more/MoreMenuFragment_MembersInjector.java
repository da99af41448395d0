/*
 * Fills the dependency fields of an already existing MoreMenuFragment rather than constructing
 * one. The constructor or create stores seven providers without resolving them. Each injectMembers
 * call then asks every provider for a value and hands it to the matching static setter, which
 * writes it straight into the fragment's field. The setters assign fields directly from this
 * package, so those fields on MoreMenuFragment cannot be private. Adding or renaming one means
 * updating its setter, its provider field and injectMembers together.
 */
package com.vallelix.ui.activities.more;

import androidx.lifecycle.ViewModelProvider;

import com.vallelix.service.NavigationService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.usecase.SubmitStatusUseCase;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.FontAwesome;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreMenuFragment_MembersInjector implements MembersInjector<MoreMenuFragment> {
  /**
   * Each provider is kept unresolved and get() runs only inside injectMembers, so whether a call
   * yields a fresh or a shared value depends on how the provider was bound, not on this class.
   */
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<SubmitStatusUseCase> submitStatusUseCaseProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<FontAwesome> fontAwesomeProvider;

  /**
   * No argument is null-checked. A null provider shows up only as a NullPointerException once
   * injectMembers reaches it.
   */
  public MoreMenuFragment_MembersInjector(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<IDBHandler> dbHandlerProvider, Provider<NavigationService> navigationServiceProvider,
      Provider<SubmitStatusUseCase> submitStatusUseCaseProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<FontAwesome> fontAwesomeProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.submitStatusUseCaseProvider = submitStatusUseCaseProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.fontAwesomeProvider = fontAwesomeProvider;
  }

  /**
   * Static equivalent of the constructor that takes the providers in the same order and returns
   * them behind the MembersInjector interface type.
   */
  public static MembersInjector<MoreMenuFragment> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<IDBHandler> dbHandlerProvider, Provider<NavigationService> navigationServiceProvider,
      Provider<SubmitStatusUseCase> submitStatusUseCaseProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<FontAwesome> fontAwesomeProvider) {
    return new MoreMenuFragment_MembersInjector(sharedStorageUtilsProvider, viewModelProviderFactoryProvider, dbHandlerProvider, navigationServiceProvider, submitStatusUseCaseProvider, analyticsWrapperProvider, fontAwesomeProvider);
  }

  @Override
  public void injectMembers(MoreMenuFragment instance) {
    // Fields are set one at a time in this order, and each provider is resolved just before its
    // own write. If a get() throws, the fields above it stay set and those below keep their
    // previous values, leaving the fragment partly injected.
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectDbHandler(instance, dbHandlerProvider.get());
    injectNavigationService(instance, navigationServiceProvider.get());
    injectSubmitStatusUseCase(instance, submitStatusUseCaseProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
    injectFontAwesome(instance, fontAwesomeProvider.get());
  }

  /**
   * Each static setter can also be called on its own to set one field to an explicit value without
   * going through any provider.
   */
  public static void injectSharedStorageUtils(MoreMenuFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectViewModelProviderFactory(MoreMenuFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectDbHandler(MoreMenuFragment instance, IDBHandler dbHandler) {
    instance.dbHandler = dbHandler;
  }

  public static void injectNavigationService(MoreMenuFragment instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }

  public static void injectSubmitStatusUseCase(MoreMenuFragment instance,
      SubmitStatusUseCase submitStatusUseCase) {
    instance.submitStatusUseCase = submitStatusUseCase;
  }

  public static void injectAnalyticsWrapper(MoreMenuFragment instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }

  public static void injectFontAwesome(MoreMenuFragment instance, FontAwesome fontAwesome) {
    instance.fontAwesome = fontAwesome;
  }
}
