/*
 * Supplies a UserListActivity with its UserListContainerPresenter. On each injectMembers call the
 * held provider is asked for a presenter, and the result is written straight into the activity's
 * presenter field.
 */
package com.vallelix.ui.activities.users;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class UserListActivity_MembersInjector implements MembersInjector<UserListActivity> {
  private final Provider<UserListContainerPresenter> presenterProvider;

  public UserListActivity_MembersInjector(
      Provider<UserListContainerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserListActivity> create(
      Provider<UserListContainerPresenter> presenterProvider) {
    return new UserListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so callers holding a presenter can set it directly without the provider; nothing is
   * checked, and a null is stored as is.
   */
  public static void injectPresenter(UserListActivity instance,
      UserListContainerPresenter presenter) {
    instance.presenter = presenter;
  }
}
