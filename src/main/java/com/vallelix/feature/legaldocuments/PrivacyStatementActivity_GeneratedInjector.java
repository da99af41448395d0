/*
 * Declares a single callback that receives a PrivacyStatementActivity for member injection.
 */
package com.vallelix.feature.legaldocuments;

public interface PrivacyStatementActivity_GeneratedInjector {
  void injectPrivacyStatementActivity(PrivacyStatementActivity privacyStatementActivity);
}
