package com.vallelix.ui.fragments;

/**
 * Declares the single hook through which a TimelineFragment receives its dependencies.
 */
public interface TimelineFragment_GeneratedInjector {
  void injectTimelineFragment(TimelineFragment timelineFragment);
}
