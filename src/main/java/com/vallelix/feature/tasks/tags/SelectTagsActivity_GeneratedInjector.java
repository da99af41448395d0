/*
 * Declares the single entry point a Dagger component offers for injecting a SelectTagsActivity.
 */
package com.vallelix.feature.tasks.tags;

public interface SelectTagsActivity_GeneratedInjector {
  void injectSelectTagsActivity(SelectTagsActivity selectTagsActivity);
}
