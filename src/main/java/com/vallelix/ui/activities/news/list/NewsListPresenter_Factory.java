/*
 * Builds NewsListPresenter objects for Dagger from nine dependencies: the news list, news detail,
 * network and recipient group use cases, a logger, the feature toggle repository, a
 * NewsListMapper, and IO and UI schedulers. The constructor or create keeps one Provider per
 * dependency. get resolves all nine in constructor order and hands them to newInstance, which
 * calls the presenter's constructor. Each get call therefore builds a new presenter and resolves
 * the whole chain behind the providers again.
 */
package com.vallelix.ui.activities.news.list;

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.usecase.GetNetworkUseCase;
import com.vallelix.usecase.GetNewsDetailUseCase;
import com.vallelix.usecase.GetNewsListUseCase;
import com.vallelix.usecase.InitRecipientGroupsUseCase;
import com.vallelix.util.Logger;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsListPresenter_Factory implements Factory<NewsListPresenter> {
  private final Provider<GetNewsListUseCase> useCaseProvider;

  private final Provider<GetNewsDetailUseCase> detailsUseCaseProvider;

  private final Provider<GetNetworkUseCase> getNetworkUseCaseProvider;

  private final Provider<InitRecipientGroupsUseCase> initRecipientGroupsUseCaseProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  // The mapper arrives as a finished object, and this class never sees how it was made. Changes to
  // the mapper's own dependencies leave this factory untouched.
  private final Provider<NewsListMapper> newsListMapperProvider;

  // The two scheduler providers share the type Provider<Scheduler>. Only their position in the
  // constructor, create and newInstance tells IO from UI. Reordering the parameters in one place
  // but not the others would swap the threads the presenter uses.
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public NewsListPresenter_Factory(Provider<GetNewsListUseCase> useCaseProvider,
      Provider<GetNewsDetailUseCase> detailsUseCaseProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<InitRecipientGroupsUseCase> initRecipientGroupsUseCaseProvider,
      Provider<Logger> loggerProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<NewsListMapper> newsListMapperProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.detailsUseCaseProvider = detailsUseCaseProvider;
    this.getNetworkUseCaseProvider = getNetworkUseCaseProvider;
    this.initRecipientGroupsUseCaseProvider = initRecipientGroupsUseCaseProvider;
    this.loggerProvider = loggerProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.newsListMapperProvider = newsListMapperProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public NewsListPresenter get() {
    // Arguments are resolved left to right. If one provider throws, the providers after it are
    // never asked and no presenter is built.
    return newInstance(useCaseProvider.get(), detailsUseCaseProvider.get(), getNetworkUseCaseProvider.get(), initRecipientGroupsUseCaseProvider.get(), loggerProvider.get(), featureToggleRepositoryProvider.get(), newsListMapperProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static NewsListPresenter_Factory create(Provider<GetNewsListUseCase> useCaseProvider,
      Provider<GetNewsDetailUseCase> detailsUseCaseProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<InitRecipientGroupsUseCase> initRecipientGroupsUseCaseProvider,
      Provider<Logger> loggerProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<NewsListMapper> newsListMapperProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new NewsListPresenter_Factory(useCaseProvider, detailsUseCaseProvider, getNetworkUseCaseProvider, initRecipientGroupsUseCaseProvider, loggerProvider, featureToggleRepositoryProvider, newsListMapperProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static NewsListPresenter newInstance(GetNewsListUseCase useCase,
      GetNewsDetailUseCase detailsUseCase, GetNetworkUseCase getNetworkUseCase,
      InitRecipientGroupsUseCase initRecipientGroupsUseCase, Logger logger,
      FeatureToggleRepository featureToggleRepository, NewsListMapper newsListMapper,
      Scheduler ioScheduler, Scheduler uiScheduler) {
    return new NewsListPresenter(useCase, detailsUseCase, getNetworkUseCase, initRecipientGroupsUseCase, logger, featureToggleRepository, newsListMapper, ioScheduler, uiScheduler);
  }
}
