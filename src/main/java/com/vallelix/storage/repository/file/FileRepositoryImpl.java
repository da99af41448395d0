/*
 * Wraps the remote service's file endpoints: it resolves a stream URL, fetches link metadata,
 * uploads attachments as multipart bodies and cancels uploads that are still running. Every
 * request runs asynchronously, and its result or error goes to the listeners the caller passed in.
 * Each upload is held in a per-attachment map from the moment it is enqueued until it succeeds or
 * fails, which is how cancelUpload finds it.
 */
package com.vallelix.storage.repository.file;

import android.content.ContentResolver;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.other.FileUriRequestBody;
import com.vallelix.module.data.model.api.response.FileUploadResponse;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.domain.LocalAttachment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileRepositoryImpl implements FileRepository {
    private final VallelixService service;
    private final ContentResolver contentResolver;
    /**
     * In-flight uploads keyed by attachment, relying on LocalAttachment's equals/hashCode;
     * uploading the same attachment again replaces the earlier entry.
     */
    private final Map<LocalAttachment, Call<FileUploadResponse>> callCache;

    public FileRepositoryImpl(VallelixService service, ContentResolver contentResolver) {
        this.service = service;
        this.contentResolver = contentResolver;
        this.callCache = new HashMap<>();
    }

    @Override
    public void getStreamLocation(String url,
                                  final StreamLocationListener listener,
                                  final ErrorListener errorListener) {
        service.getStreamLocation(url).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> voidCall, Response<Void> response) {
                // Reports the URL of the request behind the final raw response, so redirects that
                // OkHttp followed show up here; the response status is not checked.
                listener.onSuccess(response.raw().request().url().toString());
            }

            @Override
            public void onFailure(Call<Void> voidCall, Throwable throwable) {
                errorListener.onFailure(throwable);
            }
        });
    }

    @Override
    public void getUrlMetadata(String url, final MetadataListener listener, final ErrorListener errorListener) {
        service.getUrlMetadata(url).enqueue(new Callback<MessageResponse.Embed>() {
            @Override
            public void onResponse(Call<MessageResponse.Embed> embedCall, Response<MessageResponse.Embed> response) {
                if (!response.isSuccessful()) {
                    // A non-2xx status becomes an error carrying only the code, e.g. a 404 is
                    // reported as "HTTP 404".
                    errorListener.onFailure(new Exception("HTTP " + response.code()));
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<MessageResponse.Embed> embedCall, Throwable throwable) {
                errorListener.onFailure(throwable);
            }
        });
    }

    @Override
    public Call<FileUploadResponse> uploadFile(String networkEid,
                                               final LocalAttachment attachment,
                                               final FileUploadListener listener,
                                               final ErrorListener errorListener,
                                               String fileType) {
        // The file content is read through the content resolver from the attachment's URI, typed
        // with its MIME type.
        RequestBody requestFile = new FileUriRequestBody(MediaType.parse(attachment.getMimeType()), contentResolver, attachment.getFileUri());
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", attachment.getFileName(), requestFile);
        HashMap<String, RequestBody> params = new HashMap<>();

        // The "type" form field is sent only when a file type is given.
        if (fileType != null)
            params.put("type", RequestBody.create(fileType, MultipartBody.FORM));

        Call<FileUploadResponse> call = service.uploadFile(networkEid, attachment.getFileName(), body, params);
        // Cached before enqueueing, so the call can be cancelled while it is still in progress.
        callCache.put(attachment, call);
        call.enqueue(new Callback<FileUploadResponse>() {
            @Override
            public void onResponse(Call<FileUploadResponse> fileUploadResponseCall, Response<FileUploadResponse> response) {
                // Every completion path removes the entry, so the map holds only uploads that have
                // not yet finished.
                callCache.remove(attachment);
                if (!response.isSuccessful()) {
                    errorListener.onFailure(new Exception("HTTP " + response.code()));
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<FileUploadResponse> fileUploadResponseCall, Throwable throwable) {
                callCache.remove(attachment);
                // A failure caused by cancelUpload is swallowed, so cancelling never reaches the
                // error listener.
                if (!fileUploadResponseCall.isCanceled()) {
                    errorListener.onFailure(throwable);
                }
            }
        });

        return call;
    }

    @Override
    public void cancelUpload(LocalAttachment attachment) {
        // Does nothing for attachments that already finished or were never uploaded.
        if (callCache.containsKey(attachment)) {
            callCache.get(attachment).cancel();
        }
    }
}
