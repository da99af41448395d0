/*
 * Builds GroupOptionsInteractor instances for Dagger from two dependencies, the IO scheduler and
 * the group options use case. Both are held as providers, and get() resolves them only when an
 * interactor is requested. newInstance is the single construction path, used by get() and open to
 * callers that already hold the dependencies.
 */
package com.vallelix.ui.fragments.options.group;

import com.vallelix.usecase.GetGroupOptionsUseCase;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupOptionsInteractor_Factory implements Factory<GroupOptionsInteractor> {
  // Fields keep providers rather than values, so each get() call resolves the dependencies afresh,
  // subject to how they are scoped.
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<GetGroupOptionsUseCase> getGroupOptionsUseCaseProvider;

  public GroupOptionsInteractor_Factory(Provider<Scheduler> ioSchedulerProvider,
      Provider<GetGroupOptionsUseCase> getGroupOptionsUseCaseProvider) {
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.getGroupOptionsUseCaseProvider = getGroupOptionsUseCaseProvider;
  }

  @Override
  public GroupOptionsInteractor get() {
    // Resolves the scheduler first, then the use case, matching the constructor's parameter order.
    return newInstance(ioSchedulerProvider.get(), getGroupOptionsUseCaseProvider.get());
  }

  // Static creation that does the same as the constructor, for code that builds the graph.
  public static GroupOptionsInteractor_Factory create(Provider<Scheduler> ioSchedulerProvider,
      Provider<GetGroupOptionsUseCase> getGroupOptionsUseCaseProvider) {
    return new GroupOptionsInteractor_Factory(ioSchedulerProvider, getGroupOptionsUseCaseProvider);
  }

  // Constructs directly without providers, so nothing here caches the result.
  public static GroupOptionsInteractor newInstance(Scheduler ioScheduler,
      GetGroupOptionsUseCase getGroupOptionsUseCase) {
    return new GroupOptionsInteractor(ioScheduler, getGroupOptionsUseCase);
  }
}
