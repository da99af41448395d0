/*
 * Fills the sharedStorageUtils field of a MediaSettingsActivity. The injector keeps a Provider,
 * and each injectMembers call asks it for a SharedStorageUtils. It then hands that value to the
 * static injectSharedStorageUtils, which writes the field directly. create is a factory that
 * returns a new injector around the given provider.
 */
package com.vallelix.feature.settings.media;

import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaSettingsActivity_MembersInjector implements MembersInjector<MediaSettingsActivity> {
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public MediaSettingsActivity_MembersInjector(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<MediaSettingsActivity> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new MediaSettingsActivity_MembersInjector(sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(MediaSettingsActivity instance) {
    // get() runs on every injection, so whether two activities share one SharedStorageUtils
    // depends only on what the provider returns.
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  public static void injectSharedStorageUtils(MediaSettingsActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
