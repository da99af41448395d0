/*
 * Supplies `EventsListPresenter` instances to the dependency graph. Each `get` call pulls a fresh
 * value from each of the four providers and builds a new presenter from them. The static `create`
 * and `newInstance` methods let callers build the factory or the presenter directly.
 */
package com.vallelix.ui.activities.events.list;

import com.vallelix.usecase.GetEventsListUseCase;
import com.vallelix.usecase.StringProvider;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Clock;

public final class EventsListPresenter_Factory implements Factory<EventsListPresenter> {
  private final Provider<GetEventsListUseCase> getEventsListUseCaseProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Stores the providers only; no value is requested until `get` runs.
   */
  public EventsListPresenter_Factory(Provider<GetEventsListUseCase> getEventsListUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<StringProvider> stringProvider, Provider<Clock> clockProvider) {
    this.getEventsListUseCaseProvider = getEventsListUseCaseProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.stringProvider = stringProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public EventsListPresenter get() {
    // Providers are read in constructor-argument order: use case, storage, strings, clock.
    return newInstance(getEventsListUseCaseProvider.get(), sharedStorageUtilsProvider.get(), stringProvider.get(), clockProvider.get());
  }

  public static EventsListPresenter_Factory create(
      Provider<GetEventsListUseCase> getEventsListUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<StringProvider> stringProvider, Provider<Clock> clockProvider) {
    return new EventsListPresenter_Factory(getEventsListUseCaseProvider, sharedStorageUtilsProvider, stringProvider, clockProvider);
  }

  public static EventsListPresenter newInstance(GetEventsListUseCase getEventsListUseCase,
      SharedStorageUtils sharedStorageUtils, StringProvider stringProvider, Clock clock) {
    return new EventsListPresenter(getEventsListUseCase, sharedStorageUtils, stringProvider, clock);
  }
}
