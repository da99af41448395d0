/*
 * Assigns SelectTagsActivity's analyticsWrapper field from a Provider kept since construction.
 * injectMembers asks that provider for a value on each call and passes it to the static setter,
 * which can also be used alone with a value already in hand.
 */
package com.vallelix.feature.tasks.tags;

import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectTagsActivity_MembersInjector implements MembersInjector<SelectTagsActivity> {
  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public SelectTagsActivity_MembersInjector(Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  public static MembersInjector<SelectTagsActivity> create(
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new SelectTagsActivity_MembersInjector(analyticsWrapperProvider);
  }

  @Override
  public void injectMembers(SelectTagsActivity instance) {
    // The provider is queried at injection time rather than at construction, so each call resolves
    // the dependency again.
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
  }

  // Writes the field directly, so the activity's field must be visible to this package; a second
  // call overwrites the first value.
  public static void injectAnalyticsWrapper(SelectTagsActivity instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }
}
