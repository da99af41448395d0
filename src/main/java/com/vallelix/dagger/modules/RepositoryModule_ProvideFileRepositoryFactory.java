/*
 * Lets Dagger obtain a FileRepository on demand. get() asks the stored providers for a
 * VallelixService and a ContentResolver, in that order, then passes them with the module to the
 * static provideFileRepository. That static method makes the module call and a null check, and it
 * can be used on its own when the arguments are already at hand. Building the factory with the
 * constructor or create() resolves nothing, and no result is cached.
 */
package com.vallelix.dagger.modules;

import android.content.ContentResolver;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.storage.repository.file.FileRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a FileRepository from a VallelixService and an Android ContentResolver via the module.
 */
public final class RepositoryModule_ProvideFileRepositoryFactory implements Provider<FileRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<VallelixService> serviceProvider;

  private final javax.inject.Provider<ContentResolver> contentResolverProvider;

  public RepositoryModule_ProvideFileRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<VallelixService> serviceProvider,
      javax.inject.Provider<ContentResolver> contentResolverProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public FileRepository get() {
    return provideFileRepository(module, serviceProvider.get(), contentResolverProvider.get());
  }

  public static RepositoryModule_ProvideFileRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<VallelixService> serviceProvider,
      javax.inject.Provider<ContentResolver> contentResolverProvider) {
    return new RepositoryModule_ProvideFileRepositoryFactory(module, serviceProvider, contentResolverProvider);
  }

  public static FileRepository provideFileRepository(RepositoryModule module,
      VallelixService service, ContentResolver contentResolver) {
    // A null FileRepository from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideFileRepository(service, contentResolver));
  }
}
