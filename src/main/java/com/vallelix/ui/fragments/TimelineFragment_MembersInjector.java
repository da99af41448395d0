/*
 * Fills six dependency fields of a TimelineFragment, among them a Markwon instance for rendering
 * Markdown. Construction or create() keeps one Provider per field. injectMembers asks each
 * Provider for a value and passes it to a static setter that assigns the fragment field directly.
 * The setters depend neither on each other nor on the Provider fields, so a caller can set one
 * dependency by hand, for example replacing only the analytics wrapper in a test.
 */
package com.vallelix.ui.fragments;

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.usecase.StringProvider;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.DateUtil;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import io.noties.markwon.Markwon;

import javax.inject.Provider;

public final class TimelineFragment_MembersInjector implements MembersInjector<TimelineFragment> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<DateUtil> dateUtilProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider;

  private final Provider<Markwon> markwonProvider;

  /**
   * Keeps the six Providers without calling them, so nothing is fetched until injectMembers runs,
   * and a Provider that fails only fails at injection time.
   */
  public TimelineFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<DateUtil> dateUtilProvider, Provider<AnalyticsWrapper> analyticsProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<Markwon> markwonProvider) {
    this.stringProvider = stringProvider;
    this.dateUtilProvider = dateUtilProvider;
    this.analyticsProvider = analyticsProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.featureToggleRepositoryCoProvider = featureToggleRepositoryCoProvider;
    this.markwonProvider = markwonProvider;
  }

  public static MembersInjector<TimelineFragment> create(
      Provider<StringProvider> stringProvider, Provider<DateUtil> dateUtilProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<Markwon> markwonProvider) {
    return new TimelineFragment_MembersInjector(stringProvider, dateUtilProvider, analyticsProvider, sharedStorageUtilsProvider, featureToggleRepositoryCoProvider, markwonProvider);
  }

  @Override
  public void injectMembers(TimelineFragment instance) {
    // Every call to injectMembers calls get() on all six Providers again, in field order.
    // Re-injecting the same fragment therefore replaces each field with whatever the Providers
    // return at that moment.
    injectStringProvider(instance, stringProvider.get());
    injectDateUtil(instance, dateUtilProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectFeatureToggleRepositoryCo(instance, featureToggleRepositoryCoProvider.get());
    injectMarkwon(instance, markwonProvider.get());
  }

  public static void injectStringProvider(TimelineFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectDateUtil(TimelineFragment instance, DateUtil dateUtil) {
    instance.dateUtil = dateUtil;
  }

  public static void injectAnalytics(TimelineFragment instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }

  public static void injectSharedStorageUtils(TimelineFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectFeatureToggleRepositoryCo(TimelineFragment instance,
      FeatureToggleRepositoryCo featureToggleRepositoryCo) {
    instance.featureToggleRepositoryCo = featureToggleRepositoryCo;
  }

  /**
   * Assigns the Markwon renderer as given; no setter here checks its argument, so a null is stored
   * as is.
   */
  public static void injectMarkwon(TimelineFragment instance, Markwon markwon) {
    instance.markwon = markwon;
  }
}
