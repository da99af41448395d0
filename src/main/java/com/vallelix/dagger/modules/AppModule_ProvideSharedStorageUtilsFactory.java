/*
 * Creates SharedStorageUtils from SharedPreferences and a KeyStoreUtil. get() resolves both
 * through their providers and hands them to AppModule.provideSharedStorageUtils, so the
 * KeyStoreUtil provider is asked again on every get(). This class holds no result of its own.
 */
package com.vallelix.dagger.modules;

import android.content.SharedPreferences;

import com.vallelix.util.KeyStoreUtil;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideSharedStorageUtilsFactory implements Provider<SharedStorageUtils> {
  private final AppModule module;

  private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Resolved when get() is called, not at construction, so building this factory does not create a
   * KeyStoreUtil.
   */
  private final javax.inject.Provider<KeyStoreUtil> keyStoreUtilProvider;

  public AppModule_ProvideSharedStorageUtilsFactory(AppModule module,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<KeyStoreUtil> keyStoreUtilProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.keyStoreUtilProvider = keyStoreUtilProvider;
  }

  @Override
  public SharedStorageUtils get() {
    return provideSharedStorageUtils(module, sharedPreferencesProvider.get(), keyStoreUtilProvider.get());
  }

  public static AppModule_ProvideSharedStorageUtilsFactory create(AppModule module,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<KeyStoreUtil> keyStoreUtilProvider) {
    return new AppModule_ProvideSharedStorageUtilsFactory(module, sharedPreferencesProvider, keyStoreUtilProvider);
  }

  public static SharedStorageUtils provideSharedStorageUtils(AppModule module,
      SharedPreferences sharedPreferences, KeyStoreUtil keyStoreUtil) {
    // A null from the module becomes a NullPointerException here, not at the point of use.
    return Preconditions.checkNotNullFromProvides(module.provideSharedStorageUtils(sharedPreferences, keyStoreUtil));
  }
}
