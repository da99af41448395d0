/*
 * Supplies AlertFormatter instances from five providers. create() only stores the providers, so no
 * dependency is resolved until get() is called. get() asks each provider for a value and passes
 * them, in constructor order, to newInstance. newInstance builds an AlertFormatter directly from
 * values the caller already holds, without going through any provider.
 */
package com.vallelix.ui.fragments.alerts;

import android.content.Context;

import com.vallelix.storage.IDBHandler;
import com.vallelix.util.Logger;
import com.vallelix.util.SpannableStringFormatter;
import com.vallelix.util.alert.AlertsStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertFormatter_Factory implements Factory<AlertFormatter> {
  private final Provider<SpannableStringFormatter> spannableStringFormatterProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AlertsStringProvider> alertsStringProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  /**
   * Only stores the providers without calling them, so resolving dependencies is deferred until
   * get() runs.
   */
  public AlertFormatter_Factory(
      Provider<SpannableStringFormatter> spannableStringFormatterProvider,
      Provider<Context> applicationContextProvider, Provider<Logger> loggerProvider,
      Provider<AlertsStringProvider> alertsStringProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    this.spannableStringFormatterProvider = spannableStringFormatterProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.loggerProvider = loggerProvider;
    this.alertsStringProvider = alertsStringProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public AlertFormatter get() {
    // Every call queries each provider again and builds a new AlertFormatter. Whether the
    // formatter, context, logger, string provider and database handler are shared between results
    // depends on how those providers are scoped, not on this factory.
    return newInstance(spannableStringFormatterProvider.get(), applicationContextProvider.get(), loggerProvider.get(), alertsStringProvider.get(), dbHandlerProvider.get());
  }

  public static AlertFormatter_Factory create(
      Provider<SpannableStringFormatter> spannableStringFormatterProvider,
      Provider<Context> applicationContextProvider, Provider<Logger> loggerProvider,
      Provider<AlertsStringProvider> alertsStringProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    return new AlertFormatter_Factory(spannableStringFormatterProvider, applicationContextProvider, loggerProvider, alertsStringProvider, dbHandlerProvider);
  }

  public static AlertFormatter newInstance(SpannableStringFormatter spannableStringFormatter,
      Context applicationContext, Logger logger, AlertsStringProvider alertsStringProvider,
      IDBHandler dbHandler) {
    return new AlertFormatter(spannableStringFormatter, applicationContext, logger, alertsStringProvider, dbHandler);
  }
}
