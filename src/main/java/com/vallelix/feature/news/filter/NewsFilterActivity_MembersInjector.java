/*
 * Supplies a NewsFilterActivity with its FeatureToggleRepositoryCo. The injector keeps one
 * Provider, calls it once per injectMembers, and passes the result to a static setter that assigns
 * the activity's field.
 */
package com.vallelix.feature.news.filter;

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsFilterActivity_MembersInjector implements MembersInjector<NewsFilterActivity> {
  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider;

  public NewsFilterActivity_MembersInjector(
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider) {
    this.featureToggleRepositoryCoProvider = featureToggleRepositoryCoProvider;
  }

  public static MembersInjector<NewsFilterActivity> create(
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider) {
    return new NewsFilterActivity_MembersInjector(featureToggleRepositoryCoProvider);
  }

  @Override
  public void injectMembers(NewsFilterActivity instance) {
    // A new get() on each call means repeated injection overwrites the field with whatever the
    // provider returns at that moment.
    injectFeatureToggleRepositoryCo(instance, featureToggleRepositoryCoProvider.get());
  }

  public static void injectFeatureToggleRepositoryCo(NewsFilterActivity instance,
      FeatureToggleRepositoryCo featureToggleRepositoryCo) {
    // No null check; a null from the provider is stored unchanged.
    instance.featureToggleRepositoryCo = featureToggleRepositoryCo;
  }
}
