/*
 * Supplies UserListActivity with a UserListContainerPresenter and an AnalyticsWrapper from
 * Providers held since construction. injectMembers resolves the presenter first and analytics
 * second. Each value goes through a static setter that can also be called directly with a value
 * already in hand.
 */
package com.vallelix.feature.user.list;

import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserListActivity_MembersInjector implements MembersInjector<UserListActivity> {
  // Provider for the presenter; its get runs once for every injectMembers call.
  private final Provider<UserListContainerPresenter> presenterProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public UserListActivity_MembersInjector(Provider<UserListContainerPresenter> presenterProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  public static MembersInjector<UserListActivity> create(
      Provider<UserListContainerPresenter> presenterProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new UserListActivity_MembersInjector(presenterProvider, analyticsWrapperProvider);
  }

  @Override
  public void injectMembers(UserListActivity instance) {
    // The presenter is set before analytics; if resolving analytics throws, the presenter stays
    // assigned and analytics keeps its earlier value.
    injectPresenter(instance, presenterProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
  }

  public static void injectPresenter(UserListActivity instance,
      UserListContainerPresenter presenter) {
    // Direct assignment replaces any presenter already in the field without releasing it.
    instance.presenter = presenter;
  }

  public static void injectAnalyticsWrapper(UserListActivity instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }
}
