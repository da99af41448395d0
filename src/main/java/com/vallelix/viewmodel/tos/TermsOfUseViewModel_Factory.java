/*
 * Supplies TermsOfUseViewModel to Dagger from two providers, one for the terms use case and one
 * for strings. create and the constructor only store the providers. get() resolves both providers
 * and hands the values to newInstance, which calls the constructor.
 */
package com.vallelix.viewmodel.tos;

import com.vallelix.usecase.GetTermsAndConditionsUseCase;
import com.vallelix.usecase.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsOfUseViewModel_Factory implements Factory<TermsOfUseViewModel> {
  private final Provider<GetTermsAndConditionsUseCase> getTermsUseCaseProvider;

  private final Provider<StringProvider> stringProvider;

  public TermsOfUseViewModel_Factory(
      Provider<GetTermsAndConditionsUseCase> getTermsUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.getTermsUseCaseProvider = getTermsUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Every call builds a new view model from whatever the two providers return at that moment.
   */
  @Override
  public TermsOfUseViewModel get() {
    return newInstance(getTermsUseCaseProvider.get(), stringProvider.get());
  }

  public static TermsOfUseViewModel_Factory create(
      Provider<GetTermsAndConditionsUseCase> getTermsUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    return new TermsOfUseViewModel_Factory(getTermsUseCaseProvider, stringProvider);
  }

  public static TermsOfUseViewModel newInstance(GetTermsAndConditionsUseCase getTermsUseCase,
      StringProvider stringProvider) {
    return new TermsOfUseViewModel(getTermsUseCase, stringProvider);
  }
}
