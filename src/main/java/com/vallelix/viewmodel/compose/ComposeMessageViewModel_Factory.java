/*
 * Builds a ComposeMessageViewModel from six dependencies. The constructor or create stores the
 * providers, get resolves them left to right, and newInstance passes the values to the view
 * model's constructor. The interactor arrives through its own provider, so how it is built is
 * decided by whatever binding supplies that provider.
 */
package com.vallelix.viewmodel.compose;

import com.vallelix.ui.models.mappers.AttachmentUiMappers;
import com.vallelix.ui.models.mappers.CommonMappers;
import com.vallelix.usecase.StringProvider;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class ComposeMessageViewModel_Factory implements Factory<ComposeMessageViewModel> {
  private final Provider<ComposeMessageInteractor> interactorProvider;

  /**
   * The UI and computation schedulers share the Scheduler type and are told apart only by their
   * position, second and third, in every parameter list. Swapping them compiles silently.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  private final Provider<CommonMappers> commonMappersProvider;

  /**
   * Holds a Provider<StringProvider> despite its name; calling get on it yields the StringProvider
   * passed as the fifth argument.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<AttachmentUiMappers> attachmentUiMappersProvider;

  public ComposeMessageViewModel_Factory(Provider<ComposeMessageInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<CommonMappers> commonMappersProvider, Provider<StringProvider> stringProvider,
      Provider<AttachmentUiMappers> attachmentUiMappersProvider) {
    this.interactorProvider = interactorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.commonMappersProvider = commonMappersProvider;
    this.stringProvider = stringProvider;
    this.attachmentUiMappersProvider = attachmentUiMappersProvider;
  }

  /**
   * Each call builds a new view model, since nothing here caches it. A provider that throws stops
   * the remaining ones from being resolved.
   */
  @Override
  public ComposeMessageViewModel get() {
    return newInstance(interactorProvider.get(), uiSchedulerProvider.get(), computationSchedulerProvider.get(), commonMappersProvider.get(), stringProvider.get(), attachmentUiMappersProvider.get());
  }

  public static ComposeMessageViewModel_Factory create(
      Provider<ComposeMessageInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<CommonMappers> commonMappersProvider, Provider<StringProvider> stringProvider,
      Provider<AttachmentUiMappers> attachmentUiMappersProvider) {
    return new ComposeMessageViewModel_Factory(interactorProvider, uiSchedulerProvider, computationSchedulerProvider, commonMappersProvider, stringProvider, attachmentUiMappersProvider);
  }

  public static ComposeMessageViewModel newInstance(final ComposeMessageInteractor interactor,
      final Scheduler uiScheduler,
      final Scheduler computationScheduler, final CommonMappers commonMappers,
      final StringProvider stringProvider, final AttachmentUiMappers attachmentUiMappers) {
    return new ComposeMessageViewModel(interactor, uiScheduler, computationScheduler, commonMappers, stringProvider, attachmentUiMappers);
  }
}
