/*
 * Declares the single method that injects dependencies into a ComposeNewsActivity.
 */
package com.vallelix.feature.compose.news;

public interface ComposeNewsActivity_GeneratedInjector {
  void injectComposeNewsActivity(ComposeNewsActivity composeNewsActivity);
}
