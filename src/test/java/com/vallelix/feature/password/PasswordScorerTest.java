package com.vallelix.feature.password;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PasswordScorerTest {

    private final PasswordScorer scorer = new PasswordScorer();

    @Test
    public void repeatsAndOneCharacterTypeScoreNothing() {
        assertEquals(0, scorer.score("aaa"));
        assertEquals(0, scorer.score(""));
    }

    /** 36 for its length, 16 + 4 for its letters, 4 for its digit, less 5 for the repeated s and 12 for same-type runs. */
    @Test
    public void aPasswordOfThreeCharacterTypesScoresByTheRules() {
        assertEquals(43, scorer.score("Password1"));
    }
}
