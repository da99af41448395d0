/*
 * Fills ForgotPasswordActivity's userRepository and sharedStorageUtils fields for Dagger. create
 * forwards both providers to the constructor. injectMembers then takes one value from each
 * provider, userRepository first, and passes it to the matching static setter, which assigns the
 * activity's field directly.
 */
package com.vallelix.ui.activities;

import com.vallelix.storage.repository.user.UserRepository;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public ForgotPasswordActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new ForgotPasswordActivity_MembersInjector(userRepositoryProvider, sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // Values come from get() on every injection, so getting a new or a shared instance depends on
    // the provider's scoping. If the first get() throws, sharedStorageUtils is left unset.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.ForgotPasswordActivity.userRepository")
  public static void injectUserRepository(ForgotPasswordActivity instance,
      UserRepository userRepository) {
    // Direct field assignment, so the field must remain non-private and accessible from this
    // package. The same holds for sharedStorageUtils below.
    instance.userRepository = userRepository;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.ForgotPasswordActivity.sharedStorageUtils")
  public static void injectSharedStorageUtils(ForgotPasswordActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
