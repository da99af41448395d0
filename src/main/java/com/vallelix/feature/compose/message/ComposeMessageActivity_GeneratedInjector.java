/*
 * Declares the single method that injects dependencies into a ComposeMessageActivity.
 */
package com.vallelix.feature.compose.message;

public interface ComposeMessageActivity_GeneratedInjector {
  void injectComposeMessageActivity(ComposeMessageActivity composeMessageActivity);
}
