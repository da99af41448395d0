/*
 * Creates a RecipientsHelper from a GroupRepository and an IDBHandler. Each get() resolves both
 * dependencies through their providers, then lets AppModule.provideRecipientsHelper assemble the
 * helper; this class stores only the module and the two providers, never the result.
 */
package com.vallelix.dagger.modules;

import com.vallelix.controller.recipient.RecipientsHelper;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.group.GroupRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideRecipientsHelperFactory implements Provider<RecipientsHelper> {
  private final AppModule module;

  private final javax.inject.Provider<GroupRepository> groupRepositoryProvider;

  private final javax.inject.Provider<IDBHandler> dbHandlerProvider;

  public AppModule_ProvideRecipientsHelperFactory(AppModule module,
      javax.inject.Provider<GroupRepository> groupRepositoryProvider, javax.inject.Provider<IDBHandler> dbHandlerProvider) {
    this.module = module;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public RecipientsHelper get() {
    // The repository is resolved before the database handler because Java evaluates arguments left
    // to right; an exception from either provider propagates out of get().
    return provideRecipientsHelper(module, groupRepositoryProvider.get(), dbHandlerProvider.get());
  }

  public static AppModule_ProvideRecipientsHelperFactory create(AppModule module,
      javax.inject.Provider<GroupRepository> groupRepositoryProvider, javax.inject.Provider<IDBHandler> dbHandlerProvider) {
    return new AppModule_ProvideRecipientsHelperFactory(module, groupRepositoryProvider, dbHandlerProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static RecipientsHelper provideRecipientsHelper(AppModule module,
      GroupRepository groupRepository, IDBHandler dbHandler) {
    return Preconditions.checkNotNullFromProvides(module.provideRecipientsHelper(groupRepository, dbHandler));
  }
}
