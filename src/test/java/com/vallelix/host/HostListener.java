package com.vallelix.host;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * What a device gives the app and the tests' JVM lacks, set up once before the first test
 * (surefire's listener, pom.xml): the Android key store provider.
 */
public class HostListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        AndroidKeyStoreProvider.install();
    }
}
