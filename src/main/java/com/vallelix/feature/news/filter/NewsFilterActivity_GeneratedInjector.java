package com.vallelix.feature.news.filter;

/**
 * This is generated code. Please do not modify.
 */
public interface NewsFilterActivity_GeneratedInjector {
  /**
   * Called by the Hilt component to fill the activity's injected fields, once per activity
   * instance.
   */
  void injectNewsFilterActivity(NewsFilterActivity newsFilterActivity);
}
