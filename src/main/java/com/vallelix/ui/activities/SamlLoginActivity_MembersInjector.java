/*
 * Assigns the two @Inject fields of SamlLoginActivity from their providers. The component builds
 * it through create. injectMembers asks each Provider for one value, the repository first and then
 * the storage helper. The static inject methods write the fields directly, which is why those
 * fields cannot be private. Each @InjectedFieldSignature names the exact field it targets.
 */
package com.vallelix.ui.activities;

import com.vallelix.storage.repository.auth.AuthRepository;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SamlLoginActivity_MembersInjector implements MembersInjector<SamlLoginActivity> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public SamlLoginActivity_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<SamlLoginActivity> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new SamlLoginActivity_MembersInjector(authRepositoryProvider, sharedStorageUtilsProvider);
  }

  // get is called on each provider every time an activity instance is injected, so whether two
  // instances share a value depends on how that binding is scoped.
  @Override
  public void injectMembers(SamlLoginActivity instance) {
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.SamlLoginActivity.authRepository")
  public static void injectAuthRepository(SamlLoginActivity instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.SamlLoginActivity.sharedStorageUtils")
  public static void injectSharedStorageUtils(SamlLoginActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
