/*
 * Fills four fields of a PollDetailActivity through Dagger's MembersInjector: the string provider,
 * date utility, analytics wrapper and Markwon renderer. The constructor, or create which calls it,
 * stores one provider per field. injectMembers then asks each provider for a value and hands it to
 * the matching static setter, which only assigns the field.
 */
package com.vallelix.feature.poll;

import com.vallelix.usecase.StringProvider;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.DateUtil;

import dagger.MembersInjector;

import io.noties.markwon.Markwon;

import javax.inject.Provider;

public final class PollDetailActivity_MembersInjector implements MembersInjector<PollDetailActivity> {
  /**
   * Providers are kept instead of values, so every injection fetches again and the provider's own
   * scope decides whether objects are shared.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<DateUtil> dateUtilProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<Markwon> markwonProvider;

  public PollDetailActivity_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<DateUtil> dateUtilProvider, Provider<AnalyticsWrapper> analyticsProvider,
      Provider<Markwon> markwonProvider) {
    this.stringProvider = stringProvider;
    this.dateUtilProvider = dateUtilProvider;
    this.analyticsProvider = analyticsProvider;
    this.markwonProvider = markwonProvider;
  }

  public static MembersInjector<PollDetailActivity> create(Provider<StringProvider> stringProvider,
      Provider<DateUtil> dateUtilProvider, Provider<AnalyticsWrapper> analyticsProvider,
      Provider<Markwon> markwonProvider) {
    return new PollDetailActivity_MembersInjector(stringProvider, dateUtilProvider, analyticsProvider, markwonProvider);
  }

  @Override
  public void injectMembers(PollDetailActivity instance) {
    // Fields are set in this fixed order; if a get throws, the fields after it stay unset on that
    // instance.
    injectStringProvider(instance, stringProvider.get());
    injectDateUtil(instance, dateUtilProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMarkwon(instance, markwonProvider.get());
  }

  /**
   * The static setters can be called alone with an existing value, skipping the providers; they
   * assign whatever they receive, null included.
   */
  public static void injectStringProvider(PollDetailActivity instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectDateUtil(PollDetailActivity instance, DateUtil dateUtil) {
    instance.dateUtil = dateUtil;
  }

  public static void injectAnalytics(PollDetailActivity instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }

  public static void injectMarkwon(PollDetailActivity instance, Markwon markwon) {
    instance.markwon = markwon;
  }
}
