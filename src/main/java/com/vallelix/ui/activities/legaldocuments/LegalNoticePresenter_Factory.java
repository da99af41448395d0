/*
 * Builds LegalNoticePresenter instances from a Provider of GetLegalNoticeUseCase and a Provider of
 * StringProvider. get() resolves both, and newInstance passes them, use case first, to the
 * presenter's constructor. create is a static wrapper around this class's constructor.
 */
package com.vallelix.ui.activities.legaldocuments;

import com.vallelix.usecase.GetLegalNoticeUseCase;
import com.vallelix.usecase.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegalNoticePresenter_Factory implements Factory<LegalNoticePresenter> {
  private final Provider<GetLegalNoticeUseCase> getLegalNoticeUseCaseProvider;

  /**
   * Despite its name, this holds a Provider of StringProvider, not a StringProvider itself, so
   * call get() to obtain one.
   */
  private final Provider<StringProvider> stringProvider;

  public LegalNoticePresenter_Factory(Provider<GetLegalNoticeUseCase> getLegalNoticeUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    this.getLegalNoticeUseCaseProvider = getLegalNoticeUseCaseProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public LegalNoticePresenter get() {
    return newInstance(getLegalNoticeUseCaseProvider.get(), stringProvider.get());
  }

  public static LegalNoticePresenter_Factory create(
      Provider<GetLegalNoticeUseCase> getLegalNoticeUseCaseProvider,
      Provider<StringProvider> stringProvider) {
    return new LegalNoticePresenter_Factory(getLegalNoticeUseCaseProvider, stringProvider);
  }

  public static LegalNoticePresenter newInstance(GetLegalNoticeUseCase getLegalNoticeUseCase,
      StringProvider stringProvider) {
    return new LegalNoticePresenter(getLegalNoticeUseCase, stringProvider);
  }
}
