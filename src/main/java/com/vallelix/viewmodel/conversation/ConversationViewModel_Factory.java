/*
 * Builds a ConversationViewModel from seven dependencies. The constructor or create stores one
 * provider for each, get resolves them in field order, and newInstance passes the resulting values
 * to the view model's constructor. The stored providers are the only state.
 */
package com.vallelix.viewmodel.conversation;

import com.vallelix.service.DndService;
import com.vallelix.service.PresenceService;
import com.vallelix.service.emitter.EmitterSocket;
import com.vallelix.usecase.DndStatusUseCase;
import com.vallelix.usecase.GetUserUseCase;
import com.vallelix.usecase.TimezoneUseCase;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class ConversationViewModel_Factory implements Factory<ConversationViewModel> {
  /**
   * Feeds the first argument. The third argument takes a separate DndService type, so the two
   * cannot be confused by the compiler.
   */
  private final Provider<DndStatusUseCase> dndUseCaseProvider;

  private final Provider<TimezoneUseCase> timezoneUseCaseProvider;

  private final Provider<DndService> dndServiceProvider;

  private final Provider<PresenceService> presenceServiceProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<EmitterSocket> emitterSocketProvider;

  /**
   * Only stores the providers; a null one goes unnoticed until get dereferences it.
   */
  public ConversationViewModel_Factory(Provider<DndStatusUseCase> dndUseCaseProvider,
      Provider<TimezoneUseCase> timezoneUseCaseProvider,
      Provider<DndService> dndServiceProvider,
      Provider<PresenceService> presenceServiceProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<EmitterSocket> emitterSocketProvider) {
    this.dndUseCaseProvider = dndUseCaseProvider;
    this.timezoneUseCaseProvider = timezoneUseCaseProvider;
    this.dndServiceProvider = dndServiceProvider;
    this.presenceServiceProvider = presenceServiceProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.emitterSocketProvider = emitterSocketProvider;
  }

  /**
   * Resolves every provider on each call and returns a new view model. An exception from one
   * provider leaves the later ones unresolved.
   */
  @Override
  public ConversationViewModel get() {
    return newInstance(dndUseCaseProvider.get(), timezoneUseCaseProvider.get(), dndServiceProvider.get(), presenceServiceProvider.get(), getUserUseCaseProvider.get(), ioSchedulerProvider.get(), emitterSocketProvider.get());
  }

  /**
   * Static counterpart to the constructor, with the same parameters in the same order.
   */
  public static ConversationViewModel_Factory create(Provider<DndStatusUseCase> dndUseCaseProvider,
      Provider<TimezoneUseCase> timezoneUseCaseProvider,
      Provider<DndService> dndServiceProvider,
      Provider<PresenceService> presenceServiceProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<EmitterSocket> emitterSocketProvider) {
    return new ConversationViewModel_Factory(dndUseCaseProvider, timezoneUseCaseProvider, dndServiceProvider, presenceServiceProvider, getUserUseCaseProvider, ioSchedulerProvider, emitterSocketProvider);
  }

  /**
   * All seven parameter types differ, with a single Scheduler. A misordered argument list
   * therefore fails to compile instead of silently swapping values, as the two Scheduler arguments
   * in the compose factories could.
   */
  public static ConversationViewModel newInstance(final DndStatusUseCase dndUseCase,
      final TimezoneUseCase timezoneUseCase, final DndService dndService,
      final PresenceService presenceService, final GetUserUseCase getUserUseCase,
      final Scheduler ioScheduler, final EmitterSocket emitterSocket) {
    return new ConversationViewModel(dndUseCase, timezoneUseCase, dndService, presenceService, getUserUseCase, ioScheduler, emitterSocket);
  }
}
