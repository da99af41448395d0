/*
 * Builds GlobalSearchUiMapper instances. get() asks each of its three providers for a value and
 * passes them to newInstance, which calls the constructor in the order context, common mappers,
 * date util.
 */
package com.vallelix.ui.globalsearch;

import android.content.Context;

import com.vallelix.ui.models.mappers.CommonMappers;
import com.vallelix.util.DateUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalSearchUiMapper_Factory implements Factory<GlobalSearchUiMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonMappers> commonMappersProvider;

  private final Provider<DateUtil> dateUtilProvider;

  public GlobalSearchUiMapper_Factory(Provider<Context> contextProvider,
      Provider<CommonMappers> commonMappersProvider, Provider<DateUtil> dateUtilProvider) {
    this.contextProvider = contextProvider;
    this.commonMappersProvider = commonMappersProvider;
    this.dateUtilProvider = dateUtilProvider;
  }

  @Override
  public GlobalSearchUiMapper get() {
    // No caching: every get() calls all three providers again and builds a new mapper.
    return newInstance(contextProvider.get(), commonMappersProvider.get(), dateUtilProvider.get());
  }

  public static GlobalSearchUiMapper_Factory create(Provider<Context> contextProvider,
      Provider<CommonMappers> commonMappersProvider, Provider<DateUtil> dateUtilProvider) {
    return new GlobalSearchUiMapper_Factory(contextProvider, commonMappersProvider, dateUtilProvider);
  }

  /**
   * Static path that builds a mapper from values already at hand, without going through providers.
   */
  public static GlobalSearchUiMapper newInstance(Context context, CommonMappers commonMappers,
      DateUtil dateUtil) {
    return new GlobalSearchUiMapper(context, commonMappers, dateUtil);
  }
}
