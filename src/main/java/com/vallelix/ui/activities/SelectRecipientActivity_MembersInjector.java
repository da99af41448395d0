/*
 * Fills the six @Inject fields of SelectRecipientActivity: the recipients helper, the database
 * handler, two string providers, the feature toggle repository and a coroutine dispatcher. The
 * component builds it through create with one Provider per field, in the same order the
 * constructor stores them. injectMembers asks each provider for a value and passes it to the
 * matching static method, which assigns the field directly. Those fields must therefore be at
 * least package-visible. Each @InjectedFieldSignature names its target field.
 */
package com.vallelix.ui.activities;

import com.vallelix.controller.recipient.RecipientsHelper;
import com.vallelix.controller.recipient.RecipientsStringProvider;
import com.vallelix.dagger.IoDispatcher;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.usecase.IconStringProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectRecipientActivity_MembersInjector implements MembersInjector<SelectRecipientActivity> {
  private final Provider<RecipientsHelper> recipientsHelperProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  // Unlike the other fields, the two string provider fields carry no Provider suffix, but they
  // hold Provider instances just the same.
  private final Provider<RecipientsStringProvider> recipientsStringProvider;

  private final Provider<IconStringProvider> iconStringProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  // This provider is the one create receives last, and its value ends up in the field qualified
  // with @IoDispatcher.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SelectRecipientActivity_MembersInjector(Provider<RecipientsHelper> recipientsHelperProvider,
      Provider<IDBHandler> dbHandlerProvider,
      Provider<RecipientsStringProvider> recipientsStringProvider,
      Provider<IconStringProvider> iconStringProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.recipientsHelperProvider = recipientsHelperProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.recipientsStringProvider = recipientsStringProvider;
    this.iconStringProvider = iconStringProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  // Argument order matters: it must follow the constructor's parameter order, since all six are
  // passed positionally.
  public static MembersInjector<SelectRecipientActivity> create(
      Provider<RecipientsHelper> recipientsHelperProvider, Provider<IDBHandler> dbHandlerProvider,
      Provider<RecipientsStringProvider> recipientsStringProvider,
      Provider<IconStringProvider> iconStringProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SelectRecipientActivity_MembersInjector(recipientsHelperProvider, dbHandlerProvider, recipientsStringProvider, iconStringProvider, featureToggleRepositoryProvider, ioDispatcherProvider);
  }

  // Each call takes a fresh get from its provider, so whether injected objects are shared across
  // activity instances depends on each binding's scope.
  @Override
  public void injectMembers(SelectRecipientActivity instance) {
    injectRecipientsHelper(instance, recipientsHelperProvider.get());
    injectDbHandler(instance, dbHandlerProvider.get());
    injectRecipientsStringProvider(instance, recipientsStringProvider.get());
    injectIconStringProvider(instance, iconStringProvider.get());
    injectFeatureToggleRepository(instance, featureToggleRepositoryProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.SelectRecipientActivity.recipientsHelper")
  public static void injectRecipientsHelper(SelectRecipientActivity instance,
      RecipientsHelper recipientsHelper) {
    instance.recipientsHelper = recipientsHelper;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.SelectRecipientActivity.dbHandler")
  public static void injectDbHandler(SelectRecipientActivity instance, IDBHandler dbHandler) {
    instance.dbHandler = dbHandler;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.SelectRecipientActivity.recipientsStringProvider")
  public static void injectRecipientsStringProvider(SelectRecipientActivity instance,
      RecipientsStringProvider recipientsStringProvider) {
    instance.recipientsStringProvider = recipientsStringProvider;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.SelectRecipientActivity.iconStringProvider")
  public static void injectIconStringProvider(SelectRecipientActivity instance,
      IconStringProvider iconStringProvider) {
    instance.iconStringProvider = iconStringProvider;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.SelectRecipientActivity.featureToggleRepository")
  public static void injectFeatureToggleRepository(SelectRecipientActivity instance,
      FeatureToggleRepository featureToggleRepository) {
    instance.featureToggleRepository = featureToggleRepository;
  }

  // The @IoDispatcher qualifier mirrors the field's own qualifier, so the component supplies the
  // dispatcher bound under that qualifier rather than any other CoroutineDispatcher binding.
  @InjectedFieldSignature("com.vallelix.ui.activities.SelectRecipientActivity.ioDispatcher")
  @IoDispatcher
  public static void injectIoDispatcher(SelectRecipientActivity instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}
