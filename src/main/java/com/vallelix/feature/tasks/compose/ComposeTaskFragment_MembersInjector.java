/*
 * Fills six fields of a ComposeTaskFragment through Dagger's MembersInjector contract. One
 * Provider per dependency is stored from the constructor or create, and injectMembers draws one
 * value from each provider and passes it to a matching static setter that writes the fragment's
 * field. The fields are SharedStorageUtils, IconStringProvider, StringProvider, AnalyticsWrapper,
 * FeatureToggleRepositoryCo and a Markwon instance.
 */
package com.vallelix.feature.tasks.compose;

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.usecase.IconStringProvider;
import com.vallelix.usecase.StringProvider;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import io.noties.markwon.Markwon;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ComposeTaskFragment_MembersInjector implements MembersInjector<ComposeTaskFragment> {
  // Each provider field is read only inside injectMembers; none is called at construction, so
  // building the injector does not create any dependency.
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<IconStringProvider> iconStringProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  // The field here is named featureToggleRepositoryProvider while the fragment field it fills is
  // featureToggleRepository.
  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider;

  private final Provider<Markwon> markwonProvider;

  // Parameter order must match create and the field assignments below; since IconStringProvider
  // and StringProvider are different types, a swapped argument fails to compile rather than
  // injecting the wrong object.
  public ComposeTaskFragment_MembersInjector(Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<IconStringProvider> iconStringProvider, Provider<StringProvider> stringProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider,
      Provider<Markwon> markwonProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.iconStringProvider = iconStringProvider;
    this.stringProvider = stringProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.markwonProvider = markwonProvider;
  }

  public static MembersInjector<ComposeTaskFragment> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<IconStringProvider> iconStringProvider, Provider<StringProvider> stringProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider,
      Provider<Markwon> markwonProvider) {
    // Passes the six providers in the same order the constructor expects.
    return new ComposeTaskFragment_MembersInjector(sharedStorageUtilsProvider, iconStringProvider, stringProvider, analyticsWrapperProvider, featureToggleRepositoryProvider, markwonProvider);
  }

  @Override
  public void injectMembers(ComposeTaskFragment instance) {
    // Setters run in a fixed order, from SharedStorageUtils to Markwon; if a get throws part way,
    // the fields set before it stay filled and the later ones keep their old values.
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectIconStringProvider(instance, iconStringProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
    injectFeatureToggleRepository(instance, featureToggleRepositoryProvider.get());
    // Markwon is the last field written, so code that runs during injection cannot rely on it
    // being set yet.
    injectMarkwon(instance, markwonProvider.get());
  }

  public static void injectSharedStorageUtils(ComposeTaskFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    // Each setter is a bare field assignment with no null check, so the fragment fields must be
    // reachable from this package.
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectIconStringProvider(ComposeTaskFragment instance,
      IconStringProvider iconStringProvider) {
    instance.iconStringProvider = iconStringProvider;
  }

  public static void injectStringProvider(ComposeTaskFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectAnalyticsWrapper(ComposeTaskFragment instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }

  public static void injectFeatureToggleRepository(ComposeTaskFragment instance,
      FeatureToggleRepositoryCo featureToggleRepository) {
    // Callers can use this setter alone to swap in a different FeatureToggleRepositoryCo without
    // touching the other fields.
    instance.featureToggleRepository = featureToggleRepository;
  }

  public static void injectMarkwon(ComposeTaskFragment instance, Markwon markwon) {
    instance.markwon = markwon;
  }
}
