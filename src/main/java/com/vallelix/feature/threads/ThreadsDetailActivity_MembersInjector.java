/*
 * Fills six fields of ThreadsDetailActivity from Providers held since construction. injectMembers
 * resolves every provider in a fixed order and passes each value through a matching static setter.
 * Those setters can also be called on their own with values already obtained. Nothing is cached
 * here, so every injectMembers call queries all six providers again.
 */
package com.vallelix.feature.threads;

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.usecase.StringProvider;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.DateUtil;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import io.noties.markwon.Markwon;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ThreadsDetailActivity_MembersInjector implements MembersInjector<ThreadsDetailActivity> {
  // Despite its name this holds a Provider of StringProvider, not the StringProvider itself; get
  // yields the dependency.
  private final Provider<StringProvider> stringProvider;

  private final Provider<DateUtil> dateUtilProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<Markwon> markwonProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  // Only stores the providers and calls none of them, so building this object resolves no
  // dependencies.
  public ThreadsDetailActivity_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<DateUtil> dateUtilProvider, Provider<AnalyticsWrapper> analyticsProvider,
      Provider<Markwon> markwonProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.stringProvider = stringProvider;
    this.dateUtilProvider = dateUtilProvider;
    this.analyticsProvider = analyticsProvider;
    this.markwonProvider = markwonProvider;
    this.featureToggleRepositoryCoProvider = featureToggleRepositoryCoProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  // Forwards to the constructor with the same argument order and returns the result under the
  // MembersInjector interface type.
  public static MembersInjector<ThreadsDetailActivity> create(
      Provider<StringProvider> stringProvider, Provider<DateUtil> dateUtilProvider,
      Provider<AnalyticsWrapper> analyticsProvider, Provider<Markwon> markwonProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new ThreadsDetailActivity_MembersInjector(stringProvider, dateUtilProvider, analyticsProvider, markwonProvider, featureToggleRepositoryCoProvider, sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(ThreadsDetailActivity instance) {
    // Fields are assigned one after another in this order; if a provider's get throws, the fields
    // before it are already set and the ones after it keep their old values.
    injectStringProvider(instance, stringProvider.get());
    injectDateUtil(instance, dateUtilProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMarkwon(instance, markwonProvider.get());
    injectFeatureToggleRepositoryCo(instance, featureToggleRepositoryCoProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  public static void injectStringProvider(ThreadsDetailActivity instance,
      StringProvider stringProvider) {
    // Plain field write, so the activity's field must be visible to this package; calling it twice
    // keeps only the later value.
    instance.stringProvider = stringProvider;
  }

  public static void injectDateUtil(ThreadsDetailActivity instance, DateUtil dateUtil) {
    instance.dateUtil = dateUtil;
  }

  public static void injectAnalytics(ThreadsDetailActivity instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }

  public static void injectMarkwon(ThreadsDetailActivity instance, Markwon markwon) {
    instance.markwon = markwon;
  }

  public static void injectFeatureToggleRepositoryCo(ThreadsDetailActivity instance,
      FeatureToggleRepositoryCo featureToggleRepositoryCo) {
    // Repository typed for coroutine use, stored as given with no null check.
    instance.featureToggleRepositoryCo = featureToggleRepositoryCo;
  }

  public static void injectSharedStorageUtils(ThreadsDetailActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
