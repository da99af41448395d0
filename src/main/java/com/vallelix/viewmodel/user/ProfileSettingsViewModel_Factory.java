/*
 * Supplies ProfileSettingsViewModel to Dagger from seven providers. They cover user loading and
 * updating, phone number handling, an email Pattern, a Locale, a Gson instance and a UI Scheduler.
 * create stores the providers without resolving them. get() resolves all seven in constructor
 * order and passes them to newInstance, which calls the constructor.
 */
package com.vallelix.viewmodel.user;

import com.google.gson.Gson;
import com.vallelix.usecase.GetUserUseCase;
import com.vallelix.usecase.UpdateUserProfileUseCase;

import dagger.internal.Factory;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.Locale;
import java.util.regex.Pattern;

import javax.inject.Provider;

public final class ProfileSettingsViewModel_Factory implements Factory<ProfileSettingsViewModel> {
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider;

  private final Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  private final Provider<Pattern> emailPatternProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * This is the only Scheduler this view model receives; unlike the other factories, no second
   * scheduler is injected.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  public ProfileSettingsViewModel_Factory(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider,
      Provider<PhoneNumberUtil> phoneNumberUtilProvider, Provider<Pattern> emailPatternProvider,
      Provider<Locale> localeProvider, Provider<Gson> gsonProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.updateUserProfileUseCaseProvider = updateUserProfileUseCaseProvider;
    this.phoneNumberUtilProvider = phoneNumberUtilProvider;
    this.emailPatternProvider = emailPatternProvider;
    this.localeProvider = localeProvider;
    this.gsonProvider = gsonProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Every call resolves each provider once and returns a new view model. All seven argument types
   * differ, so a reordering against the constructor fails to compile instead of silently mixing
   * values.
   */
  @Override
  public ProfileSettingsViewModel get() {
    return newInstance(getUserUseCaseProvider.get(), updateUserProfileUseCaseProvider.get(), phoneNumberUtilProvider.get(), emailPatternProvider.get(), localeProvider.get(), gsonProvider.get(), uiSchedulerProvider.get());
  }

  public static ProfileSettingsViewModel_Factory create(
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider,
      Provider<PhoneNumberUtil> phoneNumberUtilProvider, Provider<Pattern> emailPatternProvider,
      Provider<Locale> localeProvider, Provider<Gson> gsonProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new ProfileSettingsViewModel_Factory(getUserUseCaseProvider, updateUserProfileUseCaseProvider, phoneNumberUtilProvider, emailPatternProvider, localeProvider, gsonProvider, uiSchedulerProvider);
  }

  /**
   * Takes already resolved dependencies and calls the constructor, so the view model can be built
   * without any Provider. This is the same path get() uses after resolving its providers.
   */
  public static ProfileSettingsViewModel newInstance(GetUserUseCase getUserUseCase,
      UpdateUserProfileUseCase updateUserProfileUseCase, PhoneNumberUtil phoneNumberUtil,
      Pattern emailPattern, Locale locale, Gson gson, Scheduler uiScheduler) {
    return new ProfileSettingsViewModel(getUserUseCase, updateUserProfileUseCase, phoneNumberUtil, emailPattern, locale, gson, uiScheduler);
  }
}
