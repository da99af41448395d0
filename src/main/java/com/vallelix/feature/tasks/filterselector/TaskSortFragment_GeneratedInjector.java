package com.vallelix.feature.tasks.filterselector;

/**
 * Generated entry point for Hilt.
 */
public interface TaskSortFragment_GeneratedInjector {
  /**
   * Hilt calls this once per fragment instance to run its injection.
   */
  void injectTaskSortFragment(TaskSortFragment fragment);
}
