/*
 * Declares the one method through which a NetworkFilesListFragment receives its injected members.
 */
package com.vallelix.feature.file.list;

public interface NetworkFilesListFragment_GeneratedInjector {
  void injectNetworkFilesListFragment(NetworkFilesListFragment networkFilesListFragment);
}
