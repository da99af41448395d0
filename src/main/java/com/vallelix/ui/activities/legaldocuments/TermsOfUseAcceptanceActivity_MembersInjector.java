/*
 * Injects a TermsOfUsePresenter into a TermsOfUseAcceptanceActivity. injectMembers obtains the
 * presenter from its Provider and passes it to the static injectPresenter, which assigns the
 * activity's presenter field directly.
 */
package com.vallelix.ui.activities.legaldocuments;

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
    // The provider is read on each call, so injecting the same activity again replaces its
    // presenter with a fresh get() result.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TermsOfUseAcceptanceActivity instance,
      TermsOfUsePresenter presenter) {
    instance.presenter = presenter;
  }
}
