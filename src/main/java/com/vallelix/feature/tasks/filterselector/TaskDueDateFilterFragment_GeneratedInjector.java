package com.vallelix.feature.tasks.filterselector;

/**
 * Generated entry point for Hilt.
 */
public interface TaskDueDateFilterFragment_GeneratedInjector {
  /**
   * Hilt calls this once per fragment instance to fill its injected fields before they are read.
   */
  void injectTaskDueDateFilterFragment(TaskDueDateFilterFragment fragment);
}
