package com.vallelix.feature.tasks.assignees;

/**
 * Generated entry point for Hilt.
 */
public interface TaskAssigneesListFragment_GeneratedInjector {
  /**
   * Hilt calls this once per fragment instance to fill its injected fields before they are read.
   */
  void injectTaskAssigneesListFragment(TaskAssigneesListFragment fragment);
}
