/*
 * Declares the one method through which a FilePreviewActivity receives its injected members.
 */
package com.vallelix.feature.filepreview;

public interface FilePreviewActivity_GeneratedInjector {
  void injectFilePreviewActivity(FilePreviewActivity filePreviewActivity);
}
