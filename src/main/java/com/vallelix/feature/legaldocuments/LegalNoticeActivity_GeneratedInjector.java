/*
 * Declares a single callback that receives a LegalNoticeActivity for member injection.
 */
package com.vallelix.feature.legaldocuments;

public interface LegalNoticeActivity_GeneratedInjector {
  void injectLegalNoticeActivity(LegalNoticeActivity legalNoticeActivity);
}
