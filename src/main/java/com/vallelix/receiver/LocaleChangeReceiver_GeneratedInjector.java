package com.vallelix.receiver;

public interface LocaleChangeReceiver_GeneratedInjector {
  void injectLocaleChangeReceiver(LocaleChangeReceiver localeChangeReceiver);
}
