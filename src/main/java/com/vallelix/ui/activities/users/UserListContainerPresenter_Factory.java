/*
 * Builds UserListContainerPresenter instances for Dagger from seven providers stored at
 * construction. get() asks every provider for a value and passes the results, in constructor
 * order, to newInstance, which calls the presenter constructor. Because each get() queries the
 * providers afresh, whether two presenters share a dependency depends only on how each provider is
 * scoped. create is a static equivalent of the constructor taking the same providers.
 */
package com.vallelix.ui.activities.users;

import com.vallelix.usecase.GetGroupTypesUseCase;
import com.vallelix.usecase.GetMyGroupsUseCase;
import com.vallelix.usecase.GetNetworkUseCase;
import com.vallelix.usecase.StringProvider;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import java.text.NumberFormat;

import javax.inject.Provider;

public final class UserListContainerPresenter_Factory implements Factory<UserListContainerPresenter> {
  /**
   * Providers are kept instead of their values, so no dependency is resolved until get() runs.
   */
  private final Provider<GetNetworkUseCase> networkUseCaseProvider;

  private final Provider<GetMyGroupsUseCase> groupsUseCaseProvider;

  private final Provider<GetGroupTypesUseCase> groupTypesUseCaseProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<NumberFormat> numberFormatProvider;

  private final Provider<Logger> loggerProvider;

  public UserListContainerPresenter_Factory(Provider<GetNetworkUseCase> networkUseCaseProvider,
      Provider<GetMyGroupsUseCase> groupsUseCaseProvider,
      Provider<GetGroupTypesUseCase> groupTypesUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<StringProvider> stringProvider, Provider<NumberFormat> numberFormatProvider,
      Provider<Logger> loggerProvider) {
    this.networkUseCaseProvider = networkUseCaseProvider;
    this.groupsUseCaseProvider = groupsUseCaseProvider;
    this.groupTypesUseCaseProvider = groupTypesUseCaseProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.stringProvider = stringProvider;
    this.numberFormatProvider = numberFormatProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UserListContainerPresenter get() {
    // Each provider is called exactly once per get(), in parameter order; all seven types differ,
    // so a misordered argument would fail to compile rather than silently mix dependencies.
    return newInstance(networkUseCaseProvider.get(), groupsUseCaseProvider.get(), groupTypesUseCaseProvider.get(), sharedStorageUtilsProvider.get(), stringProvider.get(), numberFormatProvider.get(), loggerProvider.get());
  }

  public static UserListContainerPresenter_Factory create(
      Provider<GetNetworkUseCase> networkUseCaseProvider,
      Provider<GetMyGroupsUseCase> groupsUseCaseProvider,
      Provider<GetGroupTypesUseCase> groupTypesUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<StringProvider> stringProvider, Provider<NumberFormat> numberFormatProvider,
      Provider<Logger> loggerProvider) {
    return new UserListContainerPresenter_Factory(networkUseCaseProvider, groupsUseCaseProvider, groupTypesUseCaseProvider, sharedStorageUtilsProvider, stringProvider, numberFormatProvider, loggerProvider);
  }

  /**
   * Builds a presenter straight from already resolved dependencies, skipping the providers; get()
   * goes through it, so the constructor call exists in one place.
   */
  public static UserListContainerPresenter newInstance(GetNetworkUseCase networkUseCase,
      GetMyGroupsUseCase groupsUseCase, GetGroupTypesUseCase groupTypesUseCase,
      SharedStorageUtils sharedStorageUtils, StringProvider stringProvider,
      NumberFormat numberFormat, Logger logger) {
    return new UserListContainerPresenter(networkUseCase, groupsUseCase, groupTypesUseCase, sharedStorageUtils, stringProvider, numberFormat, logger);
  }
}
