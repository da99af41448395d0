/*
 * Fills the two injected fields of the events-list fragment. Its two providers are set at
 * construction, and injectMembers takes one instance from each and hands the presenter and then
 * the date helper to the static setters, which write the fields directly.
 */
package com.vallelix.feature.event.list;

import com.vallelix.util.DateUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class EventListFragment_MembersInjector implements MembersInjector<EventListFragment> {
  // Supplies the presenter assigned to the fragment's presenter field.
  private final Provider<EventsListPresenter> presenterProvider;

  private final Provider<DateUtil> dateUtilProvider;

  public EventListFragment_MembersInjector(Provider<EventsListPresenter> presenterProvider,
      Provider<DateUtil> dateUtilProvider) {
    this.presenterProvider = presenterProvider;
    this.dateUtilProvider = dateUtilProvider;
  }

  // Static factory that does the same as the constructor.
  public static MembersInjector<EventListFragment> create(
      Provider<EventsListPresenter> presenterProvider, Provider<DateUtil> dateUtilProvider) {
    return new EventListFragment_MembersInjector(presenterProvider, dateUtilProvider);
  }

  // Calls get once on each provider per injection; whether that gives a new instance or a shared
  // one depends on how the providers are scoped.
  @Override
  public void injectMembers(EventListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectDateUtil(instance, dateUtilProvider.get());
  }

  @InjectedFieldSignature("com.vallelix.feature.event.list.EventListFragment.presenter")
  public static void injectPresenter(EventListFragment instance, EventsListPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.vallelix.feature.event.list.EventListFragment.dateUtil")
  public static void injectDateUtil(EventListFragment instance, DateUtil dateUtil) {
    instance.dateUtil = dateUtil;
  }
}
