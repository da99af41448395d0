/*
 * Supplies MessageOptionsStringProvider instances to Dagger by resolving an Android Context at
 * request time and passing it to the constructor.
 */
package com.vallelix.ui.fragments.options.message;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageOptionsStringProvider_Factory implements Factory<MessageOptionsStringProvider> {
  // The kind of Context delivered depends on the binding that fills this provider.
  private final Provider<Context> contextProvider;

  public MessageOptionsStringProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageOptionsStringProvider get() {
    // Each call yields a new string provider around the Context resolved for that call.
    return newInstance(contextProvider.get());
  }

  public static MessageOptionsStringProvider_Factory create(Provider<Context> contextProvider) {
    return new MessageOptionsStringProvider_Factory(contextProvider);
  }

  // Direct construction for callers that already hold a Context.
  public static MessageOptionsStringProvider newInstance(Context context) {
    return new MessageOptionsStringProvider(context);
  }
}
