/*
 * Builds a SearchSuggestionsUiMapper from a DateUtil and a Context, each taken from its provider
 * when get() runs.
 */
package com.vallelix.ui.globalsearch;

import android.content.Context;

import com.vallelix.util.DateUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchSuggestionsUiMapper_Factory implements Factory<SearchSuggestionsUiMapper> {
  private final Provider<DateUtil> dateUtilProvider;

  private final Provider<Context> contextProvider;

  public SearchSuggestionsUiMapper_Factory(Provider<DateUtil> dateUtilProvider,
      Provider<Context> contextProvider) {
    this.dateUtilProvider = dateUtilProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchSuggestionsUiMapper get() {
    // The argument order is date util then context, the same as in newInstance and the mapper's
    // constructor.
    return newInstance(dateUtilProvider.get(), contextProvider.get());
  }

  public static SearchSuggestionsUiMapper_Factory create(Provider<DateUtil> dateUtilProvider,
      Provider<Context> contextProvider) {
    return new SearchSuggestionsUiMapper_Factory(dateUtilProvider, contextProvider);
  }

  public static SearchSuggestionsUiMapper newInstance(DateUtil dateUtil, Context context) {
    return new SearchSuggestionsUiMapper(dateUtil, context);
  }
}
