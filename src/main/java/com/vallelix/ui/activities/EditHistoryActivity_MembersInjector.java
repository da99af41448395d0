/*
 * Fills EditHistoryActivity's markwon and sharedStorageUtils fields for Dagger. create builds the
 * injector from the two providers. injectMembers then queries each provider once per call, markwon
 * first, and hands each value to its static setter, which writes the activity's field directly.
 */
package com.vallelix.ui.activities;

import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.noties.markwon.Markwon;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EditHistoryActivity_MembersInjector implements MembersInjector<EditHistoryActivity> {
  private final Provider<Markwon> markwonProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public EditHistoryActivity_MembersInjector(Provider<Markwon> markwonProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.markwonProvider = markwonProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<EditHistoryActivity> create(Provider<Markwon> markwonProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new EditHistoryActivity_MembersInjector(markwonProvider, sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(EditHistoryActivity instance) {
    // get() runs on every injection, so whether the activity receives a shared or a new instance
    // depends on how each provider is scoped, not on this class.
    injectMarkwon(instance, markwonProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.EditHistoryActivity.markwon")
  public static void injectMarkwon(EditHistoryActivity instance, Markwon markwon) {
    // Both setters assign fields directly, so those fields must stay non-private and accessible
    // from this package.
    instance.markwon = markwon;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.EditHistoryActivity.sharedStorageUtils")
  public static void injectSharedStorageUtils(EditHistoryActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
