/*
 * Builds the FileService from an OkHttpClient, Gson and Environment. Each get() resolves the three
 * dependencies through their providers, in that order, and hands them to
 * NetworkModule.provideFileService. The factory stores only the module and the providers, so
 * whether each call returns a new service depends on them. A null result raises a
 * NullPointerException.
 */
package com.vallelix.dagger.modules;

import com.google.gson.Gson;
import com.vallelix.Environment;
import com.vallelix.api.webservice.FileService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideFileServiceFactory implements Provider<FileService> {
  private final NetworkModule module;

  /**
   * Providers are kept instead of values, so the client, Gson and Environment are not resolved
   * until get() is first called.
   */
  private final javax.inject.Provider<OkHttpClient> clientProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<Environment> environmentProvider;

  public NetworkModule_ProvideFileServiceFactory(NetworkModule module,
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<Environment> environmentProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public FileService get() {
    return provideFileService(module, clientProvider.get(), gsonProvider.get(), environmentProvider.get());
  }

  public static NetworkModule_ProvideFileServiceFactory create(NetworkModule module,
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<Environment> environmentProvider) {
    return new NetworkModule_ProvideFileServiceFactory(module, clientProvider, gsonProvider, environmentProvider);
  }

  public static FileService provideFileService(NetworkModule module, OkHttpClient client, Gson gson,
      Environment environment) {
    return Preconditions.checkNotNullFromProvides(module.provideFileService(client, gson, environment));
  }
}
