/*
 * Supplies GetGroupOptionsUseCase to Dagger through its Factory interface, built from a
 * GroupRepository provider and a GetGroupTypesUseCase provider. Each get() pulls one value from
 * each provider and constructs a new use case through newInstance. create wraps the providers, and
 * newInstance builds directly from existing objects.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.GroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetGroupOptionsUseCase_Factory implements Factory<GetGroupOptionsUseCase> {
  private final Provider<GroupRepository> groupRepositoryProvider;

  // The nested use case comes from its own provider, so its lifetime is decided wherever that
  // provider is bound.
  private final Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider;

  public GetGroupOptionsUseCase_Factory(Provider<GroupRepository> groupRepositoryProvider,
      Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider) {
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.getGroupTypesUseCaseProvider = getGroupTypesUseCaseProvider;
  }

  @Override
  public GetGroupOptionsUseCase get() {
    return newInstance(groupRepositoryProvider.get(), getGroupTypesUseCaseProvider.get());
  }

  public static GetGroupOptionsUseCase_Factory create(
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider) {
    return new GetGroupOptionsUseCase_Factory(groupRepositoryProvider, getGroupTypesUseCaseProvider);
  }

  public static GetGroupOptionsUseCase newInstance(GroupRepository groupRepository,
      GetGroupTypesUseCase getGroupTypesUseCase) {
    return new GetGroupOptionsUseCase(groupRepository, getGroupTypesUseCase);
  }
}
