/*
 * Declares the one method a component implements to inject a PollDetailActivity.
 */
package com.vallelix.feature.poll;

public interface PollDetailActivity_GeneratedInjector {
  void injectPollDetailActivity(PollDetailActivity pollDetailActivity);
}
