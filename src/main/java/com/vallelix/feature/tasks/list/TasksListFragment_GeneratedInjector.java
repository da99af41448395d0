/*
 * Declares the single method that sets a TasksListFragment's dependency fields.
 */
package com.vallelix.feature.tasks.list;

public interface TasksListFragment_GeneratedInjector {
  void injectTasksListFragment(TasksListFragment tasksListFragment);
}
