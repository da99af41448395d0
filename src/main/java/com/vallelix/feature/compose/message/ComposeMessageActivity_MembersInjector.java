/*
 * Fills three fields of a ComposeMessageActivity, namely markwon, analyticsWrapper and
 * featureToggleRepositoryCo, from javax.inject Providers, acting as a Dagger MembersInjector. The
 * constructor or create stores the providers. injectMembers pulls one value from each provider and
 * hands it to the matching static method, which writes the field directly, so the fields must be
 * reachable from this package.
 */
package com.vallelix.feature.compose.message;

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;

import io.noties.markwon.Markwon;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ComposeMessageActivity_MembersInjector implements MembersInjector<ComposeMessageActivity> {
  private final Provider<Markwon> markwonProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider;

  public ComposeMessageActivity_MembersInjector(Provider<Markwon> markwonProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider) {
    this.markwonProvider = markwonProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.featureToggleRepositoryCoProvider = featureToggleRepositoryCoProvider;
  }

  public static MembersInjector<ComposeMessageActivity> create(Provider<Markwon> markwonProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider) {
    return new ComposeMessageActivity_MembersInjector(markwonProvider, analyticsWrapperProvider, featureToggleRepositoryCoProvider);
  }

  @Override
  public void injectMembers(ComposeMessageActivity instance) {
    // Fields are set in the order markwon, analytics, then feature toggles, each right after its
    // Provider.get. If a get throws, the fields after it stay unset, while those before it keep
    // their new values.
    injectMarkwon(instance, markwonProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
    injectFeatureToggleRepositoryCo(instance, featureToggleRepositoryCoProvider.get());
  }

  // Each static setter writes one field with the value it is given, so a caller can set that field
  // alone without going through the providers.
  public static void injectMarkwon(ComposeMessageActivity instance, Markwon markwon) {
    instance.markwon = markwon;
  }

  public static void injectAnalyticsWrapper(ComposeMessageActivity instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }

  public static void injectFeatureToggleRepositoryCo(ComposeMessageActivity instance,
      FeatureToggleRepositoryCo featureToggleRepositoryCo) {
    instance.featureToggleRepositoryCo = featureToggleRepositoryCo;
  }
}
