/*
 * Writes a presenter into a LegalNoticeActivity. injectMembers asks the stored Provider for one
 * instance and passes it to the static injectPresenter, which does the plain field assignment.
 */
package com.vallelix.feature.legaldocuments;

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
    // get() runs on every call, so whether activities share a presenter depends on how the
    // provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LegalNoticeActivity instance,
      LegalNoticePresenter presenter) {
    instance.presenter = presenter;
  }
}
