/*
 * Builds DndViewModel instances from five Providers, one for each constructor argument. get()
 * resolves every provider at call time and passes the results to newInstance, which is the only
 * place the constructor is called, while create wraps a set of providers in a new factory. The
 * factory keeps nothing but its providers, so each get() returns a new view model.
 */
package com.vallelix.ui.fragments.settings.dnd;

import com.vallelix.service.DndService;
import com.vallelix.storage.repository.user.UserRepository;
import com.vallelix.usecase.DndStatusUseCase;
import com.vallelix.usecase.GetUserUseCase;
import com.vallelix.usecase.TimezoneUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DndViewModel_Factory implements Factory<DndViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DndStatusUseCase> dndUseCaseProvider;

  private final Provider<TimezoneUseCase> timezoneUseCaseProvider;

  private final Provider<GetUserUseCase> userUseCaseProvider;

  private final Provider<DndService> dndServiceProvider;

  public DndViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<DndStatusUseCase> dndUseCaseProvider,
      Provider<TimezoneUseCase> timezoneUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider, Provider<DndService> dndServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.dndUseCaseProvider = dndUseCaseProvider;
    this.timezoneUseCaseProvider = timezoneUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.dndServiceProvider = dndServiceProvider;
  }

  @Override
  public DndViewModel get() {
    // Providers are resolved in constructor order; if one of them throws, construction stops
    // before the view model exists and the later providers are not called.
    return newInstance(userRepositoryProvider.get(), dndUseCaseProvider.get(), timezoneUseCaseProvider.get(), userUseCaseProvider.get(), dndServiceProvider.get());
  }

  public static DndViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<DndStatusUseCase> dndUseCaseProvider,
      Provider<TimezoneUseCase> timezoneUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider, Provider<DndService> dndServiceProvider) {
    return new DndViewModel_Factory(userRepositoryProvider, dndUseCaseProvider, timezoneUseCaseProvider, userUseCaseProvider, dndServiceProvider);
  }

  /**
   * The parameter order here must match the DndViewModel constructor exactly; all five types
   * differ, so a mismatch fails to compile rather than silently swapping values.
   */
  public static DndViewModel newInstance(UserRepository userRepository,
      DndStatusUseCase dndUseCase, TimezoneUseCase timezoneUseCase, GetUserUseCase userUseCase,
      DndService dndService) {
    return new DndViewModel(userRepository, dndUseCase, timezoneUseCase, userUseCase, dndService);
  }
}
