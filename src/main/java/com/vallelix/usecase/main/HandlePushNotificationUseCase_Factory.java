/*
 * Builds HandlePushNotificationUseCase objects from eight injected providers. The constructor and
 * create only store the providers; no provider is called until get() runs. get() then pulls one
 * value from each provider and passes them, in a fixed order, to newInstance, which calls the use
 * case constructor. newInstance is static, so it also serves callers that already hold all eight
 * dependencies and want no providers at all.
 */
package com.vallelix.usecase.main;

import com.vallelix.service.NavigationService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.message.MessageRepository;
import com.vallelix.usecase.SubmitStatusUseCase;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HandlePushNotificationUseCase_Factory implements Provider<HandlePushNotificationUseCase> {
  private final javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final javax.inject.Provider<MessageRepository> messageRepositoryProvider;

  private final javax.inject.Provider<SubmitStatusUseCase> submitStatusUseCaseProvider;

  private final javax.inject.Provider<NavigationService> navigationServiceProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private final javax.inject.Provider<IDBHandler> dbHandlerProvider;

  private final javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Only stores the eight providers and calls none of them. A provider may therefore be wired here
   * before the object it supplies can be built, as long as it is ready by the first get().
   */
  public HandlePushNotificationUseCase_Factory(
      javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<SubmitStatusUseCase> submitStatusUseCaseProvider,
      javax.inject.Provider<NavigationService> navigationServiceProvider,
      javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<AnalyticsWrapper> analyticsWrapperProvider,
      javax.inject.Provider<IDBHandler> dbHandlerProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.submitStatusUseCaseProvider = submitStatusUseCaseProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public HandlePushNotificationUseCase get() {
    // The providers are called left to right in constructor-parameter order. If one throws, the
    // providers after it are never called and no use case is built. Each call builds a new use
    // case object, even if some providers hand back the same shared instance.
    return newInstance(sharedStorageUtilsProvider.get(), messageRepositoryProvider.get(), submitStatusUseCaseProvider.get(), navigationServiceProvider.get(), loggerProvider.get(), analyticsWrapperProvider.get(), dbHandlerProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order. It builds the factory
   * without calling any provider.
   */
  public static HandlePushNotificationUseCase_Factory create(
      javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<SubmitStatusUseCase> submitStatusUseCaseProvider,
      javax.inject.Provider<NavigationService> navigationServiceProvider,
      javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<AnalyticsWrapper> analyticsWrapperProvider,
      javax.inject.Provider<IDBHandler> dbHandlerProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HandlePushNotificationUseCase_Factory(sharedStorageUtilsProvider, messageRepositoryProvider, submitStatusUseCaseProvider, navigationServiceProvider, loggerProvider, analyticsWrapperProvider, dbHandlerProvider, ioDispatcherProvider);
  }

  /**
   * Builds the use case straight from ready dependencies and bypasses the providers. The parameter
   * order must match the HandlePushNotificationUseCase constructor, ending with the coroutine
   * dispatcher.
   */
  public static HandlePushNotificationUseCase newInstance(SharedStorageUtils sharedStorageUtils,
      MessageRepository messageRepository, SubmitStatusUseCase submitStatusUseCase,
      NavigationService navigationService, Logger logger, AnalyticsWrapper analyticsWrapper,
      IDBHandler dbHandler, CoroutineDispatcher ioDispatcher) {
    return new HandlePushNotificationUseCase(sharedStorageUtils, messageRepository, submitStatusUseCase, navigationService, logger, analyticsWrapper, dbHandler, ioDispatcher);
  }
}
