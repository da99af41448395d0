/*
 * Produces the VallelixService by handing an OkHttpClient, Gson and Environment to
 * NetworkModule.provideVallelixService. The factory keeps only the module and the three providers,
 * so they control whether objects are reused. A null from the module raises a NullPointerException
 * instead of being injected.
 */
package com.vallelix.dagger.modules;

import com.google.gson.Gson;
import com.vallelix.Environment;
import com.vallelix.api.webservice.VallelixService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds VallelixService from the shared OkHttpClient, Gson and Environment; each get() resolves
 * all three again.
 */
public final class NetworkModule_ProvideVallelixServiceFactory implements Provider<VallelixService> {
  private final NetworkModule module;

  /**
   * Stored as providers, so building this factory creates no client, Gson or Environment.
   */
  private final javax.inject.Provider<OkHttpClient> clientProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<Environment> environmentProvider;

  public NetworkModule_ProvideVallelixServiceFactory(NetworkModule module,
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<Environment> environmentProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public VallelixService get() {
    // Java's left-to-right evaluation resolves the client before Gson and the Environment; a
    // failure in any of them propagates out of get().
    return provideVallelixService(module, clientProvider.get(), gsonProvider.get(), environmentProvider.get());
  }

  public static NetworkModule_ProvideVallelixServiceFactory create(NetworkModule module,
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<Environment> environmentProvider) {
    return new NetworkModule_ProvideVallelixServiceFactory(module, clientProvider, gsonProvider, environmentProvider);
  }

  /**
   * Static form for callers that already hold the three values.
   */
  public static VallelixService provideVallelixService(NetworkModule module, OkHttpClient client,
      Gson gson, Environment environment) {
    return Preconditions.checkNotNullFromProvides(module.provideVallelixService(client, gson, environment));
  }
}
