/*
 * Sets the message options fragment's view model factory for Dagger's member injection. The
 * provider is kept until injectMembers runs. The fragment holds no injected factory before that
 * call.
 */
package com.vallelix.ui.fragments.options.message;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("checkstyle:LineLength")
public final class MessageOptionsFragment_MembersInjector implements MembersInjector<MessageOptionsFragment> {
  /**
   * Stored as a provider so the factory is resolved per injection, not when this injector is
   * created.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MessageOptionsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MessageOptionsFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MessageOptionsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MessageOptionsFragment instance) {
    // Asks the provider on every call, so repeated injection may or may not yield the same factory
    // depending on its scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MessageOptionsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, which requires viewModelFactory on the fragment to be accessible
    // from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
