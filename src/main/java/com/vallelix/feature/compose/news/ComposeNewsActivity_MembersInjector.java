/*
 * Fills the featureToggleRepositoryCo and analyticsWrapper fields of a ComposeNewsActivity from
 * two javax.inject Providers, acting as a Dagger MembersInjector. The constructor or create stores
 * the providers. injectMembers then fetches a value from each and passes it to the matching static
 * method, which assigns the field directly, so both fields must be visible from this package.
 */
package com.vallelix.feature.compose.news;

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ComposeNewsActivity_MembersInjector implements MembersInjector<ComposeNewsActivity> {
  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public ComposeNewsActivity_MembersInjector(
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.featureToggleRepositoryCoProvider = featureToggleRepositoryCoProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  public static MembersInjector<ComposeNewsActivity> create(
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new ComposeNewsActivity_MembersInjector(featureToggleRepositoryCoProvider, analyticsWrapperProvider);
  }

  @Override
  public void injectMembers(ComposeNewsActivity instance) {
    // A fresh get on each call means that sharing between activities depends on each provider's
    // binding. If the first get throws, analyticsWrapper is left unset.
    injectFeatureToggleRepositoryCo(instance, featureToggleRepositoryCoProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
  }

  // Static, so one field can be set from a value passed in directly, without using the stored
  // providers.
  public static void injectFeatureToggleRepositoryCo(ComposeNewsActivity instance,
      FeatureToggleRepositoryCo featureToggleRepositoryCo) {
    instance.featureToggleRepositoryCo = featureToggleRepositoryCo;
  }

  public static void injectAnalyticsWrapper(ComposeNewsActivity instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }
}
