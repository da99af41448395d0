/*
 * Sets the view-model factory field on a DndSettingsFragment, taking the factory from a Provider
 * either through injectMembers or directly through the static helper.
 */
package com.vallelix.ui.fragments.settings.dnd;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DndSettingsFragment_MembersInjector implements MembersInjector<DndSettingsFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public DndSettingsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<DndSettingsFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new DndSettingsFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(DndSettingsFragment instance) {
        // The provider is asked again on every call, so injecting the same fragment twice may give
        // it two different factory objects, depending on what the provider returns.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(DndSettingsFragment instance, ViewModelProvider.Factory viewModelFactory
    ) {
        instance.viewModelFactory = viewModelFactory;
    }
}
