/*
 * Declares one method that fills in a QuizFragment's injected dependencies.
 */
package com.vallelix.feature.journeys.quiz;

public interface QuizFragment_GeneratedInjector {
  void injectQuizFragment(QuizFragment quizFragment);
}
