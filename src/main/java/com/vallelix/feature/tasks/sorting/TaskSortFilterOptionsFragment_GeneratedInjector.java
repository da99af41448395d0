/*
 * Declares the one method that fills a TaskSortFilterOptionsFragment's dependency fields.
 */
package com.vallelix.feature.tasks.sorting;

public interface TaskSortFilterOptionsFragment_GeneratedInjector {
  void injectTaskSortFilterOptionsFragment(TaskSortFilterOptionsFragment taskSortFilterOptionsFragment);
}
