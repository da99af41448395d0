package com.vallelix.feature.tasks.assignees;

/**
 * Generated entry point for Hilt.
 */
public interface TaskAssigneesListActivity_GeneratedInjector {
  /**
   * Hilt calls this once per activity instance to fill its injected fields before they are read.
   */
  void injectTaskAssigneesListActivity(TaskAssigneesListActivity activity);
}
