/*
 * Assigns the two @Inject fields of SamlWebViewActivity, the PushRegistrar and the
 * SharedStorageUtils helper, from their providers. The component builds it through create, and the
 * static inject methods write each field directly. Because of this, those fields must stay
 * package-visible, and each @InjectedFieldSignature names the field it targets.
 */
package com.vallelix.ui.activities;

import com.vallelix.controller.push.PushRegistrar;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SamlWebViewActivity_MembersInjector implements MembersInjector<SamlWebViewActivity> {
  private final Provider<PushRegistrar> pushRegistrarProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public SamlWebViewActivity_MembersInjector(Provider<PushRegistrar> pushRegistrarProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.pushRegistrarProvider = pushRegistrarProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<SamlWebViewActivity> create(
      Provider<PushRegistrar> pushRegistrarProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new SamlWebViewActivity_MembersInjector(pushRegistrarProvider, sharedStorageUtilsProvider);
  }

  // Each injection calls get once per provider, push registrar first, so whether instances share a
  // value depends on the binding's scope.
  @Override
  public void injectMembers(SamlWebViewActivity instance) {
    injectPushRegistrar(instance, pushRegistrarProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.SamlWebViewActivity.pushRegistrar")
  public static void injectPushRegistrar(SamlWebViewActivity instance,
      PushRegistrar pushRegistrar) {
    instance.pushRegistrar = pushRegistrar;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.SamlWebViewActivity.sharedStorageUtils")
  public static void injectSharedStorageUtils(SamlWebViewActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
