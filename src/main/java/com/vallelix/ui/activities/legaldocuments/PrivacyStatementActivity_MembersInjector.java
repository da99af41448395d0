/*
 * Sets the presenter field of a PrivacyStatementActivity. injectMembers pulls a
 * PrivacyStatementPresenter from its Provider and hands it to the static injectPresenter, which
 * writes the field directly.
 */
package com.vallelix.ui.activities.legaldocuments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyStatementActivity_MembersInjector implements MembersInjector<PrivacyStatementActivity> {
  private final Provider<PrivacyStatementPresenter> presenterProvider;

  public PrivacyStatementActivity_MembersInjector(
      Provider<PrivacyStatementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrivacyStatementActivity> create(
      Provider<PrivacyStatementPresenter> presenterProvider) {
    return new PrivacyStatementActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrivacyStatementActivity instance) {
    // get() is called once per injection, and the activity keeps whatever presenter the provider
    // returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PrivacyStatementActivity instance,
      PrivacyStatementPresenter presenter) {
    instance.presenter = presenter;
  }
}
