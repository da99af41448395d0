/*
 * Fills ChatSettingsActivity's analyticsWrapper field for Dagger. create wraps the provider in a
 * new injector, and injectMembers asks the provider for a value on every call and writes it
 * through the static injectAnalyticsWrapper. That setter can also be called on its own with a
 * ready value.
 */
package com.vallelix.ui.activities;

import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ChatSettingsActivity_MembersInjector implements MembersInjector<ChatSettingsActivity> {
  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public ChatSettingsActivity_MembersInjector(Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  public static MembersInjector<ChatSettingsActivity> create(
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new ChatSettingsActivity_MembersInjector(analyticsWrapperProvider);
  }

  @Override
  public void injectMembers(ChatSettingsActivity instance) {
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.ChatSettingsActivity.analyticsWrapper")
  public static void injectAnalyticsWrapper(ChatSettingsActivity instance,
      AnalyticsWrapper analyticsWrapper) {
    // This is a plain field write from another class, so the activity's analyticsWrapper field
    // must stay non-private and accessible from this package.
    instance.analyticsWrapper = analyticsWrapper;
  }
}
