/*
 * Supplies NotificationSettingsInteractor objects to Dagger from eleven providers: eight use
 * cases, the settings and feature toggle repositories, and an IO Scheduler. The constructor and
 * create() only store the providers, so nothing is resolved at wiring time. Each get() asks every
 * provider for a value and hands the eleven results, in declaration order, to newInstance, which
 * is the one place here that calls the interactor's constructor.
 */
package com.vallelix.ui.activities.settings.notification;

import com.vallelix.storage.repository.SettingsRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.usecase.ChangePrivacyLevelUseCase;
import com.vallelix.usecase.ChangePushNotificationSettingUseCase;
import com.vallelix.usecase.ChangeUserNotificationSettingUseCase;
import com.vallelix.usecase.GetDeviceIdUseCase;
import com.vallelix.usecase.GetGroupTypesUseCase;
import com.vallelix.usecase.GetNetworkUseCase;
import com.vallelix.usecase.LoadPushNotificationSettingsUseCase;
import com.vallelix.usecase.LoadUserSettingsUseCase;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unchecked", "SpellCheckingInspection"})
public final class NotificationSettingsInteractor_Factory implements Factory<NotificationSettingsInteractor> {
  private final Provider<ChangePushNotificationSettingUseCase> changePushSettingsUseCaseProvider;

  private final Provider<ChangePrivacyLevelUseCase> changePrivacyLevelUseCaseProvider;

  private final Provider<ChangeUserNotificationSettingUseCase> changeUserNotificationSettingUseCaseProvider;

  private final Provider<LoadPushNotificationSettingsUseCase> loadPushNotificationSettingsUseCaseProvider;

  private final Provider<LoadUserSettingsUseCase> loadUserSettingsUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<GetNetworkUseCase> getNetworkUseCaseProvider;

  private final Provider<GetDeviceIdUseCase> getDeviceIdUseCaseProvider;

  private final Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider;

  // Declared only as Scheduler, so this class cannot check that an IO scheduler arrives; which
  // Scheduler is supplied is settled by the binding that builds this factory, and the interactor
  // receives it unchanged.
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  public NotificationSettingsInteractor_Factory(
      Provider<ChangePushNotificationSettingUseCase> changePushSettingsUseCaseProvider,
      Provider<ChangePrivacyLevelUseCase> changePrivacyLevelUseCaseProvider,
      Provider<ChangeUserNotificationSettingUseCase> changeUserNotificationSettingUseCaseProvider,
      Provider<LoadPushNotificationSettingsUseCase> loadPushNotificationSettingsUseCaseProvider,
      Provider<LoadUserSettingsUseCase> loadUserSettingsUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<GetDeviceIdUseCase> getDeviceIdUseCaseProvider,
      Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider) {
    // Assignments only; no provider is called or null-checked here, so a missing binding or null
    // provider surfaces as an error on the first get(), not at construction.
    this.changePushSettingsUseCaseProvider = changePushSettingsUseCaseProvider;
    this.changePrivacyLevelUseCaseProvider = changePrivacyLevelUseCaseProvider;
    this.changeUserNotificationSettingUseCaseProvider = changeUserNotificationSettingUseCaseProvider;
    this.loadPushNotificationSettingsUseCaseProvider = loadPushNotificationSettingsUseCaseProvider;
    this.loadUserSettingsUseCaseProvider = loadUserSettingsUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.getNetworkUseCaseProvider = getNetworkUseCaseProvider;
    this.getDeviceIdUseCaseProvider = getDeviceIdUseCaseProvider;
    this.getGroupTypesUseCaseProvider = getGroupTypesUseCaseProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
  }

  @Override
  public NotificationSettingsInteractor get() {
    // Providers are invoked left to right on every call, so each interactor receives whatever each
    // provider returns at that moment, new or shared depending on the provider. All eleven
    // parameter types differ, so an argument placed in the wrong slot fails to compile instead of
    // wiring the wrong object.
    return newInstance(changePushSettingsUseCaseProvider.get(), changePrivacyLevelUseCaseProvider.get(), changeUserNotificationSettingUseCaseProvider.get(), loadPushNotificationSettingsUseCaseProvider.get(), loadUserSettingsUseCaseProvider.get(), settingsRepositoryProvider.get(), getNetworkUseCaseProvider.get(), getDeviceIdUseCaseProvider.get(), getGroupTypesUseCaseProvider.get(), ioSchedulerProvider.get(), featureToggleRepositoryProvider.get());
  }

  // Static counterpart of the constructor with the same parameter order; it adds no checks or
  // caching, so two calls yield two independent factories over the same providers.
  public static NotificationSettingsInteractor_Factory create(
      Provider<ChangePushNotificationSettingUseCase> changePushSettingsUseCaseProvider,
      Provider<ChangePrivacyLevelUseCase> changePrivacyLevelUseCaseProvider,
      Provider<ChangeUserNotificationSettingUseCase> changeUserNotificationSettingUseCaseProvider,
      Provider<LoadPushNotificationSettingsUseCase> loadPushNotificationSettingsUseCaseProvider,
      Provider<LoadUserSettingsUseCase> loadUserSettingsUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<GetDeviceIdUseCase> getDeviceIdUseCaseProvider,
      Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider) {
    return new NotificationSettingsInteractor_Factory(changePushSettingsUseCaseProvider, changePrivacyLevelUseCaseProvider, changeUserNotificationSettingUseCaseProvider, loadPushNotificationSettingsUseCaseProvider, loadUserSettingsUseCaseProvider, settingsRepositoryProvider, getNetworkUseCaseProvider, getDeviceIdUseCaseProvider, getGroupTypesUseCaseProvider, ioSchedulerProvider, featureToggleRepositoryProvider);
  }

  // Builds the interactor from already resolved values with no provider involved, so it can also
  // be called directly when the objects are at hand; get() delegates here to keep a single
  // construction path.
  public static NotificationSettingsInteractor newInstance(
      ChangePushNotificationSettingUseCase changePushSettingsUseCase,
      ChangePrivacyLevelUseCase changePrivacyLevelUseCase,
      ChangeUserNotificationSettingUseCase changeUserNotificationSettingUseCase,
      LoadPushNotificationSettingsUseCase loadPushNotificationSettingsUseCase,
      LoadUserSettingsUseCase loadUserSettingsUseCase, SettingsRepository settingsRepository,
      GetNetworkUseCase getNetworkUseCase, GetDeviceIdUseCase getDeviceIdUseCase,
      GetGroupTypesUseCase getGroupTypesUseCase, Scheduler ioScheduler,
      FeatureToggleRepository featureToggleRepository) {
    // Arguments pass through in arrival order; a change to the interactor constructor's parameters
    // means updating this call, this method's parameters, get(), create(), the constructor and the
    // eleven fields together.
    return new NotificationSettingsInteractor(changePushSettingsUseCase, changePrivacyLevelUseCase, changeUserNotificationSettingUseCase, loadPushNotificationSettingsUseCase, loadUserSettingsUseCase, settingsRepository, getNetworkUseCase, getDeviceIdUseCase, getGroupTypesUseCase, ioScheduler, featureToggleRepository);
  }
}
