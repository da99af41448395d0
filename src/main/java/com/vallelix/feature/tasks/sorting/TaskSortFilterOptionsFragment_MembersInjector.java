/*
 * Fills the dependency fields of a TaskSortFilterOptionsFragment. Four providers are kept from
 * construction, and injectMembers reads one value from each and routes it through a static setter
 * that assigns the matching field. The same fragment-side fields appear in TasksListFragment, but
 * here the providers come in a different order, starting with shared storage.
 */
package com.vallelix.feature.tasks.sorting;

import com.vallelix.dagger.MainDispatcher;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TaskSortFilterOptionsFragment_MembersInjector implements MembersInjector<TaskSortFilterOptionsFragment> {
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * Parameter order is shared storage, analytics, toggle repository, dispatcher; since the four
   * Provider types have distinct type arguments, a swapped caller fails to compile rather than
   * misassigning.
   */
  public TaskSortFilterOptionsFragment_MembersInjector(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.featureToggleRepositoryCoProvider = featureToggleRepositoryCoProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  public static MembersInjector<TaskSortFilterOptionsFragment> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new TaskSortFilterOptionsFragment_MembersInjector(sharedStorageUtilsProvider, analyticsWrapperProvider, featureToggleRepositoryCoProvider, mainDispatcherProvider);
  }

  @Override
  public void injectMembers(TaskSortFilterOptionsFragment instance) {
    // Each call asks every provider anew, so injecting a fragment twice replaces all four fields
    // with whatever the providers return the second time.
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
    injectFeatureToggleRepositoryCo(instance, featureToggleRepositoryCoProvider.get());
    injectMainDispatcher(instance, mainDispatcherProvider.get());
  }

  public static void injectSharedStorageUtils(TaskSortFilterOptionsFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    // The field must be reachable from this package for this assignment; a null from the provider
    // is stored as is.
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectAnalyticsWrapper(TaskSortFilterOptionsFragment instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }

  public static void injectFeatureToggleRepositoryCo(TaskSortFilterOptionsFragment instance,
      FeatureToggleRepositoryCo featureToggleRepositoryCo) {
    instance.featureToggleRepositoryCo = featureToggleRepositoryCo;
  }

  /**
   * The qualifier names the main-dispatcher binding this field needs; the setter itself does not
   * check which dispatcher it receives.
   */
  @MainDispatcher
  public static void injectMainDispatcher(TaskSortFilterOptionsFragment instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }
}
