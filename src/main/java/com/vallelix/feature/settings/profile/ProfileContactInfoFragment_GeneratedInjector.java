package com.vallelix.feature.settings.profile;

public interface ProfileContactInfoFragment_GeneratedInjector {
  void injectProfileContactInfoFragment(ProfileContactInfoFragment profileContactInfoFragment);
}
