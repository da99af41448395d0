/*
 * Builds a Retrofit instance from an OkHttpClient, Gson and Environment. get() resolves the
 * client, Gson and Environment in that order and hands them to NetworkModule.provideRetrofitRx.
 * This class stores only the module and the providers, so any caching is up to them. A null
 * Retrofit raises a NullPointerException.
 */
package com.vallelix.dagger.modules;

import com.google.gson.Gson;
import com.vallelix.Environment;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitRxFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final javax.inject.Provider<OkHttpClient> clientProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  /**
   * Like the other two dependencies, the Environment is read only when get() asks for a Retrofit,
   * not when the factory is built.
   */
  private final javax.inject.Provider<Environment> environmentProvider;

  public NetworkModule_ProvideRetrofitRxFactory(NetworkModule module,
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<Environment> environmentProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitRx(module, clientProvider.get(), gsonProvider.get(), environmentProvider.get());
  }

  public static NetworkModule_ProvideRetrofitRxFactory create(NetworkModule module,
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<Environment> environmentProvider) {
    return new NetworkModule_ProvideRetrofitRxFactory(module, clientProvider, gsonProvider, environmentProvider);
  }

  /**
   * Usable without a factory when the three values are already in hand.
   */
  public static Retrofit provideRetrofitRx(NetworkModule module, OkHttpClient client, Gson gson,
      Environment environment) {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofitRx(client, gson, environment));
  }
}
