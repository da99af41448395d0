package com.vallelix.dagger.components;
import com.vallelix.controller.recipient.RecipientsHelper;
import com.vallelix.dagger.modules.AppModule;
import com.vallelix.dagger.modules.AppModule_ProvideApplicationContextFactory;
import com.vallelix.dagger.modules.AppModule_ProvideContentResolverFactory;
import com.vallelix.dagger.modules.AppModule_ProvideMainThreadHandlerFactory;
import com.vallelix.dagger.modules.AppModule_ProvideSharedPreferencesFactory;
import com.vallelix.dagger.modules.RepositoryModule;
import com.vallelix.dagger.modules.RepositoryModule_ProvideAlertRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideAppRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideEventsRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideFileRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideMessageRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideNetworkRepositoryFactory;
import com.vallelix.dagger.modules.RxModule_ProvideIoSchedulerFactory;
import com.vallelix.storage.repository.alert.AlertRepository;
import com.vallelix.storage.repository.app.AppRepository;
import com.vallelix.storage.repository.event.EventsRepository;
import com.vallelix.storage.repository.file.FileRepository;
import com.vallelix.storage.repository.network.NetworkRepository;
import com.vallelix.ui.fragments.options.group.GroupOptionsStringProvider;
import com.vallelix.usecase.AcceptConsentForTrackingUseCase;
import com.vallelix.usecase.ConfigureGroupNotificationsUseCase;
import com.vallelix.usecase.GetActivityControlUseCase;
import com.vallelix.usecase.GetGroupTypesUseCase;
import com.vallelix.usecase.GetNetworkUseCase;
import com.vallelix.usecase.GetNewsDetailUseCase;
import com.vallelix.usecase.GetTermsAndConditionsUseCase;
import com.vallelix.usecase.InitRecipientGroupsUseCase;
import com.vallelix.usecase.MarkMessageReadUseCase;
import com.vallelix.usecase.TimezoneUseCase;
import com.vallelix.util.DateUtil;

import javax.inject.Provider;

/**
 * Each private method below makes a new object on every call. Anything meant to be shared must
 * come through one of the Provider fields, whose get() decides whether an instance is reused.
 */
public final class DaggerAppComponent implements AppComponent {
  private final AppModule appModule;

  private final RepositoryModule repositoryModule;

  private Provider<RecipientsHelper> provideRecipientsHelperProvider;

  /**
   * The socket comes from its Provider, so whether callbacks share one socket depends on that
   * Provider. The main-thread handler is asked from AppModule on each call.
   */
  private com.vallelix.NetworkAppearedCallback networkAppearedCallback() {
    return new com.vallelix.NetworkAppearedCallback(
        provideEmitterSocketProvider.get(),
        AppModule_ProvideMainThreadHandlerFactory.provideMainThreadHandler(appModule));
  }

  private Provider<com.vallelix.service.emitter.EmitterSocket> provideEmitterSocketProvider;

  private GetActivityControlUseCase getActivityControlUseCase() {
    return new GetActivityControlUseCase(
        provideActivityControlServiceProvider.get(), lockoutRepositoryProvider.get());
  }

  private Provider<com.vallelix.api.webservice.ActivityControlService>
      provideActivityControlServiceProvider;

  private Provider<com.vallelix.ui.activities.activitycontrol.LockoutRepository>
      lockoutRepositoryProvider;

  /**
   * The module method gets the current VallelixService from its Provider on every call. A
   * repository built here is not cached by this component.
   */
  private AppRepository appRepository() {
    return RepositoryModule_ProvideAppRepositoryFactory.provideAppRepository(
        repositoryModule, provideVallelixServiceProvider.get());
  }

  private Provider<com.vallelix.api.webservice.VallelixService> provideVallelixServiceProvider;

  private com.vallelix.usecase.StringProvider stringProvider() {
    return new com.vallelix.usecase.StringProvider(
        AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule));
  }

  private DateUtil dateUtil() {
    return new DateUtil(
        AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule));
  }

  private ConfigureGroupNotificationsUseCase configureGroupNotificationsUseCase() {
    return new ConfigureGroupNotificationsUseCase(
        provideGroupServiceProvider.get(),
        groupRepositoryProvider.get(),
        provideIDbHandlerProvider.get());
  }

  private Provider<com.vallelix.api.webservice.GroupService> provideGroupServiceProvider;

  private Provider<com.vallelix.storage.repository.GroupRepository> groupRepositoryProvider;

  private Provider<com.vallelix.storage.IDBHandler> provideIDbHandlerProvider;

  private Provider<GroupOptionsStringProvider> groupOptionsStringProvider;

  /**
   * This method shares its name with the field groupOptionsStringProvider. Java keeps fields and
   * methods apart, so a bare call with parentheses always reaches this method, which builds a new
   * provider from the application context each time.
   */
  private GroupOptionsStringProvider groupOptionsStringProvider() {
    return new GroupOptionsStringProvider(
        AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule));
  }

  /**
   * A new Logger is made for each use case. Only the database handler comes through a Provider.
   */
  private GetGroupTypesUseCase getGroupTypesUseCase() {
    return new GetGroupTypesUseCase(
        provideIDbHandlerProvider.get(), new com.vallelix.util.Logger());
  }

  /**
   * The argument order must match RepositoryModule's provideNetworkRepository: service, database
   * handler, shared preferences, then the feature announcement and feature toggle repositories.
   */
  private NetworkRepository networkRepository() {
    return RepositoryModule_ProvideNetworkRepositoryFactory.provideNetworkRepository(
        repositoryModule,
        provideVallelixServiceProvider.get(),
        provideIDbHandlerProvider.get(),
        AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(appModule),
        featureAnnouncementRepositoryProvider.get(),
        featureToggleRepositoryProvider.get());
  }

  private Provider<com.vallelix.storage.repository.FeatureAnnouncementRepository>
      featureAnnouncementRepositoryProvider;

  private Provider<com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository>
      featureToggleRepositoryProvider;

  /**
   * Every call passes a new embed provider and a new Logger to the module method.
   */
  private com.vallelix.storage.repository.message.MessageRepository messageRepository() {
    return RepositoryModule_ProvideMessageRepositoryFactory.provideMessageRepository(
        repositoryModule,
        provideVallelixServiceProvider.get(),
        provideIDbHandlerProvider.get(),
        new com.vallelix.storage.repository.message.MessageDetailEmbedProvider(),
        new com.vallelix.util.Logger());
  }

  /**
   * The IO scheduler comes from a static RxModule factory, so no RxModule instance is stored in
   * this component.
   */
  private AcceptConsentForTrackingUseCase acceptConsentForTrackingUseCase() {
    return new AcceptConsentForTrackingUseCase(
        provideTrackingServiceProvider.get(),
        trackingRepositoryProvider.get(),
        provideIDbHandlerProvider.get(),
        RxModule_ProvideIoSchedulerFactory.provideIoScheduler());
  }

  private Provider<com.vallelix.api.webservice.TrackingService> provideTrackingServiceProvider;

  private Provider<com.vallelix.storage.repository.TrackingRepository> trackingRepositoryProvider;

  /**
   * Each use case gets a network repository built just for it through networkRepository().
   */
  private GetTermsAndConditionsUseCase getTermsAndConditionsUseCase() {
    return new GetTermsAndConditionsUseCase(networkRepository());
  }

  private FileRepository fileRepository() {
    return RepositoryModule_ProvideFileRepositoryFactory.provideFileRepository(
        repositoryModule,
        provideVallelixServiceProvider.get(),
        AppModule_ProvideContentResolverFactory.provideContentResolver(appModule));
  }

  private GetNetworkUseCase getNetworkUseCase() {
    return new GetNetworkUseCase(provideIDbHandlerProvider.get());
  }

  /**
   * Every call passes a new AlertListEmbedProvider.
   */
  private AlertRepository alertRepository() {
    return RepositoryModule_ProvideAlertRepositoryFactory.provideAlertRepository(
        repositoryModule,
        provideVallelixServiceProvider.get(),
        new com.vallelix.storage.repository.alert.AlertListEmbedProvider());
  }

  private EventsRepository eventsRepository() {
    return RepositoryModule_ProvideEventsRepositoryFactory.provideEventsRepository(
        repositoryModule, provideVallelixServiceProvider.get(), provideIDbHandlerProvider.get());
  }

  /**
   * The message repository is built on the spot for this use case alone.
   */
  private MarkMessageReadUseCase markMessageReadUseCase() {
    return new MarkMessageReadUseCase(messageRepository());
  }

  private GetNewsDetailUseCase getNewsDetailUseCase() {
    // This call runs messageRepository() twice, once directly and once through
    // markMessageReadUseCase(), so every factory call inside it repeats. It builds two
    // MessageDetailEmbedProvider and two Logger objects, and the use case and its read marker need
    // not share one repository object.
    return new GetNewsDetailUseCase(messageRepository(), markMessageReadUseCase());
  }

  /**
   * The recipients helper is read from its Provider when the use case is built, not when it is
   * used.
   */
  private InitRecipientGroupsUseCase initRecipientGroupsUseCase() {
    return new InitRecipientGroupsUseCase(provideRecipientsHelperProvider.get());
  }

  private TimezoneUseCase timezoneUseCase() {
    return new TimezoneUseCase(userRepository());
  }

  /**
   * The same name split applies here: this field is a Provider, while stringProvider() builds a
   * new StringProvider on every call.
   */
  private Provider<com.vallelix.usecase.StringProvider> stringProvider;
}
