/*
 * Writes a presenter into a PrivacyStatementActivity through Dagger's MembersInjector contract.
 * The Provider is held from construction, injectMembers takes one instance from it per call, and
 * the static injectPresenter performs the field write.
 */
package com.vallelix.feature.legaldocuments;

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
    // A fresh get() on each injection means the provider's scope decides whether two activities
    // share a presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PrivacyStatementActivity instance,
      PrivacyStatementPresenter presenter) {
    // Assigns without any check, so whatever the provider returned, including null, is stored as
    // is.
    instance.presenter = presenter;
  }
}
