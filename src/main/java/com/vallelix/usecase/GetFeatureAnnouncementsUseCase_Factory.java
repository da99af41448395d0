/*
 * Lets Dagger obtain GetFeatureAnnouncementsUseCase through its Factory interface, holding a
 * provider for the announcement repository and one for AnnouncementsService. get() fetches both at
 * call time and hands them to newInstance, which constructs a new use case each time. create only
 * wraps the providers. newInstance lets code that already has both dependencies build the use case
 * without providers.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.AnnouncementsService;
import com.vallelix.storage.repository.FeatureAnnouncementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFeatureAnnouncementsUseCase_Factory implements Factory<GetFeatureAnnouncementsUseCase> {
  private final Provider<FeatureAnnouncementRepository> announcementRepositoryProvider;

  private final Provider<AnnouncementsService> announcementsServiceProvider;

  public GetFeatureAnnouncementsUseCase_Factory(
      Provider<FeatureAnnouncementRepository> announcementRepositoryProvider,
      Provider<AnnouncementsService> announcementsServiceProvider) {
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    this.announcementsServiceProvider = announcementsServiceProvider;
  }

  @Override
  public GetFeatureAnnouncementsUseCase get() {
    // The argument order, repository then service, must match the use case constructor.
    return newInstance(announcementRepositoryProvider.get(), announcementsServiceProvider.get());
  }

  public static GetFeatureAnnouncementsUseCase_Factory create(
      Provider<FeatureAnnouncementRepository> announcementRepositoryProvider,
      Provider<AnnouncementsService> announcementsServiceProvider) {
    return new GetFeatureAnnouncementsUseCase_Factory(announcementRepositoryProvider, announcementsServiceProvider);
  }

  public static GetFeatureAnnouncementsUseCase newInstance(
      FeatureAnnouncementRepository announcementRepository, AnnouncementsService announcementsService) {
    return new GetFeatureAnnouncementsUseCase(announcementRepository, announcementsService);
  }
}
