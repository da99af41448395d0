package com.vallelix.usecase;

import android.app.Activity;

import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.util.FileUtils;

/**
 * Starts a file download through FileUtils using the Activity it was given.
 */
@Deprecated
public class DownloadFileUseCase {

    private Activity activity;

    public DownloadFileUseCase(Activity activity) {
        this.activity = activity;
    }

    public void downloadFile(MessageResponse.File file) {
        FileUtils.downloadFile(activity, file.getFileUrl(), file.getFilename(), file.getMimeType());
    }

    /**
     * Builds a file holding only a URL and name, so the MIME type passed on is whatever an unset
     * MessageResponse.File returns.
     */
    public void downloadFile(String fileUrl, String fileName) {
        final MessageResponse.File file = new MessageResponse.File();
        file.setFileUrl(fileUrl);
        file.setFilename(fileName);

        downloadFile(file);
    }

}
