/*
 * Builds ChangePushNotificationSettingUseCase objects for Dagger from two providers, one for
 * DeviceRepository and one for DeviceRepositoryRx. get() resolves both and hands them to
 * newInstance.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.device.DeviceRepository;
import com.vallelix.storage.repository.device.DeviceRepositoryRx;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePushNotificationSettingUseCase_Factory implements Factory<ChangePushNotificationSettingUseCase> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<DeviceRepositoryRx> deviceRepositoryRxProvider;

  public ChangePushNotificationSettingUseCase_Factory(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DeviceRepositoryRx> deviceRepositoryRxProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.deviceRepositoryRxProvider = deviceRepositoryRxProvider;
  }

  @Override
  public ChangePushNotificationSettingUseCase get() {
    // Each call resolves both providers anew and in constructor order; the factory keeps no built
    // instance.
    return newInstance(deviceRepositoryProvider.get(), deviceRepositoryRxProvider.get());
  }

  /**
   * Only stores the providers; resolution waits for get().
   */
  public static ChangePushNotificationSettingUseCase_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DeviceRepositoryRx> deviceRepositoryRxProvider) {
    return new ChangePushNotificationSettingUseCase_Factory(deviceRepositoryProvider, deviceRepositoryRxProvider);
  }

  /**
   * Direct construction path when both repositories are already at hand, bypassing the providers.
   */
  public static ChangePushNotificationSettingUseCase newInstance(
      DeviceRepository deviceRepository, DeviceRepositoryRx deviceRepositoryRx) {
    return new ChangePushNotificationSettingUseCase(deviceRepository, deviceRepositoryRx);
  }
}
