/*
 * Declares the one method a component implements to inject a ReactionsActivity.
 */
package com.vallelix.feature.reactions;

public interface ReactionsActivity_GeneratedInjector {
  void injectReactionsActivity(ReactionsActivity reactionsActivity);
}
