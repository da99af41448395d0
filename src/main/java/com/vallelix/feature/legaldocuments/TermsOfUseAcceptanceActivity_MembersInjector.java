/*
 * Writes a TermsOfUsePresenter into a TermsOfUseAcceptanceActivity through Dagger's
 * MembersInjector contract. The stored Provider supplies one presenter per injectMembers call, and
 * the static injectPresenter performs the field write.
 */
package com.vallelix.feature.legaldocuments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsOfUseAcceptanceActivity_MembersInjector implements MembersInjector<TermsOfUseAcceptanceActivity> {
  private final Provider<TermsOfUsePresenter> presenterProvider;

  public TermsOfUseAcceptanceActivity_MembersInjector(
      Provider<TermsOfUsePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TermsOfUseAcceptanceActivity> create(
      Provider<TermsOfUsePresenter> presenterProvider) {
    return new TermsOfUseAcceptanceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TermsOfUseAcceptanceActivity instance) {
    // get() is called on every injection, so the provider's scope decides whether instances share
    // a presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TermsOfUseAcceptanceActivity instance,
      TermsOfUsePresenter presenter) {
    // Assigns without any check, so a null from the provider would be stored as is.
    instance.presenter = presenter;
  }
}
