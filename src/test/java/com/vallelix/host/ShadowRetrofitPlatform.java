package com.vallelix.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Retrofit picks its platform from the VM's name: on a device ("Dalvik") it delivers the
 * callbacks of enqueued calls on the main thread, as the app's repositories expect; on the host
 * JVM it would deliver them on OkHttp's threads. This lets retrofit2.Platform initialise as on a
 * device; nothing else sees the device's VM name. Registered in robolectric.properties (retrofit2
 * is an instrumented package there).
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
    private static final String VM_NAME = "java.vm.name";

    @Implementation
    protected static void __staticInitializer__() throws ClassNotFoundException {
        String vmName = System.getProperty(VM_NAME);
        System.setProperty(VM_NAME, "Dalvik");
        try {
            Shadow.directInitialize(Class.forName("retrofit2.Platform"));
        } finally {
            System.setProperty(VM_NAME, vmName);
        }
    }
}
