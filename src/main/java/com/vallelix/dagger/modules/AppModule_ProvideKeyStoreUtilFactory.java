/*
 * Builds a KeyStoreUtil from the application Context and SharedPreferences. get() takes both
 * values from their providers and passes them to AppModule.provideKeyStoreUtil, so this class
 * keeps no instance of its own, and any reuse depends on the providers and module it was given. A
 * null result from the module raises a NullPointerException.
 */
package com.vallelix.dagger.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallelix.util.KeyStoreUtil;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideKeyStoreUtilFactory implements Provider<KeyStoreUtil> {
  private final AppModule module;

  private final javax.inject.Provider<Context> applicationContextProvider;

  private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideKeyStoreUtilFactory(AppModule module,
      javax.inject.Provider<Context> applicationContextProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public KeyStoreUtil get() {
    // Java evaluates arguments left to right, so on each call the Context provider is asked before
    // the SharedPreferences provider.
    return provideKeyStoreUtil(module, applicationContextProvider.get(), sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideKeyStoreUtilFactory create(AppModule module,
      javax.inject.Provider<Context> applicationContextProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideKeyStoreUtilFactory(module, applicationContextProvider, sharedPreferencesProvider);
  }

  public static KeyStoreUtil provideKeyStoreUtil(AppModule module, Context context,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(module.provideKeyStoreUtil(context, sharedPreferences));
  }
}
