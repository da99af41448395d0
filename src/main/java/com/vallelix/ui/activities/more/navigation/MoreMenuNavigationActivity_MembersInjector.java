/*
 * Fills the two injected fields of a MoreMenuNavigationActivity from Dagger providers. The
 * constructor or create stores one Provider per dependency. injectMembers then calls get on each,
 * the view model factory first and the storage helper second, and passes the results to the static
 * inject methods. Those methods write straight into the activity's fields, so the fields must stay
 * visible from this package.
 */
package com.vallelix.ui.activities.more.navigation;

import androidx.lifecycle.ViewModelProvider;

import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MoreMenuNavigationActivity_MembersInjector implements MembersInjector<MoreMenuNavigationActivity> {
  // This provider is asked once per injectMembers call, so the activity receives whatever instance
  // it hands out at that moment.
  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public MoreMenuNavigationActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<MoreMenuNavigationActivity> create(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new MoreMenuNavigationActivity_MembersInjector(viewModelsFactoryProvider, sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(MoreMenuNavigationActivity instance) {
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  public static void injectViewModelsFactory(MoreMenuNavigationActivity instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }

  public static void injectSharedStorageUtils(MoreMenuNavigationActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
