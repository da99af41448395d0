/*
 * Supplies UserListViewModel to Dagger from a users use case provider and a string provider.
 * create only stores the providers. get() resolves both on each call and passes them through
 * newInstance to the constructor, so every call yields a new view model.
 */
package com.vallelix.viewmodel.user;

import com.vallelix.usecase.GetUsersUseCase;
import com.vallelix.usecase.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserListViewModel_Factory implements Factory<UserListViewModel> {
  private final Provider<GetUsersUseCase> fetchUsersUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  public UserListViewModel_Factory(Provider<GetUsersUseCase> fetchUsersUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.fetchUsersUseCaseProvider = fetchUsersUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public UserListViewModel get() {
    return newInstance(fetchUsersUseCaseProvider.get(), stringProvider.get());
  }

  public static UserListViewModel_Factory create(
      Provider<GetUsersUseCase> fetchUsersUseCaseProvider, Provider<StringProvider> stringProvider) {
    return new UserListViewModel_Factory(fetchUsersUseCaseProvider, stringProvider);
  }

  /**
   * Builds the view model straight from ready values, touching no provider.
   */
  public static UserListViewModel newInstance(GetUsersUseCase fetchUsersUseCase,
      StringProvider stringProvider) {
    return new UserListViewModel(fetchUsersUseCase, stringProvider);
  }
}
