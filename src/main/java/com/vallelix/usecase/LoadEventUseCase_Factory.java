/*
 * Lets Dagger build LoadEventUseCase through its Factory interface from three providers: an
 * IDBHandler, a MessageDetailEmbedProvider and a MessageService. get() pulls one value from each
 * at call time and passes them to newInstance, which calls the constructor, so every get() returns
 * a new use case. create wraps existing providers. newInstance builds from objects the caller
 * already holds.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.MessageService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.message.MessageDetailEmbedProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoadEventUseCase_Factory implements Factory<LoadEventUseCase> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<MessageDetailEmbedProvider> messageEmbedProvider;

  private final Provider<MessageService> messageServiceProvider;

  public LoadEventUseCase_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<MessageDetailEmbedProvider> messageEmbedProvider,
      Provider<MessageService> messageServiceProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.messageEmbedProvider = messageEmbedProvider;
    this.messageServiceProvider = messageServiceProvider;
  }

  @Override
  public LoadEventUseCase get() {
    // The order, database handler, embed provider, service, must match the constructor's parameter
    // order.
    return newInstance(dbHandlerProvider.get(), messageEmbedProvider.get(), messageServiceProvider.get());
  }

  public static LoadEventUseCase_Factory create(Provider<IDBHandler> dbHandlerProvider,
      Provider<MessageDetailEmbedProvider> messageEmbedProvider,
      Provider<MessageService> messageServiceProvider) {
    return new LoadEventUseCase_Factory(dbHandlerProvider, messageEmbedProvider, messageServiceProvider);
  }

  public static LoadEventUseCase newInstance(IDBHandler dbHandler,
      MessageDetailEmbedProvider messageEmbedProvider, MessageService messageService) {
    return new LoadEventUseCase(dbHandler, messageEmbedProvider, messageService);
  }
}
