package com.vallelix.receiver;

import com.vallelix.usecase.TimezoneUseCase;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocaleChangeReceiver_MembersInjector implements MembersInjector<LocaleChangeReceiver> {
  private final Provider<TimezoneUseCase> timezoneUseCaseProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public LocaleChangeReceiver_MembersInjector(
      Provider<TimezoneUseCase> timezoneUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.timezoneUseCaseProvider = timezoneUseCaseProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<LocaleChangeReceiver> create(
      Provider<TimezoneUseCase> timezoneUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new LocaleChangeReceiver_MembersInjector(timezoneUseCaseProvider, sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(LocaleChangeReceiver instance) {
    injectTimezoneUseCase(instance, timezoneUseCaseProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  public static void injectTimezoneUseCase(LocaleChangeReceiver instance,
      TimezoneUseCase timezoneUseCase) {
    instance.timezoneUseCase = timezoneUseCase;
  }

  public static void injectSharedStorageUtils(LocaleChangeReceiver instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
