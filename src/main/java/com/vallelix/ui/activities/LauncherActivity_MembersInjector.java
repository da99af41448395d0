/*
 * Fills the five injected fields of a LauncherActivity from five providers. An instance, built by
 * the constructor or by create, asks each provider once per injectMembers call and hands each
 * value to a static setter. The static setters write straight into the activity's fields, so they
 * can also be called one at a time with a value already in hand. Each setter carries the full name
 * of the field it writes.
 */
package com.vallelix.ui.activities;

import com.vallelix.Environment;
import com.vallelix.service.NavigationService;
import com.vallelix.storage.repository.auth.AuthRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  /**
   * The providers are fixed at construction and reused for every activity this injector fills.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider;

  public LauncherActivity_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<NavigationService> navigationServiceProvider, Provider<Environment> environmentProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.environmentProvider = environmentProvider;
    this.featureToggleRepositoryCoProvider = featureToggleRepositoryCoProvider;
  }

  /**
   * Static factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<LauncherActivity> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<NavigationService> navigationServiceProvider, Provider<Environment> environmentProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider) {
    return new LauncherActivity_MembersInjector(authRepositoryProvider, sharedStorageUtilsProvider, navigationServiceProvider, environmentProvider, featureToggleRepositoryCoProvider);
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    // Fields are set in this order, authRepository first and featureToggleRepositoryCo last, so a
    // provider that throws leaves the fields after it unset.
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectNavigationService(instance, navigationServiceProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectFeatureToggleRepositoryCo(instance, featureToggleRepositoryCoProvider.get());
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.LauncherActivity.authRepository")
  public static void injectAuthRepository(LauncherActivity instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.LauncherActivity.sharedStorageUtils")
  public static void injectSharedStorageUtils(LauncherActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.LauncherActivity.navigationService")
  public static void injectNavigationService(LauncherActivity instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.LauncherActivity.environment")
  public static void injectEnvironment(LauncherActivity instance, Environment environment) {
    instance.environment = environment;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.LauncherActivity.featureToggleRepositoryCo")
  public static void injectFeatureToggleRepositoryCo(LauncherActivity instance,
      FeatureToggleRepositoryCo featureToggleRepositoryCo) {
    instance.featureToggleRepositoryCo = featureToggleRepositoryCo;
  }
}
