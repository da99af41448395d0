/*
 * Declares the single entry point a Dagger component offers for injecting a ThreadsDetailActivity.
 */
package com.vallelix.feature.threads;

public interface ThreadsDetailActivity_GeneratedInjector {
  void injectThreadsDetailActivity(ThreadsDetailActivity threadsDetailActivity);
}
