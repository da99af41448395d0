/*
 * Creates MessageOptionsUiMapper instances for Dagger by resolving a MessageOptionsStringProvider
 * and handing it to the mapper's constructor. Nothing is resolved until get() is called.
 */
package com.vallelix.ui.fragments.options.message;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageOptionsUiMapper_Factory implements Factory<MessageOptionsUiMapper> {
  // Kept as a provider so the string provider's own creation is deferred until a mapper is
  // requested.
  private final Provider<MessageOptionsStringProvider> messageOptionsStringProvider;

  public MessageOptionsUiMapper_Factory(
      Provider<MessageOptionsStringProvider> messageOptionsStringProvider) {
    this.messageOptionsStringProvider = messageOptionsStringProvider;
  }

  @Override
  public MessageOptionsUiMapper get() {
    // Builds a new mapper on every call. Whether the string provider inside it is shared depends
    // on that dependency's scope.
    return newInstance(messageOptionsStringProvider.get());
  }

  public static MessageOptionsUiMapper_Factory create(
      Provider<MessageOptionsStringProvider> messageOptionsStringProvider) {
    return new MessageOptionsUiMapper_Factory(messageOptionsStringProvider);
  }

  // Constructs from an existing string provider without going through a Provider.
  public static MessageOptionsUiMapper newInstance(
      MessageOptionsStringProvider messageOptionsStringProvider) {
    return new MessageOptionsUiMapper(messageOptionsStringProvider);
  }
}
