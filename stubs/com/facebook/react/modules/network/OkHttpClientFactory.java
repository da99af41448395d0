// Stand-in for React Native's OkHttpClientFactory (com.facebook.react.modules.network); nothing renders JS here.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

/** Supplies the HTTP client that React Native's networking uses. */
public interface OkHttpClientFactory {
    OkHttpClient createNewNetworkModuleClient();
}
