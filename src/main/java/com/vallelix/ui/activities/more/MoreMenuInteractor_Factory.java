/*
 * Builds MoreMenuInteractor objects from thirteen dependency providers. The constructor or create
 * only stores the providers. Each get() call resolves all thirteen in a fixed order and passes the
 * values to newInstance, which calls the interactor's constructor with them in the same positions.
 * Nothing is cached here, so every get() yields a new interactor, while whether its dependencies
 * are shared depends on each provider. The factory is itself a Provider<MoreMenuInteractor>, so it
 * can be passed as the interactorProvider of MoreMenuViewModel_Factory.
 */
package com.vallelix.ui.activities.more;

import com.vallelix.service.MembershipsService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.UserRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.menu.MenuRepository;
import com.vallelix.storage.repository.network.NetworkRepositoryRx;
import com.vallelix.usecase.CheckPermissionsUseCase;
import com.vallelix.usecase.DownloadFileRxUseCase;
import com.vallelix.usecase.FetchAndStoreMenuUseCase;
import com.vallelix.usecase.GetFileUseCase;
import com.vallelix.usecase.ListenForTaskUpdatesUseCase;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class MoreMenuInteractor_Factory implements Factory<MoreMenuInteractor> {
  /**
   * There is one field per constructor parameter of MoreMenuInteractor, each holding an unresolved
   * dependency, listed in the constructor's order.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NetworkRepositoryRx> networkRepositoryRxProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<MembershipsService> membershipsServiceProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<FetchAndStoreMenuUseCase> fetchAndStoreMenuUseCaseProvider;

  private final Provider<FeatureToggleRepository> toggleRepositoryProvider;

  private final Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider;

  private final Provider<DownloadFileRxUseCase> downloadFileRxUseCaseProvider;

  private final Provider<GetFileUseCase> getFileUseCaseProvider;

  /**
   * ioScheduler is the only Scheduler among the dependencies, so its position is clear by type.
   * Any Scheduler supplied here is accepted, and which one the interactor runs on rests entirely
   * on how this provider is bound.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<SharedStorageUtils> storageUtilsProvider;

  private final Provider<ListenForTaskUpdatesUseCase> listenForTaskUpdatesUseCaseProvider;

  /**
   * Providers are stored without being called, so building the factory never touches a repository
   * or service. A null provider fails only when get() reaches it.
   */
  public MoreMenuInteractor_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<NetworkRepositoryRx> networkRepositoryRxProvider,
      Provider<IDBHandler> dbHandlerProvider,
      Provider<MembershipsService> membershipsServiceProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<FetchAndStoreMenuUseCase> fetchAndStoreMenuUseCaseProvider,
      Provider<FeatureToggleRepository> toggleRepositoryProvider,
      Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider,
      Provider<DownloadFileRxUseCase> downloadFileRxUseCaseProvider,
      Provider<GetFileUseCase> getFileUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<SharedStorageUtils> storageUtilsProvider,
      Provider<ListenForTaskUpdatesUseCase> listenForTaskUpdatesUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.networkRepositoryRxProvider = networkRepositoryRxProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.membershipsServiceProvider = membershipsServiceProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.fetchAndStoreMenuUseCaseProvider = fetchAndStoreMenuUseCaseProvider;
    this.toggleRepositoryProvider = toggleRepositoryProvider;
    this.checkPermissionsUseCaseProvider = checkPermissionsUseCaseProvider;
    this.downloadFileRxUseCaseProvider = downloadFileRxUseCaseProvider;
    this.getFileUseCaseProvider = getFileUseCaseProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.storageUtilsProvider = storageUtilsProvider;
    this.listenForTaskUpdatesUseCaseProvider = listenForTaskUpdatesUseCaseProvider;
  }

  @Override
  public MoreMenuInteractor get() {
    // Providers are resolved left to right before the constructor runs. If one throws, no
    // interactor is created, although providers already called may have produced values, such as a
    // fresh repository, that are then dropped.
    return newInstance(userRepositoryProvider.get(), networkRepositoryRxProvider.get(), dbHandlerProvider.get(), membershipsServiceProvider.get(), menuRepositoryProvider.get(), fetchAndStoreMenuUseCaseProvider.get(), toggleRepositoryProvider.get(), checkPermissionsUseCaseProvider.get(), downloadFileRxUseCaseProvider.get(), getFileUseCaseProvider.get(), ioSchedulerProvider.get(), storageUtilsProvider.get(), listenForTaskUpdatesUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static MoreMenuInteractor_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<NetworkRepositoryRx> networkRepositoryRxProvider,
      Provider<IDBHandler> dbHandlerProvider,
      Provider<MembershipsService> membershipsServiceProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<FetchAndStoreMenuUseCase> fetchAndStoreMenuUseCaseProvider,
      Provider<FeatureToggleRepository> toggleRepositoryProvider,
      Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider,
      Provider<DownloadFileRxUseCase> downloadFileRxUseCaseProvider,
      Provider<GetFileUseCase> getFileUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<SharedStorageUtils> storageUtilsProvider,
      Provider<ListenForTaskUpdatesUseCase> listenForTaskUpdatesUseCaseProvider) {
    return new MoreMenuInteractor_Factory(userRepositoryProvider, networkRepositoryRxProvider, dbHandlerProvider, membershipsServiceProvider, menuRepositoryProvider, fetchAndStoreMenuUseCaseProvider, toggleRepositoryProvider, checkPermissionsUseCaseProvider, downloadFileRxUseCaseProvider, getFileUseCaseProvider, ioSchedulerProvider, storageUtilsProvider, listenForTaskUpdatesUseCaseProvider);
  }

  /**
   * Takes values that are already resolved, so an interactor can be built with no providers at
   * all. The argument order here is the one place that ties each value to a constructor position,
   * so a change to MoreMenuInteractor's constructor means changing this call, get() and create
   * together.
   */
  public static MoreMenuInteractor newInstance(UserRepository userRepository,
      NetworkRepositoryRx networkRepositoryRx, IDBHandler dbHandler,
      MembershipsService membershipsService, MenuRepository menuRepository,
      FetchAndStoreMenuUseCase fetchAndStoreMenuUseCase, FeatureToggleRepository toggleRepository,
      CheckPermissionsUseCase checkPermissionsUseCase,
      DownloadFileRxUseCase downloadFileRxUseCase, GetFileUseCase getFileUseCase,
      Scheduler ioScheduler, SharedStorageUtils storageUtils,
      ListenForTaskUpdatesUseCase listenForTaskUpdatesUseCase) {
    return new MoreMenuInteractor(userRepository, networkRepositoryRx, dbHandler, membershipsService, menuRepository, fetchAndStoreMenuUseCase, toggleRepository, checkPermissionsUseCase, downloadFileRxUseCase, getFileUseCase, ioScheduler, storageUtils, listenForTaskUpdatesUseCase);
  }
}
