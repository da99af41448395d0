/*
 * Turns RepositoryModule.provideMessageRepository into a Dagger Provider. Instances, made by the
 * constructor or create(), keep the module and three providers and resolve none of them until
 * get(). Each get() asks for the service, the IDBHandler and the MessageDetailEmbedProvider in
 * that order. It hands them to the static provideMessageRepository, which calls the module and
 * refuses a null result. No repository is cached here.
 */
package com.vallelix.dagger.modules;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.message.MessageDetailEmbedProvider;
import com.vallelix.storage.repository.message.MessageRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a MessageRepository from a VallelixService, an IDBHandler and a
 * MessageDetailEmbedProvider.
 */
public final class RepositoryModule_ProvideMessageRepositoryFactory implements Provider<MessageRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<VallelixService> serviceProvider;

  private final javax.inject.Provider<IDBHandler> dbHandlerProvider;

  /**
   * Source of the MessageDetailEmbedProvider passed as the module's third argument. Its get() is
   * called anew on every get() of this factory.
   */
  private final javax.inject.Provider<MessageDetailEmbedProvider> embedProvider;

  public RepositoryModule_ProvideMessageRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<VallelixService> serviceProvider,
      javax.inject.Provider<IDBHandler> dbHandlerProvider,
      javax.inject.Provider<MessageDetailEmbedProvider> embedProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.embedProvider = embedProvider;
  }

  @Override
  public MessageRepository get() {
    return provideMessageRepository(module, serviceProvider.get(), dbHandlerProvider.get(), embedProvider.get());
  }

  public static RepositoryModule_ProvideMessageRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<VallelixService> serviceProvider,
      javax.inject.Provider<IDBHandler> dbHandlerProvider,
      javax.inject.Provider<MessageDetailEmbedProvider> embedProvider) {
    return new RepositoryModule_ProvideMessageRepositoryFactory(module, serviceProvider, dbHandlerProvider, embedProvider);
  }

  public static MessageRepository provideMessageRepository(RepositoryModule module,
      VallelixService service, IDBHandler dbHandler, MessageDetailEmbedProvider embedProvider) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideMessageRepository(service, dbHandler, embedProvider));
  }
}
