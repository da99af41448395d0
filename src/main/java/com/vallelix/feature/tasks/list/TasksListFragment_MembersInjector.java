/*
 * Sets the four dependency fields of a TasksListFragment. Providers stored at construction are
 * each asked for one value per injectMembers call, and each value goes through a static setter
 * that writes the fragment's field directly. Unlike the tasks home fragment, this one receives
 * SharedStorageUtils instead of a task-update use case.
 */
package com.vallelix.feature.tasks.list;

import com.vallelix.dagger.MainDispatcher;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TasksListFragment_MembersInjector implements MembersInjector<TasksListFragment> {
  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public TasksListFragment_MembersInjector(Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.featureToggleRepositoryCoProvider = featureToggleRepositoryCoProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  public static MembersInjector<TasksListFragment> create(
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    // create just forwards to the public constructor, keeping the provider order: analytics,
    // toggle repository, shared storage, dispatcher.
    return new TasksListFragment_MembersInjector(analyticsWrapperProvider, featureToggleRepositoryCoProvider, sharedStorageUtilsProvider, mainDispatcherProvider);
  }

  @Override
  public void injectMembers(TasksListFragment instance) {
    // A provider that throws stops the sequence partway, leaving earlier fields set and later ones
    // untouched; no setter reads another field, so the order itself matters only in that case.
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
    injectFeatureToggleRepositoryCo(instance, featureToggleRepositoryCoProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectMainDispatcher(instance, mainDispatcherProvider.get());
  }

  public static void injectAnalyticsWrapper(TasksListFragment instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }

  public static void injectFeatureToggleRepositoryCo(TasksListFragment instance,
      FeatureToggleRepositoryCo featureToggleRepositoryCo) {
    instance.featureToggleRepositoryCo = featureToggleRepositoryCo;
  }

  public static void injectSharedStorageUtils(TasksListFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    // Writing the field directly requires it to be visible within this package, so the fragment's
    // field cannot be private.
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  /**
   * This qualifier marks the setter as needing the main-dispatcher binding; a different dispatcher
   * passed in would be stored without any check.
   */
  @MainDispatcher
  public static void injectMainDispatcher(TasksListFragment instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }
}
