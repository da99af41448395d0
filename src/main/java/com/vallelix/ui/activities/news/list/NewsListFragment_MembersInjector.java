/*
 * Injects five dependencies into a NewsListFragment: its presenter, membership service, feature
 * toggle repository, shared storage helper and view model factory. The constructor or create
 * stores one Provider for each. injectMembers resolves them one by one in that fixed order and
 * passes each value to a static method that writes the fragment field directly. Nothing is
 * resolved until injectMembers runs.
 */
package com.vallelix.ui.activities.news.list;

import androidx.lifecycle.ViewModelProvider;

import com.vallelix.service.MembershipsService;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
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
  // get is called on every injection, so the fragment's presenter is whatever instance this
  // provider returns at that time, new or shared depending on its binding.
  private final Provider<NewsListPresenter> presenterProvider;

  private final Provider<MembershipsService> membershipsServiceProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  public NewsListFragment_MembersInjector(Provider<NewsListPresenter> presenterProvider,
      Provider<MembershipsService> membershipsServiceProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.membershipsServiceProvider = membershipsServiceProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
  }

  public static MembersInjector<NewsListFragment> create(
      Provider<NewsListPresenter> presenterProvider,
      Provider<MembershipsService> membershipsServiceProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    return new NewsListFragment_MembersInjector(presenterProvider, membershipsServiceProvider, featureToggleRepositoryProvider, sharedStorageUtilsProvider, viewModelsFactoryProvider);
  }

  @Override
  public void injectMembers(NewsListFragment instance) {
    // The order of these calls matters when a provider fails. If a later provider throws, the
    // fields set by earlier calls stay assigned and the remaining fields are left unchanged.
    injectPresenter(instance, presenterProvider.get());
    injectMembershipsService(instance, membershipsServiceProvider.get());
    injectFeatureToggleRepository(instance, featureToggleRepositoryProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
  }

  // These static methods assign the target fields directly rather than through a method on the
  // fragment, so those fields must stay visible in this package.
  public static void injectPresenter(NewsListFragment instance, NewsListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMembershipsService(NewsListFragment instance,
      MembershipsService membershipsService) {
    instance.membershipsService = membershipsService;
  }

  public static void injectFeatureToggleRepository(NewsListFragment instance,
      FeatureToggleRepository featureToggleRepository) {
    instance.featureToggleRepository = featureToggleRepository;
  }

  public static void injectSharedStorageUtils(NewsListFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectViewModelsFactory(NewsListFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }
}
