/*
 * Passes file downloads from the held Activity to FileUtils, either from a message file record or
 * from a plain URL and name.
 */
package com.vallelix.usecase;

import android.app.Activity;

import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.util.FileUtils;

@Deprecated
public class DownloadFileUseCase {

    private Activity activity;

    public DownloadFileUseCase(Activity activity) {
        this.activity = activity;
    }

    public void downloadFile(MessageResponse.File file) {
        // The URL, file name and MIME type are read from the record at call time.
        FileUtils.downloadFile(activity, file.getFileUrl(), file.getFilename(), file.getMimeType());
    }

    /**
     * Downloads by URL and name only, so no MIME type is passed on.
     */
    public void downloadFile(String fileUrl, String fileName) {
        FileUtils.downloadFile(activity, fileUrl, fileName);
    }

}
