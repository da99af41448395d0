/*
 * Copies six dependencies into a NewsDetailActivity: a StringProvider, DateUtil, AnalyticsWrapper,
 * Markwon, FeatureToggleRepositoryCo and SharedStorageUtils. Each one has its own Provider, kept
 * from construction. injectMembers takes one value from each provider and passes it to a matching
 * public static setter, which writes the activity's field directly. The setters can also be called
 * on their own with values obtained elsewhere.
 */
package com.vallelix.feature.news.detail;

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
public final class NewsDetailActivity_MembersInjector implements MembersInjector<NewsDetailActivity> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<DateUtil> dateUtilProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<Markwon> markwonProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  // Stores the providers without calling them, so nothing is resolved until injectMembers runs.
  public NewsDetailActivity_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<DateUtil> dateUtilProvider, Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<Markwon> markwonProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.stringProvider = stringProvider;
    this.dateUtilProvider = dateUtilProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.markwonProvider = markwonProvider;
    this.featureToggleRepositoryCoProvider = featureToggleRepositoryCoProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  // Static factory equivalent to the constructor, taking the same six providers in the same order.
  public static MembersInjector<NewsDetailActivity> create(
      Provider<StringProvider> stringProvider, Provider<DateUtil> dateUtilProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider, Provider<Markwon> markwonProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new NewsDetailActivity_MembersInjector(stringProvider, dateUtilProvider, analyticsWrapperProvider, markwonProvider, featureToggleRepositoryCoProvider, sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(NewsDetailActivity instance) {
    // Fields are set one at a time in this order; if a provider's get() throws, the fields before
    // it are already assigned and those after it stay unset.
    injectStringProvider(instance, stringProvider.get());
    injectDateUtil(instance, dateUtilProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
    injectMarkwon(instance, markwonProvider.get());
    injectFeatureToggleRepositoryCo(instance, featureToggleRepositoryCoProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  // Assigns directly with no null check, so a null argument is stored as is; the target field must
  // stay non-private for this same-package write to compile.
  public static void injectStringProvider(NewsDetailActivity instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectDateUtil(NewsDetailActivity instance, DateUtil dateUtil) {
    instance.dateUtil = dateUtil;
  }

  public static void injectAnalyticsWrapper(NewsDetailActivity instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }

  // Like the other setters, this overwrites any earlier value, so calling injectMembers twice
  // replaces all six fields with fresh provider results.
  public static void injectMarkwon(NewsDetailActivity instance, Markwon markwon) {
    instance.markwon = markwon;
  }

  public static void injectFeatureToggleRepositoryCo(NewsDetailActivity instance,
      FeatureToggleRepositoryCo featureToggleRepositoryCo) {
    instance.featureToggleRepositoryCo = featureToggleRepositoryCo;
  }

  public static void injectSharedStorageUtils(NewsDetailActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
