/*
 * Produces PrivacyStatementPresenter instances from four Providers: a use case that fetches the
 * privacy statement, one that accepts it, a StringProvider and SharedStorageUtils. get() resolves
 * all four on every call and passes them to newInstance, which calls the presenter's constructor
 * in the same order. create wraps this class's constructor. newInstance can also be called with
 * ready-made dependencies, which skips the providers.
 */
package com.vallelix.ui.activities.legaldocuments;

import com.vallelix.usecase.AcceptPrivacyStatementUseCase;
import com.vallelix.usecase.GetPrivacyStatementUseCase;
import com.vallelix.usecase.StringProvider;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyStatementPresenter_Factory implements Factory<PrivacyStatementPresenter> {
  private final Provider<GetPrivacyStatementUseCase> getPrivacyStatementUseCaseProvider;

  private final Provider<AcceptPrivacyStatementUseCase> acceptPrivacyStatementUseCaseProvider;

  /**
   * Despite its name, this holds a Provider of StringProvider, and get() yields the
   * StringProvider.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public PrivacyStatementPresenter_Factory(
      Provider<GetPrivacyStatementUseCase> getPrivacyStatementUseCaseProvider,
      Provider<AcceptPrivacyStatementUseCase> acceptPrivacyStatementUseCaseProvider,
      Provider<StringProvider> stringProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.getPrivacyStatementUseCaseProvider = getPrivacyStatementUseCaseProvider;
    this.acceptPrivacyStatementUseCaseProvider = acceptPrivacyStatementUseCaseProvider;
    this.stringProvider = stringProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  @Override
  public PrivacyStatementPresenter get() {
    // Arguments are evaluated left to right: the get-statement use case, then the accept use case,
    // then StringProvider, then SharedStorageUtils. If any provider throws, no presenter is built.
    return newInstance(getPrivacyStatementUseCaseProvider.get(), acceptPrivacyStatementUseCaseProvider.get(), stringProvider.get(), sharedStorageUtilsProvider.get());
  }

  public static PrivacyStatementPresenter_Factory create(
      Provider<GetPrivacyStatementUseCase> getPrivacyStatementUseCaseProvider,
      Provider<AcceptPrivacyStatementUseCase> acceptPrivacyStatementUseCaseProvider,
      Provider<StringProvider> stringProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new PrivacyStatementPresenter_Factory(getPrivacyStatementUseCaseProvider, acceptPrivacyStatementUseCaseProvider, stringProvider, sharedStorageUtilsProvider);
  }

  public static PrivacyStatementPresenter newInstance(
      GetPrivacyStatementUseCase getPrivacyStatementUseCase,
      AcceptPrivacyStatementUseCase acceptPrivacyStatementUseCase, StringProvider stringProvider,
      SharedStorageUtils sharedStorageUtils) {
    // This parameter order must stay aligned with the presenter's constructor.
    return new PrivacyStatementPresenter(getPrivacyStatementUseCase, acceptPrivacyStatementUseCase, stringProvider, sharedStorageUtils);
  }
}
