/*
 * Supplies a TimelineService to Dagger by asking NetworkModule to build it from an OkHttpClient, a
 * Gson and an Environment. The constructor and create() only store the module and the three
 * providers, so nothing is resolved until get() runs. get() then pulls one value from each
 * provider and hands them to the static provideTimelineService, which calls the module and rejects
 * a null result.
 */
package com.vallelix.dagger.modules;

import com.google.gson.Gson;
import com.vallelix.Environment;
import com.vallelix.api.webservice.TimelineService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideTimelineServiceFactory implements Provider<TimelineService> {
  /**
   * The module whose provideTimelineService does the building; the static helper takes it as an
   * explicit argument.
   */
  private final NetworkModule module;

  private final javax.inject.Provider<OkHttpClient> clientProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<Environment> environmentProvider;

  public NetworkModule_ProvideTimelineServiceFactory(NetworkModule module,
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<Environment> environmentProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public TimelineService get() {
    // Java evaluates arguments left to right, so the client, Gson and Environment providers are
    // queried in that order. Nothing is cached here, so each call builds through the module again.
    return provideTimelineService(module, clientProvider.get(), gsonProvider.get(), environmentProvider.get());
  }

  public static NetworkModule_ProvideTimelineServiceFactory create(NetworkModule module,
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<Environment> environmentProvider) {
    return new NetworkModule_ProvideTimelineServiceFactory(module, clientProvider, gsonProvider, environmentProvider);
  }

  public static TimelineService provideTimelineService(NetworkModule module, OkHttpClient client,
      Gson gson, Environment environment) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, instead
    // of passing null on.
    return Preconditions.checkNotNullFromProvides(module.provideTimelineService(client, gson, environment));
  }
}
