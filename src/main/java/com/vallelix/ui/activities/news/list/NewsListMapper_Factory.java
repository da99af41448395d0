/*
 * Creates NewsListMapper objects for Dagger, each built from the Context that the stored provider
 * returns when get is called. newInstance does the construction and can be used without a
 * provider.
 */
package com.vallelix.ui.activities.news.list;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsListMapper_Factory implements Factory<NewsListMapper> {
  private final Provider<Context> contextProvider;

  public NewsListMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NewsListMapper get() {
    // A new mapper is built on every get call.
    return newInstance(contextProvider.get());
  }

  public static NewsListMapper_Factory create(Provider<Context> contextProvider) {
    return new NewsListMapper_Factory(contextProvider);
  }

  public static NewsListMapper newInstance(Context context) {
    return new NewsListMapper(context);
  }
}
