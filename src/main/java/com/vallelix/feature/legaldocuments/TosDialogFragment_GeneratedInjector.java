/*
 * Declares a single callback that receives a TosDialogFragment for member injection.
 */
package com.vallelix.feature.legaldocuments;

public interface TosDialogFragment_GeneratedInjector {
  void injectTosDialogFragment(TosDialogFragment tosDialogFragment);
}
