/*
 * Declares the application-scoped Dagger graph built from AppModule and ReactNativeModule. The
 * inject methods fill the @Inject members of objects that already exist, such as the application
 * and the React Native bridge classes. The getters let code that holds the component pull shared
 * services directly. A binding marked @AppScope yields one instance per component instance, so
 * every caller of that component sees the same object.
 */
package com.vallelix.dagger.components;

import android.content.SharedPreferences;

import com.facebook.react.modules.network.OkHttpClientFactory;
import com.google.gson.Gson;
import com.vallelix.VallelixApplication;
import com.vallelix.controller.push.PushRegistrar;
import com.vallelix.controller.reactnative.ReactActivityManager;
import com.vallelix.controller.reactnative.ReactBadgeService;
import com.vallelix.controller.reactnative.ReactBroadcastManager;
import com.vallelix.controller.reactnative.ReactEmitterSocket;
import com.vallelix.controller.reactnative.ReactNotificationBus;
import com.vallelix.controller.reactnative.ReactVallelixApi;
import com.vallelix.controller.reactnative.ReactVallelixContext;
import com.vallelix.controller.web_app.VallelixAppApiBridge;
import com.vallelix.dagger.modules.AppModule;
import com.vallelix.dagger.modules.ReactNativeModule;
import com.vallelix.dagger.scopes.AppScope;
import com.vallelix.service.NavigationService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.DBUpdateTrigger;
import com.vallelix.storage.repository.group.GroupRepository;
import com.vallelix.usecase.CheckIsInternalUrlUseCase;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;
import com.squareup.moshi.Moshi;

import dagger.Component;
import okhttp3.OkHttpClient;

@AppScope
@Component(modules = { AppModule.class, ReactNativeModule.class })
public interface AppComponent {
    // This is members injection only: Dagger sets the @Inject fields and methods on the passed
    // instance and never constructs it, so those fields stay null until this is called.
    void inject(VallelixApplication vallelixApplication);

    void inject(ReactActivityManager reactActivityManager);

    void inject(ReactEmitterSocket reactEmitterSocket);

    void inject(ReactBroadcastManager reactBroadcastManager);

    void inject(ReactNotificationBus reactNotificationBus);

    void inject(ReactVallelixApi reactVallelixApi);

    void inject(ReactVallelixContext reactVallelixContext);

    void inject(ReactBadgeService reactBadgeHelper);

    void inject(VallelixAppApiBridge vallelixAppApiBridge);

    Moshi getMoshi();

    Gson getGson();

    SharedPreferences getPreferences();

    // This resolves the same OkHttpClient binding that ReactNativeModule wraps in the factory
    // returned by getHttpClientFactory.
    OkHttpClient getOkHttpClient();

    OkHttpClientFactory getHttpClientFactory();

    IDBHandler dbHandler();

    GroupRepository groupRepository();

    Logger getLogger();

    SharedStorageUtils getSharedStorageUtils();

    NavigationService getNavigationService();

    CheckIsInternalUrlUseCase getCheckIsInternalUriUseCase();

    DBUpdateTrigger getDBUpdateTrigger();

    PushRegistrar getPushRegistrar();
}
