/*
 * Produces the Markwon renderer from the application Context, looking up the Context each time
 * get() runs and passing it to AppModule.provideMarkDownRenderer.
 */
package com.vallelix.dagger.modules;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.noties.markwon.Markwon;

public final class AppModule_ProvideMarkDownRendererFactory implements Provider<Markwon> {
  private final AppModule module;

  /**
   * Held as a provider rather than a Context, so the lookup happens when get() is called, not when
   * the factory is built.
   */
  private final javax.inject.Provider<Context> applicationContextProvider;

  public AppModule_ProvideMarkDownRendererFactory(AppModule module,
      javax.inject.Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public Markwon get() {
    return provideMarkDownRenderer(module, applicationContextProvider.get());
  }

  public static AppModule_ProvideMarkDownRendererFactory create(AppModule module,
      javax.inject.Provider<Context> applicationContextProvider) {
    return new AppModule_ProvideMarkDownRendererFactory(module, applicationContextProvider);
  }

  /**
   * Rejects a null renderer with a NullPointerException.
   */
  public static Markwon provideMarkDownRenderer(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideMarkDownRenderer(context));
  }
}
