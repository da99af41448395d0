/*
 * Sets the single ViewModelProvider.Factory field of a WebViewFragment. injectMembers calls get on
 * the stored provider each time it runs and passes the result to injectViewModelsFactory, which
 * assigns it to the fragment's field without any check.
 */
package com.vallelix.ui.activities.more.navigation.links;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  public WebViewFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
  }

  public static MembersInjector<WebViewFragment> create(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    return new WebViewFragment_MembersInjector(viewModelsFactoryProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
  }

  // Because it is public and static, other code can set the factory without building an injector.
  public static void injectViewModelsFactory(WebViewFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }
}
