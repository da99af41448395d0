package com.vallelix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LocaleChangeReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((LocaleChangeReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectLocaleChangeReceiver(UnsafeCasts.<LocaleChangeReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
