/*
 * Fills the three injected fields of a LoginActivity from three providers. injectMembers asks each
 * provider once per call and passes the value to a static setter that writes the field directly.
 * The setters can also be used alone with a value already in hand, and each one names the field it
 * writes.
 */
package com.vallelix.ui.activities;

import com.vallelix.usecase.LoginUseCase;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * The providers are fixed at construction and reused for every activity this injector fills.
   */
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public LoginActivity_MembersInjector(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  /**
   * Static factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new LoginActivity_MembersInjector(loginUseCaseProvider, sharedStorageUtilsProvider, analyticsWrapperProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Fields are set in the order loginUseCase, sharedStorageUtils, analyticsWrapper, so a
    // provider that throws leaves the later fields unset.
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.LoginActivity.loginUseCase")
  public static void injectLoginUseCase(LoginActivity instance, LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.LoginActivity.sharedStorageUtils")
  public static void injectSharedStorageUtils(LoginActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.LoginActivity.analyticsWrapper")
  public static void injectAnalyticsWrapper(LoginActivity instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }
}
