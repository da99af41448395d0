/*
 * Produces the VallelixServiceCo for the graph. get() queries the client, Gson and Environment
 * providers in that order and passes the results to NetworkModule.provideVallelixServiceCo. The
 * factory holds only the module and those providers, never the built service, so they decide
 * whether it is reused. A null service is rejected with a NullPointerException.
 */
package com.vallelix.dagger.modules;

import com.google.gson.Gson;
import com.vallelix.Environment;
import com.vallelix.api.webservice.VallelixServiceCo;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds VallelixServiceCo from the same client, Gson and Environment as the other services, so it
 * shares their headers and authentication.
 */
public final class NetworkModule_ProvideVallelixServiceCoFactory implements Provider<VallelixServiceCo> {
  private final NetworkModule module;

  /**
   * These are providers rather than instances, so the OkHttpClient and its own dependencies are
   * not built until the first get().
   */
  private final javax.inject.Provider<OkHttpClient> clientProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<Environment> environmentProvider;

  public NetworkModule_ProvideVallelixServiceCoFactory(NetworkModule module,
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<Environment> environmentProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public VallelixServiceCo get() {
    // An exception from any provider leaves get() before the module is called.
    return provideVallelixServiceCo(module, clientProvider.get(), gsonProvider.get(), environmentProvider.get());
  }

  public static NetworkModule_ProvideVallelixServiceCoFactory create(NetworkModule module,
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<Environment> environmentProvider) {
    return new NetworkModule_ProvideVallelixServiceCoFactory(module, clientProvider, gsonProvider, environmentProvider);
  }

  /**
   * Lets callers that hold all three values build the service without a factory object.
   */
  public static VallelixServiceCo provideVallelixServiceCo(NetworkModule module, OkHttpClient client,
      Gson gson, Environment environment) {
    return Preconditions.checkNotNullFromProvides(module.provideVallelixServiceCo(client, gson, environment));
  }
}
