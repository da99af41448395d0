/*
 * Builds ChangeUserNotificationSettingUseCase objects for Dagger. get() resolves a
 * UserSettingsRepository provider and an UpdateUserSettingsUseCase provider and passes both to
 * newInstance, so this use case is built from another use case supplied by the graph.
 */
package com.vallelix.usecase;

import com.vallelix.storage.UserSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeUserNotificationSettingUseCase_Factory implements Factory<ChangeUserNotificationSettingUseCase> {
  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<UpdateUserSettingsUseCase> updateUserSettingsUseCaseProvider;

  public ChangeUserNotificationSettingUseCase_Factory(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<UpdateUserSettingsUseCase> updateUserSettingsUseCaseProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.updateUserSettingsUseCaseProvider = updateUserSettingsUseCaseProvider;
  }

  @Override
  public ChangeUserNotificationSettingUseCase get() {
    // Both providers are asked on every call, so each returned use case gets whatever the
    // providers yield at that moment; this factory caches nothing.
    return newInstance(userSettingsRepositoryProvider.get(), updateUserSettingsUseCaseProvider.get());
  }

  public static ChangeUserNotificationSettingUseCase_Factory create(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<UpdateUserSettingsUseCase> updateUserSettingsUseCaseProvider) {
    return new ChangeUserNotificationSettingUseCase_Factory(userSettingsRepositoryProvider, updateUserSettingsUseCaseProvider);
  }

  /**
   * Argument order mirrors the constructor: settings repository first, then the update use case.
   */
  public static ChangeUserNotificationSettingUseCase newInstance(
      UserSettingsRepository userSettingsRepository,
      UpdateUserSettingsUseCase updateUserSettingsUseCase) {
    return new ChangeUserNotificationSettingUseCase(userSettingsRepository, updateUserSettingsUseCase);
  }
}
