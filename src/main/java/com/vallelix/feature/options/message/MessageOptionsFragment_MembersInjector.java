/*
 * Fills the analyticsWrapper field of MessageOptionsFragment. injectMembers fetches an
 * AnalyticsWrapper from the provider and hands it to the static injectAnalyticsWrapper. That
 * method assigns the field directly, so the field must be visible within this package.
 */
package com.vallelix.feature.options.message;

import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class MessageOptionsFragment_MembersInjector implements MembersInjector<MessageOptionsFragment> {
  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public MessageOptionsFragment_MembersInjector(
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  public static MembersInjector<MessageOptionsFragment> create(
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new MessageOptionsFragment_MembersInjector(analyticsWrapperProvider);
  }

  @Override
  public void injectMembers(MessageOptionsFragment instance) {
    // The provider is asked on every injection, so whether fragments share one instance depends on
    // how AnalyticsWrapper is scoped in its binding.
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes, tying the method to that
   * field.
   */
  @InjectedFieldSignature("com.vallelix.feature.options.message.MessageOptionsFragment.analyticsWrapper")
  public static void injectAnalyticsWrapper(MessageOptionsFragment instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }
}
