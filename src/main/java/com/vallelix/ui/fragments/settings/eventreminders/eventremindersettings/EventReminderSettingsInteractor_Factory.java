/*
 * Produces EventReminderSettingsInteractor objects from five providers: a message repository, the
 * default reminders repository, the default-settings loading use case, the set-reminders use case
 * and a scheduler. get() resolves them all and hands them to newInstance, which is the only call
 * to the interactor constructor, while create builds the factory itself. The factory keeps nothing
 * but its providers, so each get() yields a new interactor.
 */
package com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings;

import com.vallelix.storage.repository.DefaultEventRemindersRepository;
import com.vallelix.storage.repository.MessageRepository;
import com.vallelix.usecase.LoadDefaultEventReminderSettingsUseCase;
import com.vallelix.usecase.SetEventRemindersUseCase;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class EventReminderSettingsInteractor_Factory implements Factory<EventReminderSettingsInteractor> {
  /**
   * Compared with the default-settings interactor factory in the sibling package, this one also
   * takes a MessageRepository, and it takes a SetEventRemindersUseCase in place of
   * SetDefaultEventReminderUseCase.
   */
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<DefaultEventRemindersRepository> defaultEventRemindersRepositoryProvider;

  private final Provider<LoadDefaultEventReminderSettingsUseCase> loadDefaultEventReminderSettingsUseCaseProvider;

  private final Provider<SetEventRemindersUseCase> setEventRemindersUseCaseProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public EventReminderSettingsInteractor_Factory(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<DefaultEventRemindersRepository> defaultEventRemindersRepositoryProvider,
      Provider<LoadDefaultEventReminderSettingsUseCase> loadDefaultEventReminderSettingsUseCaseProvider,
      Provider<SetEventRemindersUseCase> setEventRemindersUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.defaultEventRemindersRepositoryProvider = defaultEventRemindersRepositoryProvider;
    this.loadDefaultEventReminderSettingsUseCaseProvider = loadDefaultEventReminderSettingsUseCaseProvider;
    this.setEventRemindersUseCaseProvider = setEventRemindersUseCaseProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public EventReminderSettingsInteractor get() {
    // Each provider is called once, in constructor order; an exception from any of them aborts
    // creation before the later providers run.
    return newInstance(messageRepositoryProvider.get(), defaultEventRemindersRepositoryProvider.get(), loadDefaultEventReminderSettingsUseCaseProvider.get(), setEventRemindersUseCaseProvider.get(), ioSchedulerProvider.get());
  }

  public static EventReminderSettingsInteractor_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<DefaultEventRemindersRepository> defaultEventRemindersRepositoryProvider,
      Provider<LoadDefaultEventReminderSettingsUseCase> loadDefaultEventReminderSettingsUseCaseProvider,
      Provider<SetEventRemindersUseCase> setEventRemindersUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new EventReminderSettingsInteractor_Factory(messageRepositoryProvider, defaultEventRemindersRepositoryProvider, loadDefaultEventReminderSettingsUseCaseProvider, setEventRemindersUseCaseProvider, ioSchedulerProvider);
  }

  /**
   * All five parameter types differ, so the compiler catches any reordering; note that the
   * repository comes before the loading use case here, the reverse of the default-settings
   * interactor.
   */
  public static EventReminderSettingsInteractor newInstance(MessageRepository messageRepository,
      DefaultEventRemindersRepository defaultEventRemindersRepository,
      LoadDefaultEventReminderSettingsUseCase loadDefaultEventReminderSettingsUseCase,
      SetEventRemindersUseCase setEventRemindersUseCase, Scheduler ioScheduler) {
    return new EventReminderSettingsInteractor(messageRepository, defaultEventRemindersRepository, loadDefaultEventReminderSettingsUseCase, setEventRemindersUseCase, ioScheduler);
  }
}
