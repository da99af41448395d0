/*
 * Declares the one method through which a FilesListFragment receives its injected members.
 */
package com.vallelix.feature.file.list;

public interface FilesListFragment_GeneratedInjector {
  void injectFilesListFragment(FilesListFragment filesListFragment);
}
