/*
 * Declares the single method that injects dependencies into a ComposeEventActivity.
 */
package com.vallelix.feature.compose.event;

public interface ComposeEventActivity_GeneratedInjector {
  void injectComposeEventActivity(ComposeEventActivity composeEventActivity);
}
