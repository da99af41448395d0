/*
 * Fills five fields of a TaskDetailFragment through Dagger's MembersInjector contract. One
 * Provider per dependency is held, and injectMembers takes one value from each in a fixed order
 * and passes it to a static setter that writes the field. One of the dependencies is a Kotlin
 * CoroutineDispatcher whose setter carries the MainDispatcher annotation.
 */
package com.vallelix.feature.tasks.detail;

import com.vallelix.dagger.MainDispatcher;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import io.noties.markwon.Markwon;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TaskDetailFragment_MembersInjector implements MembersInjector<TaskDetailFragment> {
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  // Typed only as CoroutineDispatcher; which dispatcher it yields is set by the MainDispatcher
  // annotation on its setter, not by the type.
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<Markwon> markwonProvider;

  // Unlike the compose fragment's injector, this one names both the provider and the target field
  // featureToggleRepositoryCo.
  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider;

  // Argument order must match create; the two CoroutineDispatcher and SharedStorageUtils slots are
  // of different types, so the compiler rejects a mix-up.
  public TaskDetailFragment_MembersInjector(Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider, Provider<Markwon> markwonProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.markwonProvider = markwonProvider;
    this.featureToggleRepositoryCoProvider = featureToggleRepositoryCoProvider;
  }

  public static MembersInjector<TaskDetailFragment> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider, Provider<Markwon> markwonProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider) {
    return new TaskDetailFragment_MembersInjector(sharedStorageUtilsProvider, mainDispatcherProvider, analyticsWrapperProvider, markwonProvider, featureToggleRepositoryCoProvider);
  }

  @Override
  public void injectMembers(TaskDetailFragment instance) {
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    // The dispatcher is set second, before analytics, Markwon and the feature-toggle repository; a
    // failure in a later get leaves it set while those stay unset.
    injectMainDispatcher(instance, mainDispatcherProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
    injectMarkwon(instance, markwonProvider.get());
    injectFeatureToggleRepositoryCo(instance, featureToggleRepositoryCoProvider.get());
  }

  public static void injectSharedStorageUtils(TaskDetailFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  // The MainDispatcher annotation on this setter marks the dispatcher it takes, since the type
  // CoroutineDispatcher alone does not say which one.
  @MainDispatcher
  public static void injectMainDispatcher(TaskDetailFragment instance,
      CoroutineDispatcher mainDispatcher) {
    // Stored as given; a null dispatcher would only fail later, when the fragment uses it.
    instance.mainDispatcher = mainDispatcher;
  }

  public static void injectAnalyticsWrapper(TaskDetailFragment instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }

  public static void injectMarkwon(TaskDetailFragment instance, Markwon markwon) {
    // Plain assignment with no check, as for every setter here, so the field must not be private.
    instance.markwon = markwon;
  }

  public static void injectFeatureToggleRepositoryCo(TaskDetailFragment instance,
      FeatureToggleRepositoryCo featureToggleRepositoryCo) {
    instance.featureToggleRepositoryCo = featureToggleRepositoryCo;
  }
}
