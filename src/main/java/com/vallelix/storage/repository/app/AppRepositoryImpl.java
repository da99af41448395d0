/*
 * Fetches one app of a network with an asynchronous Retrofit call and passes either the parsed app
 * or a failure to the caller's listeners. Nothing is kept between calls.
 */
package com.vallelix.storage.repository.app;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.response.ApplicationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppRepositoryImpl implements AppRepository {

    private final VallelixService service;

    public AppRepositoryImpl(VallelixService service) {
        this.service = service;
    }

    @Override
    public void getApp(String networkEid, String appEid, final AppListener listener, final ErrorListener errorListener) {
        service.getApp(networkEid, appEid).enqueue(new Callback<ApplicationResponse>() {
            @Override
            public void onResponse(Call<ApplicationResponse> call, Response<ApplicationResponse> response) {
                ApplicationResponse app = response.body();
                // Error statuses arrive here without a body.
                if (app == null) {
                    // The caller gets a generic message here, with no status code.
                    errorListener.onFailure(new Throwable("response body empty"));
                    return;
                }
                listener.onSuccess(app);
            }

            @Override
            public void onFailure(Call<ApplicationResponse> call, Throwable t) {
                // Transport and parsing failures are forwarded with the throwable Retrofit
                // supplied.
                errorListener.onFailure(t);
            }
        });
    }
}
