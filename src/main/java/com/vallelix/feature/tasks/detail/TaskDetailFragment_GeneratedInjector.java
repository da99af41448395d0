package com.vallelix.feature.tasks.detail;

/**
 * Generated entry point for Hilt.
 */
public interface TaskDetailFragment_GeneratedInjector {
  /**
   * Hilt calls this once per fragment instance to fill its injected fields before they are read.
   */
  void injectTaskDetailFragment(TaskDetailFragment fragment);
}
