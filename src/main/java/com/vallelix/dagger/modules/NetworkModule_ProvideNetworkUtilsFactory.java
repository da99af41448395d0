/*
 * Creates NetworkUtils from the application Context and a BuildConfigWrapper. get() resolves the
 * Context first and the wrapper second, then passes both to NetworkModule.provideNetworkUtils. The
 * module is rejected with a NullPointerException if it returns null.
 */
package com.vallelix.dagger.modules;

import android.content.Context;

import com.vallelix.util.BuildConfigWrapper;
import com.vallelix.util.NetworkUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideNetworkUtilsFactory implements Provider<NetworkUtils> {
  private final NetworkModule module;

  private final javax.inject.Provider<Context> applicationContextProvider;

  /**
   * Queried on every get(), so this class keeps no copy of the wrapper.
   */
  private final javax.inject.Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  public NetworkModule_ProvideNetworkUtilsFactory(NetworkModule module,
      javax.inject.Provider<Context> applicationContextProvider,
      javax.inject.Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.buildConfigWrapperProvider = buildConfigWrapperProvider;
  }

  @Override
  public NetworkUtils get() {
    return provideNetworkUtils(module, applicationContextProvider.get(), buildConfigWrapperProvider.get());
  }

  public static NetworkModule_ProvideNetworkUtilsFactory create(NetworkModule module,
      javax.inject.Provider<Context> applicationContextProvider,
      javax.inject.Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    return new NetworkModule_ProvideNetworkUtilsFactory(module, applicationContextProvider, buildConfigWrapperProvider);
  }

  /**
   * Lets code that already holds a module and both values build NetworkUtils without a factory,
   * with the same null check.
   */
  public static NetworkUtils provideNetworkUtils(NetworkModule module, Context context,
      BuildConfigWrapper buildConfigWrapper) {
    return Preconditions.checkNotNullFromProvides(module.provideNetworkUtils(context, buildConfigWrapper));
  }
}
