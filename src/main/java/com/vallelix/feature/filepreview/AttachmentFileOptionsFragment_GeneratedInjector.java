/*
 * Declares the one method through which an AttachmentFileOptionsFragment receives its injected
 * members.
 */
package com.vallelix.feature.filepreview;

public interface AttachmentFileOptionsFragment_GeneratedInjector {
  void injectAttachmentFileOptionsFragment(
      AttachmentFileOptionsFragment attachmentFileOptionsFragment);
}
