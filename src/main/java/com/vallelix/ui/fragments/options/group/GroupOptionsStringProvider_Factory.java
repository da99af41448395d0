/*
 * Creates GroupOptionsStringProvider instances for Dagger from an Android Context obtained through
 * a provider at request time.
 */
package com.vallelix.ui.fragments.options.group;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupOptionsStringProvider_Factory implements Factory<GroupOptionsStringProvider> {
  // Which Context arrives here (application or other) is set by the binding, not by this class.
  private final Provider<Context> contextProvider;

  public GroupOptionsStringProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GroupOptionsStringProvider get() {
    // Each get() resolves the Context anew and wraps it in a new string provider.
    return newInstance(contextProvider.get());
  }

  public static GroupOptionsStringProvider_Factory create(Provider<Context> contextProvider) {
    return new GroupOptionsStringProvider_Factory(contextProvider);
  }

  // Direct construction from an existing Context, skipping the provider.
  public static GroupOptionsStringProvider newInstance(Context context) {
    return new GroupOptionsStringProvider(context);
  }
}
