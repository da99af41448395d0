package com.vallelix.feature.tasks.filterselector;

/**
 * Generated entry point for Hilt.
 */
public interface TaskStatusFilterListFragment_GeneratedInjector {
  /**
   * Hilt calls this once per fragment instance to run its injection.
   */
  void injectTaskStatusFilterListFragment(TaskStatusFilterListFragment fragment);
}
