/*
 * Supplies GroupOptionsMapper instances to Dagger by resolving a GroupOptionsStringProvider and
 * passing it to the mapper's constructor. The string provider is fetched only when get() runs.
 */
package com.vallelix.ui.fragments.options.group;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupOptionsMapper_Factory implements Factory<GroupOptionsMapper> {
  // A provider rather than an instance, so the string provider is not resolved until a mapper is
  // requested.
  private final Provider<GroupOptionsStringProvider> groupOptionStringProvider;

  public GroupOptionsMapper_Factory(
      Provider<GroupOptionsStringProvider> groupOptionStringProvider) {
    this.groupOptionStringProvider = groupOptionStringProvider;
  }

  @Override
  public GroupOptionsMapper get() {
    // Each call builds a new mapper around whatever string provider the binding yields at that
    // moment.
    return newInstance(groupOptionStringProvider.get());
  }

  public static GroupOptionsMapper_Factory create(
      Provider<GroupOptionsStringProvider> groupOptionStringProvider) {
    return new GroupOptionsMapper_Factory(groupOptionStringProvider);
  }

  // Lets a caller that already holds a string provider build a mapper without going through a
  // Provider.
  public static GroupOptionsMapper newInstance(GroupOptionsStringProvider groupOptionStringProvider) {
    return new GroupOptionsMapper(groupOptionStringProvider);
  }
}
