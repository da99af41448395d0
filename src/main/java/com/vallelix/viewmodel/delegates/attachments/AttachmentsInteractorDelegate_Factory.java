/*
 * Builds AttachmentsInteractorDelegate objects from two injected providers, one for shared storage
 * utilities and one for the file download use case. The constructor and create only keep the
 * providers. get() fetches one value from each and passes them to the static newInstance, which
 * calls the delegate constructor.
 */
package com.vallelix.viewmodel.delegates.attachments;

import com.vallelix.usecase.DownloadFileUseCaseCo;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Provider;

public final class AttachmentsInteractorDelegate_Factory implements Provider<AttachmentsInteractorDelegate> {
  private final javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final javax.inject.Provider<DownloadFileUseCaseCo> downloadFileUseCaseProvider;

  public AttachmentsInteractorDelegate_Factory(
      javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      javax.inject.Provider<DownloadFileUseCaseCo> downloadFileUseCaseProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.downloadFileUseCaseProvider = downloadFileUseCaseProvider;
  }

  @Override
  public AttachmentsInteractorDelegate get() {
    // Storage utilities are fetched before the download use case, matching the constructor's
    // parameter order. Each call returns a new delegate, so any state the delegate keeps is not
    // shared between two get() results.
    return newInstance(sharedStorageUtilsProvider.get(), downloadFileUseCaseProvider.get());
  }

  public static AttachmentsInteractorDelegate_Factory create(
      javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      javax.inject.Provider<DownloadFileUseCaseCo> downloadFileUseCaseProvider) {
    return new AttachmentsInteractorDelegate_Factory(sharedStorageUtilsProvider, downloadFileUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies. No provider is
   * involved.
   */
  public static AttachmentsInteractorDelegate newInstance(
      SharedStorageUtils sharedStorageUtils, DownloadFileUseCaseCo downloadFileUseCase) {
    return new AttachmentsInteractorDelegate(sharedStorageUtils, downloadFileUseCase);
  }
}
