/*
 * Declares the single method that injects dependencies into a BirthdaysFragment.
 */
package com.vallelix.feature.birthdays;

public interface BirthdaysFragment_GeneratedInjector {
  void injectBirthdaysFragment(BirthdaysFragment birthdaysFragment);
}
