/*
 * Fills four fields of UserListFragment from Providers kept since construction. injectMembers
 * resolves each provider in declaration order and routes each value through a static setter. The
 * setters can also be called alone, for instance with values already obtained. Since no value is
 * cached, every injectMembers call on a fragment resolves all four providers again.
 */
package com.vallelix.feature.user.list;

import com.vallelix.feature.settings.profile.selection.pronouns.PronounsRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.storage.repository.network.NetworkRepositoryCo;
import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserListFragment_MembersInjector implements MembersInjector<UserListFragment> {
  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  // PronounsRepository comes from the settings profile package but is injected here like the
  // fragment's other dependencies.
  private final Provider<PronounsRepository> pronounsRepositoryProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider;

  private final Provider<NetworkRepositoryCo> networkRepositoryCoProvider;

  // Only stores the four providers; no dependency is resolved until injectMembers runs.
  public UserListFragment_MembersInjector(Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<PronounsRepository> pronounsRepositoryProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<NetworkRepositoryCo> networkRepositoryCoProvider) {
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.pronounsRepositoryProvider = pronounsRepositoryProvider;
    this.featureToggleRepositoryCoProvider = featureToggleRepositoryCoProvider;
    this.networkRepositoryCoProvider = networkRepositoryCoProvider;
  }

  // Forwards to the constructor in the same argument order and returns the result under the
  // MembersInjector interface type.
  public static MembersInjector<UserListFragment> create(
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<PronounsRepository> pronounsRepositoryProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<NetworkRepositoryCo> networkRepositoryCoProvider) {
    return new UserListFragment_MembersInjector(analyticsWrapperProvider, pronounsRepositoryProvider, featureToggleRepositoryCoProvider, networkRepositoryCoProvider);
  }

  @Override
  public void injectMembers(UserListFragment instance) {
    // Order is analytics, pronouns, feature toggles, network; a provider that throws leaves the
    // fields before it already assigned and the fields after it untouched.
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
    injectPronounsRepository(instance, pronounsRepositoryProvider.get());
    injectFeatureToggleRepositoryCo(instance, featureToggleRepositoryCoProvider.get());
    injectNetworkRepositoryCo(instance, networkRepositoryCoProvider.get());
  }

  public static void injectAnalyticsWrapper(UserListFragment instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }

  public static void injectPronounsRepository(UserListFragment instance,
      PronounsRepository pronounsRepository) {
    // Plain field write, so the fragment's field must be visible to this package; a null argument
    // is stored as is.
    instance.pronounsRepository = pronounsRepository;
  }

  public static void injectFeatureToggleRepositoryCo(UserListFragment instance,
      FeatureToggleRepositoryCo featureToggleRepositoryCo) {
    instance.featureToggleRepositoryCo = featureToggleRepositoryCo;
  }

  public static void injectNetworkRepositoryCo(UserListFragment instance,
      NetworkRepositoryCo networkRepositoryCo) {
    // Network repository typed for coroutine use; a repeated call overwrites the earlier value.
    instance.networkRepositoryCo = networkRepositoryCo;
  }
}
