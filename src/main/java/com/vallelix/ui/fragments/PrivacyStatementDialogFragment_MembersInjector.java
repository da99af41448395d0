/*
 * Supplies a PrivacyStatementDialogFragment with its privacy-statement acceptance use case and
 * shared storage. Both providers are held from construction and queried in injectMembers, use case
 * first, then storage. Each static inject method assigns one field and nothing else, so the order
 * does not change the result, and either method can be called alone with a value already in hand.
 */
package com.vallelix.ui.fragments;

import com.vallelix.usecase.AcceptPrivacyStatementUseCase;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyStatementDialogFragment_MembersInjector implements MembersInjector<PrivacyStatementDialogFragment> {
  /**
   * Providers rather than values are stored, so neither dependency is created before injectMembers
   * runs.
   */
  private final Provider<AcceptPrivacyStatementUseCase> acceptPrivacyStatementUseCaseProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public PrivacyStatementDialogFragment_MembersInjector(
      Provider<AcceptPrivacyStatementUseCase> acceptPrivacyStatementUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.acceptPrivacyStatementUseCaseProvider = acceptPrivacyStatementUseCaseProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<PrivacyStatementDialogFragment> create(
      Provider<AcceptPrivacyStatementUseCase> acceptPrivacyStatementUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new PrivacyStatementDialogFragment_MembersInjector(acceptPrivacyStatementUseCaseProvider, sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(PrivacyStatementDialogFragment instance) {
    // If the use case provider throws, sharedStorageUtils is never assigned and the fragment is
    // left half-injected.
    injectAcceptPrivacyStatementUseCase(instance, acceptPrivacyStatementUseCaseProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  public static void injectAcceptPrivacyStatementUseCase(
      PrivacyStatementDialogFragment instance,
      AcceptPrivacyStatementUseCase acceptPrivacyStatementUseCase) {
    instance.acceptPrivacyStatementUseCase = acceptPrivacyStatementUseCase;
  }

  /**
   * Assigns the field directly with no null check; a null is stored as is.
   */
  public static void injectSharedStorageUtils(PrivacyStatementDialogFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
