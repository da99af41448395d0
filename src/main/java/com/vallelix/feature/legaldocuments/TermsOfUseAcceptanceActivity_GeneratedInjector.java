/*
 * Declares a single callback that receives a TermsOfUseAcceptanceActivity for member injection.
 */
package com.vallelix.feature.legaldocuments;

public interface TermsOfUseAcceptanceActivity_GeneratedInjector {
  void injectTermsOfUseAcceptanceActivity(TermsOfUseAcceptanceActivity termsOfUseAcceptanceActivity);
}
