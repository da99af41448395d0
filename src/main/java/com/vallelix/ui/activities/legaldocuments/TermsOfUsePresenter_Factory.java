/*
 * Supplies TermsOfUsePresenter instances from Providers of the use cases that fetch and accept the
 * terms and conditions, plus a StringProvider. get() resolves the three providers on each call and
 * forwards them to newInstance, which calls the presenter's constructor. create is a static
 * wrapper around this class's constructor.
 */
package com.vallelix.ui.activities.legaldocuments;

import com.vallelix.usecase.AcceptTermsAndConditionsUseCase;
import com.vallelix.usecase.GetTermsAndConditionsUseCase;
import com.vallelix.usecase.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsOfUsePresenter_Factory implements Factory<TermsOfUsePresenter> {
  private final Provider<GetTermsAndConditionsUseCase> getTermsUseCaseProvider;

  private final Provider<AcceptTermsAndConditionsUseCase> acceptTermsUseCaseProvider;

  /**
   * Despite its name, this is a Provider of StringProvider, and its binding decides whether each
   * get() returns a new or a shared instance.
   */
  private final Provider<StringProvider> stringProvider;

  public TermsOfUsePresenter_Factory(Provider<GetTermsAndConditionsUseCase> getTermsUseCaseProvider,
      Provider<AcceptTermsAndConditionsUseCase> acceptTermsUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.getTermsUseCaseProvider = getTermsUseCaseProvider;
    this.acceptTermsUseCaseProvider = acceptTermsUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public TermsOfUsePresenter get() {
    // Order matters here: the fetch use case, then the accept use case, then StringProvider,
    // matching newInstance's parameters.
    return newInstance(getTermsUseCaseProvider.get(), acceptTermsUseCaseProvider.get(), stringProvider.get());
  }

  public static TermsOfUsePresenter_Factory create(
      Provider<GetTermsAndConditionsUseCase> getTermsUseCaseProvider,
      Provider<AcceptTermsAndConditionsUseCase> acceptTermsUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    return new TermsOfUsePresenter_Factory(getTermsUseCaseProvider, acceptTermsUseCaseProvider, stringProvider);
  }

  public static TermsOfUsePresenter newInstance(GetTermsAndConditionsUseCase getTermsUseCase,
      AcceptTermsAndConditionsUseCase acceptTermsUseCase, StringProvider stringProvider) {
    return new TermsOfUsePresenter(getTermsUseCase, acceptTermsUseCase, stringProvider);
  }
}
