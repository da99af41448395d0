/*
 * Declares the one method through which a FilesActivity receives its injected members.
 */
package com.vallelix.feature.file.list;

public interface FilesActivity_GeneratedInjector {
  void injectFilesActivity(FilesActivity filesActivity);
}
