package com.vallelix.feature.tasks.filterselector;

/**
 * Generated entry point for Hilt.
 */
public interface TaskDueDateFilterListFragment_GeneratedInjector {
  /**
   * Hilt calls this once per fragment instance to run its injection.
   */
  void injectTaskDueDateFilterListFragment(TaskDueDateFilterListFragment fragment);
}
