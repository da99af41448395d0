/*
 * Fills six fields of an UpdateDetailActivity from Dagger providers. The create factory and the
 * constructor only store the providers. Each injectMembers call asks every provider for a value
 * and passes it to a matching static setter, which assigns the activity's field directly. The
 * setters can also be called alone to set a single field.
 */
package com.vallelix.ui.activities;

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.usecase.StringProvider;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.DateUtil;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.noties.markwon.Markwon;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateDetailActivity_MembersInjector implements MembersInjector<UpdateDetailActivity> {
  // Each provider is asked for a value on every injectMembers call, so whether activities share
  // one instance depends on how that binding is scoped.
  private final Provider<StringProvider> stringProvider;

  private final Provider<DateUtil> dateUtilProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<Markwon> markwonProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  // Stores the providers without calling them, so no dependency is created until injectMembers
  // runs.
  public UpdateDetailActivity_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<DateUtil> dateUtilProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<AnalyticsWrapper> analyticsProvider, Provider<Markwon> markwonProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.stringProvider = stringProvider;
    this.dateUtilProvider = dateUtilProvider;
    this.featureToggleRepositoryCoProvider = featureToggleRepositoryCoProvider;
    this.analyticsProvider = analyticsProvider;
    this.markwonProvider = markwonProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<UpdateDetailActivity> create(
      Provider<StringProvider> stringProvider, Provider<DateUtil> dateUtilProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<AnalyticsWrapper> analyticsProvider, Provider<Markwon> markwonProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    // The arguments are passed through in the constructor's order, so swapping two providers of
    // different types fails to compile.
    return new UpdateDetailActivity_MembersInjector(stringProvider, dateUtilProvider, featureToggleRepositoryCoProvider, analyticsProvider, markwonProvider, sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(UpdateDetailActivity instance) {
    // Fields are set one after another in declaration order; if a provider throws, the fields
    // before it stay set and the ones after it keep their previous values.
    injectStringProvider(instance, stringProvider.get());
    injectDateUtil(instance, dateUtilProvider.get());
    injectFeatureToggleRepositoryCo(instance, featureToggleRepositoryCoProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMarkwon(instance, markwonProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  // The annotation names the exact field this setter writes, so the string must change if that
  // field is renamed.
  @InjectedFieldSignature("com.vallelix.ui.activities.UpdateDetailActivity.stringProvider")
  public static void injectStringProvider(UpdateDetailActivity instance,
      StringProvider stringProvider) {
    // The assignment reaches the field directly, so the field must stay visible from this package
    // and not be private.
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.UpdateDetailActivity.dateUtil")
  public static void injectDateUtil(UpdateDetailActivity instance, DateUtil dateUtil) {
    instance.dateUtil = dateUtil;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.UpdateDetailActivity.featureToggleRepositoryCo")
  public static void injectFeatureToggleRepositoryCo(UpdateDetailActivity instance,
      FeatureToggleRepositoryCo featureToggleRepositoryCo) {
    // Overwrites any value already in the field, so calling injectMembers again replaces every
    // dependency with a fresh value from its provider.
    instance.featureToggleRepositoryCo = featureToggleRepositoryCo;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.UpdateDetailActivity.analytics")
  public static void injectAnalytics(UpdateDetailActivity instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.UpdateDetailActivity.markwon")
  public static void injectMarkwon(UpdateDetailActivity instance, Markwon markwon) {
    // The Markwon instance comes from the binding as is; no extra setup is applied here.
    instance.markwon = markwon;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.UpdateDetailActivity.sharedStorageUtils")
  public static void injectSharedStorageUtils(UpdateDetailActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
