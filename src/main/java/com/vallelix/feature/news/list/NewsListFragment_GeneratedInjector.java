package com.vallelix.feature.news.list;

/**
 * This is generated code. Please do not modify.
 */
public interface NewsListFragment_GeneratedInjector {
  /**
   * Called by the Hilt component to fill the fragment's injected fields, once per fragment
   * instance.
   */
  void injectNewsListFragment(NewsListFragment newsListFragment);
}
