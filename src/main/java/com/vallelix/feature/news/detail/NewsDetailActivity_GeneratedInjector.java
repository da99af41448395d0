package com.vallelix.feature.news.detail;

/**
 * This is generated code. Please do not modify.
 */
public interface NewsDetailActivity_GeneratedInjector {
  /**
   * Called by the Hilt component to fill the activity's injected fields, once per activity
   * instance.
   */
  void injectNewsDetailActivity(NewsDetailActivity newsDetailActivity);
}
