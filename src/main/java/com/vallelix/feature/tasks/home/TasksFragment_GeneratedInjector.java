/*
 * Declares the single method that sets a TasksFragment's dependency fields.
 */
package com.vallelix.feature.tasks.home;

public interface TasksFragment_GeneratedInjector {
  void injectTasksFragment(TasksFragment tasksFragment);
}
