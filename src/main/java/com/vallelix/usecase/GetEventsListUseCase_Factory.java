/*
 * Supplies GetEventsListUseCase instances to Dagger through its Factory interface and keeps one
 * provider per constructor argument. get() reads both providers when it is called and passes the
 * values to newInstance, which calls the constructor directly, so every get() yields a new use
 * case. create wraps existing providers. newInstance serves callers that already hold the two
 * repositories.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.event.EventsRepository;
import com.vallelix.storage.repository.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetEventsListUseCase_Factory implements Factory<GetEventsListUseCase> {
  private final Provider<EventsRepository> repositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GetEventsListUseCase_Factory(Provider<EventsRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetEventsListUseCase get() {
    // The providers are queried on each call, so the dependencies they return are not cached here.
    return newInstance(repositoryProvider.get(), userRepositoryProvider.get());
  }

  public static GetEventsListUseCase_Factory create(
      Provider<EventsRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetEventsListUseCase_Factory(repositoryProvider, userRepositoryProvider);
  }

  public static GetEventsListUseCase newInstance(EventsRepository eventsRepository,
      UserRepository userRepository) {
    return new GetEventsListUseCase(eventsRepository, userRepository);
  }
}
