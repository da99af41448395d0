/*
 * Builds SelectFeedSortingUseCase objects on demand from two injected providers. The factory holds
 * one provider for the database handler and one for the timeline repository. Each get() call asks
 * both providers for a value and passes them to newInstance, which calls the use case constructor.
 */
package com.vallelix.usecase.feed;

import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.TimelineRepository;

import dagger.internal.Provider;

public final class SelectFeedSortingUseCase_Factory implements Provider<SelectFeedSortingUseCase> {
  private final javax.inject.Provider<IDBHandler> dbHandlerProvider;

  private final javax.inject.Provider<TimelineRepository> timelineRepositoryProvider;

  public SelectFeedSortingUseCase_Factory(javax.inject.Provider<IDBHandler> dbHandlerProvider,
      javax.inject.Provider<TimelineRepository> timelineRepositoryProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.timelineRepositoryProvider = timelineRepositoryProvider;
  }

  @Override
  public SelectFeedSortingUseCase get() {
    // Each call builds a new use case object. Whether the handler and repository are shared
    // between calls depends only on what the supplied providers return.
    return newInstance(dbHandlerProvider.get(), timelineRepositoryProvider.get());
  }

  public static SelectFeedSortingUseCase_Factory create(
      javax.inject.Provider<IDBHandler> dbHandlerProvider,
      javax.inject.Provider<TimelineRepository> timelineRepositoryProvider) {
    return new SelectFeedSortingUseCase_Factory(dbHandlerProvider, timelineRepositoryProvider);
  }

  public static SelectFeedSortingUseCase newInstance(IDBHandler dbHandler,
      TimelineRepository timelineRepository) {
    return new SelectFeedSortingUseCase(dbHandler, timelineRepository);
  }
}
