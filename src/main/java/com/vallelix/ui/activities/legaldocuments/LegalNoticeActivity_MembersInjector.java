/*
 * Assigns a LegalNoticePresenter to a LegalNoticeActivity's presenter field. injectMembers fetches
 * the presenter from the held Provider and passes it to the static injectPresenter for the
 * assignment.
 */
package com.vallelix.ui.activities.legaldocuments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalNoticeActivity_MembersInjector implements MembersInjector<LegalNoticeActivity> {
  private final Provider<LegalNoticePresenter> presenterProvider;

  public LegalNoticeActivity_MembersInjector(Provider<LegalNoticePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LegalNoticeActivity> create(
      Provider<LegalNoticePresenter> presenterProvider) {
    return new LegalNoticeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LegalNoticeActivity instance) {
    // get() runs on every injection, so the provider's scope decides whether each activity gets
    // its own presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LegalNoticeActivity instance, LegalNoticePresenter presenter) {
    instance.presenter = presenter;
  }
}
