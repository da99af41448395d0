/*
 * Creates NewFeaturesInteractor instances from four Providers: the announcements use case, the
 * announcement repository, an IO Scheduler and a timer Scheduler. get() resolves each provider
 * once per call and forwards the results to the static newInstance, which calls the interactor's
 * constructor with them in the same order. create only wraps this class's constructor, for callers
 * that use a static factory method.
 */
package com.vallelix.ui.activities.featureannouncements.newfeatures;

import com.vallelix.storage.repository.FeatureAnnouncementRepository;
import com.vallelix.usecase.GetFeatureAnnouncementsUseCase;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class NewFeaturesInteractor_Factory implements Factory<NewFeaturesInteractor> {
  private final Provider<GetFeatureAnnouncementsUseCase> getFeatureAnnouncementsUseCaseProvider;

  private final Provider<FeatureAnnouncementRepository> announcementsRepositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * This has the same Scheduler type as ioSchedulerProvider, so the two are told apart only by
   * their position in the constructors, in get() and in newInstance.
   */
  private final Provider<Scheduler> timerSchedulerProvider;

  public NewFeaturesInteractor_Factory(
      Provider<GetFeatureAnnouncementsUseCase> getFeatureAnnouncementsUseCaseProvider,
      Provider<FeatureAnnouncementRepository> announcementsRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> timerSchedulerProvider) {
    this.getFeatureAnnouncementsUseCaseProvider = getFeatureAnnouncementsUseCaseProvider;
    this.announcementsRepositoryProvider = announcementsRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.timerSchedulerProvider = timerSchedulerProvider;
  }

  @Override
  public NewFeaturesInteractor get() {
    // Arguments are evaluated left to right, use case first. If any provider's get() throws, no
    // interactor is constructed.
    return newInstance(getFeatureAnnouncementsUseCaseProvider.get(), announcementsRepositoryProvider.get(), ioSchedulerProvider.get(), timerSchedulerProvider.get());
  }

  public static NewFeaturesInteractor_Factory create(
      Provider<GetFeatureAnnouncementsUseCase> getFeatureAnnouncementsUseCaseProvider,
      Provider<FeatureAnnouncementRepository> announcementsRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> timerSchedulerProvider) {
    return new NewFeaturesInteractor_Factory(getFeatureAnnouncementsUseCaseProvider, announcementsRepositoryProvider, ioSchedulerProvider, timerSchedulerProvider);
  }

  public static NewFeaturesInteractor newInstance(
      GetFeatureAnnouncementsUseCase getFeatureAnnouncementsUseCase,
      FeatureAnnouncementRepository announcementsRepository, Scheduler ioScheduler,
      Scheduler timerScheduler) {
    return new NewFeaturesInteractor(getFeatureAnnouncementsUseCase, announcementsRepository, ioScheduler, timerScheduler);
  }
}
