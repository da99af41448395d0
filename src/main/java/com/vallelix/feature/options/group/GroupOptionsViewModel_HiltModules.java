/*
 * Registers GroupOptionsViewModel with Hilt's view model factory in two parts. BindsModule, in
 * ViewModelComponent, puts the view model into the map of view models keyed by its class.
 * KeyModule, in ActivityRetainedComponent, adds the same class key to the key set that tells Hilt
 * the class can be created. Both use LazyClassKey, so the two entries share one key.
 */
package com.vallelix.feature.options.group;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = GroupOptionsViewModel.class
)
public final class GroupOptionsViewModel_HiltModules {
  /**
   * A holder for the nested modules, never instantiated.
   */
  private GroupOptionsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GroupOptionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GroupOptionsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GroupOptionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks that the key is present, so the key is what matters here.
      return true;
    }
  }
}
