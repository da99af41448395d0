/*
 * Fills the dependency fields of a MainActivity from seventeen javax.inject providers. The
 * providers are handed in once, through the constructor or the static create factory, and kept in
 * final fields without being asked for a value. Each call to injectMembers then asks every
 * provider for a value in a fixed order and hands it to a matching static setter, which writes one
 * field of the activity directly. Because the setters are static and public, one field can also be
 * set on its own without going through injectMembers.
 */
package com.vallelix.ui.activities;

import com.google.gson.Gson;
import com.vallelix.Environment;
import com.vallelix.feature.activitycontrol.LockoutRepository;
import com.vallelix.service.BadgeService;
import com.vallelix.service.DndService;
import com.vallelix.service.MembershipsService;
import com.vallelix.service.NavigationService;
import com.vallelix.service.emitter.EmitterSocket;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.FeatureAnnouncementRepository;
import com.vallelix.storage.repository.message.MessageRepository;
import com.vallelix.storage.repository.network.NetworkRepository;
import com.vallelix.ui.models.mappers.TrackingConsentMapper;
import com.vallelix.usecase.SubmitStatusUseCase;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, so the contract other code relies on is
 * injectMembers(MainActivity). The static create method and the static inject methods are
 * additional entry points.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider field is final and set once in the constructor. Values are pulled from it only
   * inside injectMembers, so building this object creates none of the dependencies.
   */
  private final Provider<BadgeService> badgeServiceProvider;

  private final Provider<DndService> dndServiceProvider;

  private final Provider<EmitterSocket> emitterSocketProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<NetworkRepository> networkRepositoryProvider;

  private final Provider<MembershipsService> membershipsServiceProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SubmitStatusUseCase> submitStatusUseCaseProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider;

  private final Provider<TrackingConsentMapper> trackingConsentMapperProvider;

  /**
   * Last of the seventeen providers. Adding a dependency means adding a field here, a parameter to
   * both the constructor and create in matching positions, a line in injectMembers and a new
   * static setter.
   */
  private final Provider<LockoutRepository> lockoutRepositoryProvider;

  /**
   * create passes the providers to this constructor by position. Every parameter has a different
   * Provider type argument, so swapping two of them fails to compile rather than wiring the wrong
   * dependency.
   */
  public MainActivity_MembersInjector(Provider<BadgeService> badgeServiceProvider,
      Provider<DndService> dndServiceProvider, Provider<EmitterSocket> emitterSocketProvider,
      Provider<NavigationService> navigationServiceProvider, Provider<IDBHandler> dbHandlerProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<MembershipsService> membershipsServiceProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<Environment> environmentProvider, Provider<Gson> gsonProvider,
      Provider<SubmitStatusUseCase> submitStatusUseCaseProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider, Provider<Logger> loggerProvider,
      Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider,
      Provider<TrackingConsentMapper> trackingConsentMapperProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider) {
    // Stores the provider reference as given, with no null check. A null provider only fails
    // later, when injectMembers calls get on it.
    this.badgeServiceProvider = badgeServiceProvider;
    this.dndServiceProvider = dndServiceProvider;
    this.emitterSocketProvider = emitterSocketProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.membershipsServiceProvider = membershipsServiceProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.environmentProvider = environmentProvider;
    this.gsonProvider = gsonProvider;
    this.submitStatusUseCaseProvider = submitStatusUseCaseProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.loggerProvider = loggerProvider;
    this.featureAnnouncementRepositoryProvider = featureAnnouncementRepositoryProvider;
    this.trackingConsentMapperProvider = trackingConsentMapperProvider;
    this.lockoutRepositoryProvider = lockoutRepositoryProvider;
  }

  /**
   * Same parameter list as the constructor. It returns the interface type
   * MembersInjector<MainActivity>, so callers are not tied to this concrete class.
   */
  public static MembersInjector<MainActivity> create(Provider<BadgeService> badgeServiceProvider,
      Provider<DndService> dndServiceProvider, Provider<EmitterSocket> emitterSocketProvider,
      Provider<NavigationService> navigationServiceProvider, Provider<IDBHandler> dbHandlerProvider,
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<MembershipsService> membershipsServiceProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<Environment> environmentProvider, Provider<Gson> gsonProvider,
      Provider<SubmitStatusUseCase> submitStatusUseCaseProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider, Provider<Logger> loggerProvider,
      Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider,
      Provider<TrackingConsentMapper> trackingConsentMapperProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider) {
    return new MainActivity_MembersInjector(badgeServiceProvider, dndServiceProvider, emitterSocketProvider, navigationServiceProvider, dbHandlerProvider, networkRepositoryProvider, membershipsServiceProvider, messageRepositoryProvider, sharedStorageUtilsProvider, environmentProvider, gsonProvider, submitStatusUseCaseProvider, analyticsWrapperProvider, loggerProvider, featureAnnouncementRepositoryProvider, trackingConsentMapperProvider, lockoutRepositoryProvider);
  }

  /**
   * For each field, the provider's get runs before the setter, going from badgeService down to
   * lockoutRepository. If one get throws, the fields earlier in the list are already written and
   * the later ones are left as they were.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // If instance is null, badgeServiceProvider.get() still runs first. The NullPointerException
    // then comes from the field write inside injectBadgeService, so no field is set.
    injectBadgeService(instance, badgeServiceProvider.get());
    injectDndService(instance, dndServiceProvider.get());
    injectEmitterSocket(instance, emitterSocketProvider.get());
    injectNavigationService(instance, navigationServiceProvider.get());
    injectDbHandler(instance, dbHandlerProvider.get());
    injectNetworkRepository(instance, networkRepositoryProvider.get());
    injectMembershipsService(instance, membershipsServiceProvider.get());
    injectMessageRepository(instance, messageRepositoryProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    // A second injectMembers call on the same activity asks every provider again and overwrites
    // each field with whatever get returns at that time.
    injectEnvironment(instance, environmentProvider.get());
    injectGson(instance, gsonProvider.get());
    injectSubmitStatusUseCase(instance, submitStatusUseCaseProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectFeatureAnnouncementRepository(instance, featureAnnouncementRepositoryProvider.get());
    injectTrackingConsentMapper(instance, trackingConsentMapperProvider.get());
    // This line runs last, so once lockoutRepository is assigned, every other field has already
    // been written in this call.
    injectLockoutRepository(instance, lockoutRepositoryProvider.get());
  }

  /**
   * The annotation names the MainActivity field this setter writes. The write is a plain
   * assignment from this package, so that field must not be private or final.
   */
  @InjectedFieldSignature("com.vallelix.ui.activities.MainActivity.badgeService")
  public static void injectBadgeService(MainActivity instance, BadgeService badgeService) {
    // Overwrites any earlier value, including with null if null is passed. No check or copy is
    // made.
    instance.badgeService = badgeService;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.MainActivity.dndService")
  public static void injectDndService(MainActivity instance, DndService dndService) {
    instance.dndService = dndService;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.MainActivity.emitterSocket")
  public static void injectEmitterSocket(MainActivity instance, EmitterSocket emitterSocket) {
    instance.emitterSocket = emitterSocket;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.MainActivity.navigationService")
  public static void injectNavigationService(MainActivity instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.MainActivity.dbHandler")
  public static void injectDbHandler(MainActivity instance, IDBHandler dbHandler) {
    instance.dbHandler = dbHandler;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.MainActivity.networkRepository")
  public static void injectNetworkRepository(MainActivity instance,
      NetworkRepository networkRepository) {
    instance.networkRepository = networkRepository;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.MainActivity.membershipsService")
  public static void injectMembershipsService(MainActivity instance,
      MembershipsService membershipsService) {
    instance.membershipsService = membershipsService;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.MainActivity.messageRepository")
  public static void injectMessageRepository(MainActivity instance,
      MessageRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.MainActivity.sharedStorageUtils")
  public static void injectSharedStorageUtils(MainActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.MainActivity.environment")
  public static void injectEnvironment(MainActivity instance, Environment environment) {
    // Like every other setter here, this stores exactly the reference it receives, so the activity
    // and the provider's caller share the same Environment object.
    instance.environment = environment;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.MainActivity.gson")
  public static void injectGson(MainActivity instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.MainActivity.submitStatusUseCase")
  public static void injectSubmitStatusUseCase(MainActivity instance,
      SubmitStatusUseCase submitStatusUseCase) {
    instance.submitStatusUseCase = submitStatusUseCase;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.MainActivity.analyticsWrapper")
  public static void injectAnalyticsWrapper(MainActivity instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.MainActivity.logger")
  public static void injectLogger(MainActivity instance, Logger logger) {
    instance.logger = logger;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.MainActivity.featureAnnouncementRepository")
  public static void injectFeatureAnnouncementRepository(MainActivity instance,
      FeatureAnnouncementRepository featureAnnouncementRepository) {
    instance.featureAnnouncementRepository = featureAnnouncementRepository;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.MainActivity.trackingConsentMapper")
  public static void injectTrackingConsentMapper(MainActivity instance,
      TrackingConsentMapper trackingConsentMapper) {
    instance.trackingConsentMapper = trackingConsentMapper;
  }

  /**
   * Can be called alone to replace just the lockoutRepository field, leaving the other sixteen
   * fields as they are.
   */
  @InjectedFieldSignature("com.vallelix.ui.activities.MainActivity.lockoutRepository")
  public static void injectLockoutRepository(MainActivity instance,
      LockoutRepository lockoutRepository) {
    instance.lockoutRepository = lockoutRepository;
  }
}
