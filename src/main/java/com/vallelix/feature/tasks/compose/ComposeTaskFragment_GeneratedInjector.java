package com.vallelix.feature.tasks.compose;

/**
 * Generated entry point for Hilt.
 */
public interface ComposeTaskFragment_GeneratedInjector {
  /**
   * Hilt calls this once per fragment instance to fill its injected fields before they are read.
   */
  void injectComposeTaskFragment(ComposeTaskFragment fragment);
}
