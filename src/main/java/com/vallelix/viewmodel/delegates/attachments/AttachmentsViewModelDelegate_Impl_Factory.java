/*
 * Builds the nested AttachmentsViewModelDelegate.Impl type. get() takes a StringProvider from the
 * stored provider and passes it to newInstance, which calls the Impl constructor.
 */
package com.vallelix.viewmodel.delegates.attachments;

import com.vallelix.usecase.StringProvider;

import dagger.internal.Provider;

public final class AttachmentsViewModelDelegate_Impl_Factory implements Provider<AttachmentsViewModelDelegate.Impl> {
  private final javax.inject.Provider<StringProvider> stringProvider;

  public AttachmentsViewModelDelegate_Impl_Factory(
      javax.inject.Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public AttachmentsViewModelDelegate.Impl get() {
    // Asks the provider for a StringProvider on every call, and each call returns a new Impl.
    return newInstance(stringProvider.get());
  }

  public static AttachmentsViewModelDelegate_Impl_Factory create(
      javax.inject.Provider<StringProvider> stringProvider) {
    return new AttachmentsViewModelDelegate_Impl_Factory(stringProvider);
  }

  public static AttachmentsViewModelDelegate.Impl newInstance(StringProvider stringProvider) {
    return new AttachmentsViewModelDelegate.Impl(stringProvider);
  }
}
