/*
 * Fills ConversationActivity's logger field for Dagger. create builds an injector around the
 * Logger provider, and injectMembers requests a Logger from it on each call and stores it via the
 * static injectLogger.
 */
package com.vallelix.ui.activities;

import com.vallelix.util.Logger;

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
public final class ConversationActivity_MembersInjector implements MembersInjector<ConversationActivity> {
  private final Provider<Logger> loggerProvider;

  public ConversationActivity_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<ConversationActivity> create(Provider<Logger> loggerProvider) {
    return new ConversationActivity_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(ConversationActivity instance) {
    injectLogger(instance, loggerProvider.get());
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.ConversationActivity.logger")
  public static void injectLogger(ConversationActivity instance, Logger logger) {
    // Direct field write, so the activity's logger field has to remain non-private and visible
    // within this package.
    instance.logger = logger;
  }
}
