/*
 * Builds MessageOptionsViewModel instances for Dagger from an interactor, a UI mapper and two
 * schedulers, a UI scheduler and a reduce scheduler. All four are held as providers and resolved
 * in get(). They are then passed in fixed order through newInstance to the constructor.
 */
package com.vallelix.ui.fragments.options.message;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageOptionsViewModel_Factory implements Factory<MessageOptionsViewModel> {
  private final Provider<MessageOptionsInteractor> interactorProvider;

  private final Provider<MessageOptionsUiMapper> messageOptionsUiMapperProvider;

  // The UI and reduce schedulers share one type, so only their bindings tell them apart.
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> reduceSchedulerProvider;

  public MessageOptionsViewModel_Factory(Provider<MessageOptionsInteractor> interactorProvider,
      Provider<MessageOptionsUiMapper> messageOptionsUiMapperProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> reduceSchedulerProvider) {
    this.interactorProvider = interactorProvider;
    this.messageOptionsUiMapperProvider = messageOptionsUiMapperProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.reduceSchedulerProvider = reduceSchedulerProvider;
  }

  @Override
  public MessageOptionsViewModel get() {
    // Each call resolves all four providers in constructor order. Swapping the two scheduler
    // arguments would compile and still misroute work.
    return newInstance(interactorProvider.get(), messageOptionsUiMapperProvider.get(), uiSchedulerProvider.get(), reduceSchedulerProvider.get());
  }

  public static MessageOptionsViewModel_Factory create(
      Provider<MessageOptionsInteractor> interactorProvider,
      Provider<MessageOptionsUiMapper> messageOptionsUiMapperProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> reduceSchedulerProvider) {
    return new MessageOptionsViewModel_Factory(interactorProvider, messageOptionsUiMapperProvider, uiSchedulerProvider, reduceSchedulerProvider);
  }

  // Expects the UI scheduler before the reduce scheduler. A hand-built view model must keep that
  // order, because both parameters are of type Scheduler.
  public static MessageOptionsViewModel newInstance(MessageOptionsInteractor interactor,
      MessageOptionsUiMapper messageOptionsUiMapper, Scheduler uiScheduler,
      Scheduler reduceScheduler) {
    return new MessageOptionsViewModel(interactor, messageOptionsUiMapper, uiScheduler, reduceScheduler);
  }
}
