/*
 * Creates DefaultEventReminderSettingsInteractor objects from four providers: the loading use
 * case, the default reminders repository, the setting use case and a scheduler. get() resolves all
 * four and passes them to newInstance, the only call to the constructor, and create is a static
 * shortcut for the constructor. The factory holds only its providers, so it can be called
 * repeatedly, and each call returns a new interactor.
 */
package com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings;

import com.vallelix.storage.repository.DefaultEventRemindersRepository;
import com.vallelix.usecase.LoadDefaultEventReminderSettingsUseCase;
import com.vallelix.usecase.SetDefaultEventReminderUseCase;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class DefaultEventReminderSettingsInteractor_Factory implements Factory<DefaultEventReminderSettingsInteractor> {
  private final Provider<LoadDefaultEventReminderSettingsUseCase> loadDefaultEventReminderSettingsUseCaseProvider;

  private final Provider<DefaultEventRemindersRepository> defaultEventRemindersRepositoryProvider;

  private final Provider<SetDefaultEventReminderUseCase> setDefaultEventReminderUseCaseProvider;

  /**
   * This is the only Scheduler the factory takes; which scheduler it actually yields is decided by
   * whoever supplies the provider, not by this class.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public DefaultEventReminderSettingsInteractor_Factory(
      Provider<LoadDefaultEventReminderSettingsUseCase> loadDefaultEventReminderSettingsUseCaseProvider,
      Provider<DefaultEventRemindersRepository> defaultEventRemindersRepositoryProvider,
      Provider<SetDefaultEventReminderUseCase> setDefaultEventReminderUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.loadDefaultEventReminderSettingsUseCaseProvider = loadDefaultEventReminderSettingsUseCaseProvider;
    this.defaultEventRemindersRepositoryProvider = defaultEventRemindersRepositoryProvider;
    this.setDefaultEventReminderUseCaseProvider = setDefaultEventReminderUseCaseProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public DefaultEventReminderSettingsInteractor get() {
    // Each provider is called once per get(), in constructor order; if any of them throws, no
    // interactor is built and the later providers are not called.
    return newInstance(loadDefaultEventReminderSettingsUseCaseProvider.get(), defaultEventRemindersRepositoryProvider.get(), setDefaultEventReminderUseCaseProvider.get(), ioSchedulerProvider.get());
  }

  public static DefaultEventReminderSettingsInteractor_Factory create(
      Provider<LoadDefaultEventReminderSettingsUseCase> loadDefaultEventReminderSettingsUseCaseProvider,
      Provider<DefaultEventRemindersRepository> defaultEventRemindersRepositoryProvider,
      Provider<SetDefaultEventReminderUseCase> setDefaultEventReminderUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new DefaultEventReminderSettingsInteractor_Factory(loadDefaultEventReminderSettingsUseCaseProvider, defaultEventRemindersRepositoryProvider, setDefaultEventReminderUseCaseProvider, ioSchedulerProvider);
  }

  /**
   * The argument order mirrors the interactor constructor; the four parameter types are all
   * distinct, so reordering them would fail to compile.
   */
  public static DefaultEventReminderSettingsInteractor newInstance(
      LoadDefaultEventReminderSettingsUseCase loadDefaultEventReminderSettingsUseCase,
      DefaultEventRemindersRepository defaultEventRemindersRepository,
      SetDefaultEventReminderUseCase setDefaultEventReminderUseCase, Scheduler ioScheduler) {
    return new DefaultEventReminderSettingsInteractor(loadDefaultEventReminderSettingsUseCase, defaultEventRemindersRepository, setDefaultEventReminderUseCase, ioScheduler);
  }
}
