/*
 * Fills the dependency fields of a TasksFragment instance. The constructor, or create, stores four
 * providers. injectMembers then pulls one value from each provider and hands it to a static setter
 * that assigns the fragment's field directly. The static setters can also be called on their own
 * to set a single field.
 */
package com.vallelix.feature.tasks.home;

import com.vallelix.dagger.MainDispatcher;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.usecase.ListenForTaskUpdatesUseCase;
import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TasksFragment_MembersInjector implements MembersInjector<TasksFragment> {
  /**
   * Each provider is queried once per injectMembers call, so whether a fragment gets a shared or a
   * new object depends on how the provider itself is bound.
   */
  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<ListenForTaskUpdatesUseCase> listenForTaskUpdatesUseCaseProvider;

  private final Provider<FeatureToggleRepositoryCo> toggleRepositoryProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public TasksFragment_MembersInjector(
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<ListenForTaskUpdatesUseCase> listenForTaskUpdatesUseCaseProvider,
      Provider<FeatureToggleRepositoryCo> toggleRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.listenForTaskUpdatesUseCaseProvider = listenForTaskUpdatesUseCaseProvider;
    this.toggleRepositoryProvider = toggleRepositoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  public static MembersInjector<TasksFragment> create(
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<ListenForTaskUpdatesUseCase> listenForTaskUpdatesUseCaseProvider,
      Provider<FeatureToggleRepositoryCo> toggleRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new TasksFragment_MembersInjector(analyticsWrapperProvider, listenForTaskUpdatesUseCaseProvider, toggleRepositoryProvider, mainDispatcherProvider);
  }

  @Override
  public void injectMembers(TasksFragment instance) {
    // Fields are assigned in a fixed order, but no setter reads another field, so the order
    // carries no dependency; a provider that throws leaves the fields before it already set.
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
    injectListenForTaskUpdatesUseCase(instance, listenForTaskUpdatesUseCaseProvider.get());
    injectToggleRepository(instance, toggleRepositoryProvider.get());
    injectMainDispatcher(instance, mainDispatcherProvider.get());
  }

  public static void injectAnalyticsWrapper(TasksFragment instance,
      AnalyticsWrapper analyticsWrapper) {
    // Direct assignment means the fragment's field must not be private; making it private breaks
    // this line at compile time.
    instance.analyticsWrapper = analyticsWrapper;
  }

  public static void injectListenForTaskUpdatesUseCase(TasksFragment instance,
      ListenForTaskUpdatesUseCase listenForTaskUpdatesUseCase) {
    instance.listenForTaskUpdatesUseCase = listenForTaskUpdatesUseCase;
  }

  public static void injectToggleRepository(TasksFragment instance,
      FeatureToggleRepositoryCo toggleRepository) {
    instance.toggleRepository = toggleRepository;
  }

  /**
   * The qualifier ties this setter to the main-dispatcher binding, so the provider handed in must
   * supply that dispatcher rather than any other CoroutineDispatcher.
   */
  @MainDispatcher
  public static void injectMainDispatcher(TasksFragment instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }
}
