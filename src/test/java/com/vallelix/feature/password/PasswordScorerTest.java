package com.vallelix.feature.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordScorerTest {

    private final PasswordScorer scorer = new PasswordScorer();

    @Test
    public void repeatsAndOneCharacterTypeScoreNothing() {
        assertEquals(0, scorer.score("aaa"));
        assertEquals(0, scorer.score(""));
    }

    @Test
    public void mixedCharacterTypesScoreHigherThanLettersOnly() {
        int lettersOnly = scorer.score("abcdefghij");
        int mixed = scorer.score("Ab3$kP9!qz");
        assertTrue(mixed > lettersOnly);
        assertTrue(mixed <= 100);
    }
}
