package com.vallelix.storage.repository.app;

import com.vallelix.module.data.model.api.response.ApplicationResponse;

/**
 * Apps of a network (the web apps a user opens from the menu) through the callback API of the web
 * service.
 */
public interface AppRepository {

    /** The app with its entries (the URLs it can be opened at). */
    void getApp(String networkEid, String appEid, AppListener listener, ErrorListener errorListener);

    interface AppListener {
        void onSuccess(ApplicationResponse app);
    }

    interface ErrorListener {
        void onFailure(Throwable error);
    }
}
