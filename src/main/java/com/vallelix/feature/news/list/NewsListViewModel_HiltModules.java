/*
 * Gives NewsListViewModel two nested classes that cannot be instantiated: BindsModule's abstract
 * binds method exposes it as a ViewModel, and KeyModule.provide returns the constant true.
 */
package com.vallelix.feature.news.list;

import androidx.lifecycle.ViewModel;

/**
 * This is generated code. Please do not modify.
 */
public final class NewsListViewModel_HiltModules {
  private NewsListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(NewsListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
