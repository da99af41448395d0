/*
 * Fills six fields of a NewsListFragment: FeatureToggleRepository, SharedStorageUtils,
 * AnalyticsWrapper, ListenForNewsUpdateUseCase, NewsListMapper and MembershipsService. The
 * providers are stored at construction and only queried inside injectMembers, which calls each
 * get() in turn. Each result goes to a public static setter that assigns the fragment's field.
 * Those setters also let callers inject a single dependency without an injector object.
 */
package com.vallelix.feature.news.list;

import com.vallelix.service.MembershipsService;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.usecase.news.ListenForNewsUpdateUseCase;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsListFragment_MembersInjector implements MembersInjector<NewsListFragment> {
  // FeatureToggleRepository is a separate type from the FeatureToggleRepositoryCo that the news
  // activities receive.
  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  // This provider's name does not mirror its type name; the setter injectNewsUpdateUseCase and the
  // target field newsUpdateUseCase use the same shortened naming.
  private final Provider<ListenForNewsUpdateUseCase> newsUpdateUseCaseProvider;

  private final Provider<NewsListMapper> newsListMapperProvider;

  private final Provider<MembershipsService> membershipsServiceProvider;

  // Takes six providers in a fixed order that create repeats; since every type differs, a
  // misordered call fails at compile time rather than at run time.
  public NewsListFragment_MembersInjector(
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<ListenForNewsUpdateUseCase> newsUpdateUseCaseProvider,
      Provider<NewsListMapper> newsListMapperProvider,
      Provider<MembershipsService> membershipsServiceProvider) {
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.newsUpdateUseCaseProvider = newsUpdateUseCaseProvider;
    this.newsListMapperProvider = newsListMapperProvider;
    this.membershipsServiceProvider = membershipsServiceProvider;
  }

  public static MembersInjector<NewsListFragment> create(
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<ListenForNewsUpdateUseCase> newsUpdateUseCaseProvider,
      Provider<NewsListMapper> newsListMapperProvider,
      Provider<MembershipsService> membershipsServiceProvider) {
    return new NewsListFragment_MembersInjector(featureToggleRepositoryProvider, sharedStorageUtilsProvider, analyticsWrapperProvider, newsUpdateUseCaseProvider, newsListMapperProvider, membershipsServiceProvider);
  }

  @Override
  public void injectMembers(NewsListFragment instance) {
    // Assignment follows the field order; a get() that throws leaves the earlier fields set and
    // the later ones, down to membershipsService, unset.
    injectFeatureToggleRepository(instance, featureToggleRepositoryProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
    injectNewsUpdateUseCase(instance, newsUpdateUseCaseProvider.get());
    injectNewsListMapper(instance, newsListMapperProvider.get());
    injectMembershipsService(instance, membershipsServiceProvider.get());
  }

  // Each setter writes straight to the fragment field with no null check, so those fields must
  // stay accessible from this package.
  public static void injectFeatureToggleRepository(NewsListFragment instance,
      FeatureToggleRepository featureToggleRepository) {
    instance.featureToggleRepository = featureToggleRepository;
  }

  public static void injectSharedStorageUtils(NewsListFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectAnalyticsWrapper(NewsListFragment instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }

  public static void injectNewsUpdateUseCase(NewsListFragment instance,
      ListenForNewsUpdateUseCase newsUpdateUseCase) {
    instance.newsUpdateUseCase = newsUpdateUseCase;
  }

  public static void injectNewsListMapper(NewsListFragment instance,
      NewsListMapper newsListMapper) {
    instance.newsListMapper = newsListMapper;
  }

  // Last in the sequence, so this is the first field left unset if any earlier provider fails.
  public static void injectMembershipsService(NewsListFragment instance,
      MembershipsService membershipsService) {
    instance.membershipsService = membershipsService;
  }
}
