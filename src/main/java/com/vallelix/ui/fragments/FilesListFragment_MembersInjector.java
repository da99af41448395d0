/*
 * Writes the view-model factory into a FilesListFragment's viewModelsFactory field, asking the
 * stored provider for a value on every injectMembers call.
 */
package com.vallelix.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilesListFragment_MembersInjector implements MembersInjector<FilesListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  public FilesListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
  }

  public static MembersInjector<FilesListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    return new FilesListFragment_MembersInjector(viewModelsFactoryProvider);
  }

  @Override
  public void injectMembers(FilesListFragment instance) {
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
  }

  /**
   * Static, so a factory already in hand can be assigned without a provider; it only assigns the
   * field, with no null check.
   */
  public static void injectViewModelsFactory(FilesListFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }
}
