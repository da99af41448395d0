/*
 * A Dagger factory that builds GetUserUseCase from three providers. The constructor and create
 * only store them, and get() resolves each one at call time and passes the values to newInstance,
 * so each get() constructs a new use case. newInstance can also be called with ready dependencies.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.user.UserRepository;
import com.vallelix.util.DateTimeProvider;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetUserUseCase_Factory implements Provider<GetUserUseCase> {
  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  // This provider supplies the UserRepository from the storage.repository package, distinct from
  // the imported one.
  private final javax.inject.Provider<com.vallelix.storage.repository.UserRepository> userRepositoryRxProvider;

  private final javax.inject.Provider<DateTimeProvider> dateTimeProvider;

  public GetUserUseCase_Factory(
      javax.inject.Provider<UserRepository> userRepositoryProvider,
      javax.inject.Provider<com.vallelix.storage.repository.UserRepository> userRepositoryRxProvider,
      javax.inject.Provider<DateTimeProvider> dateTimeProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userRepositoryRxProvider = userRepositoryRxProvider;
    this.dateTimeProvider = dateTimeProvider;
  }

  @Override
  public GetUserUseCase get() {
    // The provider order matches the GetUserUseCase constructor: user repository, Rx repository,
    // then time provider.
    return newInstance(
        userRepositoryProvider.get(), userRepositoryRxProvider.get(), dateTimeProvider.get());
  }

  public static GetUserUseCase_Factory create(
      javax.inject.Provider<UserRepository> userRepositoryProvider,
      javax.inject.Provider<com.vallelix.storage.repository.UserRepository> userRepositoryRxProvider,
      javax.inject.Provider<DateTimeProvider> dateTimeProvider) {
    // Static entry point equivalent to the constructor.
    return new GetUserUseCase_Factory(userRepositoryProvider, userRepositoryRxProvider, dateTimeProvider);
  }

  public static GetUserUseCase newInstance(UserRepository userRepository,
      com.vallelix.storage.repository.UserRepository userRepositoryRx,
      DateTimeProvider dateTimeProvider) {
    return new GetUserUseCase(userRepository, userRepositoryRx, dateTimeProvider);
  }
}
