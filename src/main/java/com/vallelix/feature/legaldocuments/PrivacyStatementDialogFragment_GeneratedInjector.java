/*
 * Declares a single callback that receives a PrivacyStatementDialogFragment for member injection.
 */
package com.vallelix.feature.legaldocuments;

public interface PrivacyStatementDialogFragment_GeneratedInjector {
  void injectPrivacyStatementDialogFragment(PrivacyStatementDialogFragment privacyStatementDialogFragment);
}
