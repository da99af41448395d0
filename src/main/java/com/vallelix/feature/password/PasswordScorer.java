/*
 * Rates password strength from 0 to 100. score adds points for length, for each character class,
 * for digits and symbols inside the string, and for meeting at least four of five variety
 * criteria. It then subtracts penalties from the helper counters for letter-only or digit-only
 * input, repeated characters, same-class neighbours and runs of consecutive code points. The
 * result is capped at 30 when uppercase, lowercase or non-letters are missing, then clamped to
 * 0..100.
 */
package com.vallelix.feature.password;

import java.util.HashMap;
import java.util.Map;

public class PasswordScorer {

    enum UTFOrderDirection {
        NOT_SEQUENTIAL,
        INCREASING,
        DECREASING
    }

    enum CharacterTypes {
        NONE,
        UPPERCASE,
        LOWERCASE,
        NUMBER
    }

    PasswordScorer() {}

    int score(String newPassword) {
        int addScore = 0;
        int deductScore = 0;
        int score = 0;
        // A password of two characters or fewer has no middle, so the middle bonus is 0. For
        // example, "a1b" leaves "1".
        String firstAndLastRemoved = newPassword.length() > 2
                ? newPassword.substring(1, newPassword.length() - 1)
                : "";

        // These counts cover ASCII only, so a letter such as 'é' counts as neither a letter nor a
        // digit. It still adds to nonLettersCount, and symbolsCount does not count it as a symbol.
        int uppercaseCount = countInRange(newPassword, 'A', 'Z');
        int lowercaseCount = countInRange(newPassword, 'a', 'z');
        int numbersCount = countInRange(newPassword, '0', '9');
        int symbolsCount = symbolsCount(newPassword);

        int totalCharsCount = newPassword.length();
        int lettersCount = uppercaseCount + lowercaseCount;
        int nonLettersCount = totalCharsCount - lettersCount;

        // base points
        addScore += totalCharsCount * 4;

        // letters
        addScore += (uppercaseCount > 0 && uppercaseCount < totalCharsCount) ? (totalCharsCount - uppercaseCount) * 2 : 0;
        // Each case bonus counts the characters not in that case. For "Abcd", uppercase gives
        // (4-1)*2=6 and lowercase gives (4-3)*2=2.
        addScore += (lowercaseCount > 0 && lowercaseCount < totalCharsCount) ? (totalCharsCount - lowercaseCount) * 2 : 0;

        // number
        addScore += (numbersCount > 0 && numbersCount < totalCharsCount) ? numbersCount * 4 : 0;

        // symbol
        addScore += (symbolsCount > 0) ? symbolsCount * 6 : 0;

        // numbers and symbols in the middle of the password
        addScore += (symbolsCount(firstAndLastRemoved) + countInRange(firstAndLastRemoved, '0', '9')) * 2;

        // bonus
        int bonusUppercase = (uppercaseCount > 0 && uppercaseCount < totalCharsCount ? 1 : 0);
        int bonusLowercase = (lowercaseCount > 0 && lowercaseCount < totalCharsCount ? 1 : 0);
        int bonusNumber = (numbersCount > 0 && numbersCount < totalCharsCount ? 1 : 0);
        int bonusSymbol = (symbolsCount > 0 ? 1 : 0);
        int lengthBonus = (newPassword.length() >= 10 ? 1 : 0);

        int bonusSum = (lengthBonus + bonusUppercase + bonusLowercase + bonusNumber + bonusSymbol);

        // The bonus applies only when at least four of the five criteria hold. For example, a sum
        // of 4 adds 8.
        addScore += (bonusSum > 3) ? bonusSum * 2 : 0;

        // letters only / numbers only
        deductScore += (lettersCount == totalCharsCount) ? totalCharsCount : 0;
        deductScore += (numbersCount == totalCharsCount) ? totalCharsCount : 0;

        // Penalties use unrestricted ints, so a very long repetitive password can push the score
        // far negative before the clamp.
        deductScore += calculateRepeatedCharactersPenalty(newPassword);
        deductScore += (countSameTypeConsecutiveCharacters(newPassword)) * 2;
        deductScore += (countUTFSequentialCharacters(newPassword)) * 3;

        score = addScore - deductScore;

        // cap the score when uppercase, lowercase or non-letter characters are missing
        if (score > 30 && (uppercaseCount == 0 || lowercaseCount == 0 || nonLettersCount == 0)) {
            score = 30;
        }
        return Math.min(100, Math.max(score, 0));
    }

    /**
     * Every repeat of a character seen before costs twice its earlier count plus 1, plus 2 for
     * each identical character directly before it. Tracing "aaa": the second 'a' costs 2+1+2=5 and
     * the third costs 4+1+4=9, for 14. In "aba", the second 'a' costs only 3.
     */
    int calculateRepeatedCharactersPenalty(String password) {
        int penalty = 0;
        Map<Character, Integer> characterCountMap = new HashMap<>();

        for (int i = 0; i < password.length(); i++) {
            char currentChar = password.charAt(i);

            if (characterCountMap.containsKey(currentChar)) {
                // Count repetitions and add to penalty
                int repetitionsCount = 0;

                // Check previous characters for repetitions
                for (int j = i - 1; j >= 0; j--) {
                    char prevChar = password.charAt(j);

                    if (prevChar == currentChar) {
                        repetitionsCount += 2;
                    } else {
                        break; // Stop if non-repeated character found
                    }
                }

                penalty += (characterCountMap.get(currentChar) * 2) + 1 + repetitionsCount;

                // Update count in map
                characterCountMap.put(currentChar, characterCountMap.get(currentChar) + 1);
            } else {
                // Initialize count in map for first occurrence
                characterCountMap.put(currentChar, 1);
            }
        }

        return penalty;
    }

    /**
     * Counts neighbouring pairs of the same class while skipping symbols, so "a!b" counts one
     * pair. These Character checks are Unicode-aware, unlike countInRange.
     */
    int countSameTypeConsecutiveCharacters(String password) {
        int count = 0;
        CharacterTypes previousType = CharacterTypes.NONE;

        for (int i = 0; i < password.length(); i++) {
            char currentChar = password.charAt(i);
            CharacterTypes type;

            if (Character.isUpperCase(currentChar)) {
                type = CharacterTypes.UPPERCASE;
            } else if (Character.isLowerCase(currentChar)) {
                type = CharacterTypes.LOWERCASE;
            } else if (Character.isDigit(currentChar)) {
                type = CharacterTypes.NUMBER;
            } else {
                continue;
            }

            if (previousType == type) {
                count++;
            }
            previousType = type;
        }

        return count;
    }

    /**
     * The first step sets a direction without counting, so a run of n consecutive code points adds
     * n-2. For "abcd", that is 2. The pair that breaks a run resets the state to NOT_SEQUENTIAL
     * and is not tested as the start of a new run.
     */
    int countUTFSequentialCharacters(String password) {
        int count = 0;
        UTFOrderDirection utfOrderDirection = UTFOrderDirection.NOT_SEQUENTIAL;

        for (int i = 1; i < password.length(); i++) {
            char currentChar = password.charAt(i);
            char previousChar = password.charAt(i - 1);

            switch (utfOrderDirection) {
                case NOT_SEQUENTIAL:
                    // The char is widened to int for the +1 and -1, so adjacent code points
                    // compare exactly.
                    if (currentChar == previousChar + 1) {
                        utfOrderDirection = UTFOrderDirection.INCREASING;
                    } else if (currentChar == previousChar - 1) {
                        utfOrderDirection = UTFOrderDirection.DECREASING;
                    }
                    break;
                case INCREASING:
                    if (currentChar != previousChar + 1) {
                        utfOrderDirection = UTFOrderDirection.NOT_SEQUENTIAL;
                    } else {
                        count++;
                    }
                    break;
                case DECREASING:
                    if (currentChar != previousChar - 1) {
                        utfOrderDirection = UTFOrderDirection.NOT_SEQUENTIAL;
                    } else {
                        count++;
                    }
                    break;
            }
        }

        return count;
    }

    /**
     * Both bounds are inclusive and compared by UTF-16 code unit.
     */
    int countInRange(String password, char lowerBound, char upperBound) {
        int result = 0;

        for (int i = 0; i < password.length(); i++) {
            if(password.charAt(i) >= lowerBound && password.charAt(i) <= upperBound) {
                result += 1;
            }
        }

        return result;
    }

    int symbolsCount(String password) {
        int result = 0;

        for (int i = 0; i < password.length(); i++) {
            // A symbol is anything that is not a letter, digit or Unicode space character. A tab
            // counts as a symbol, because isSpaceChar is false for it.
            if(!Character.isLetterOrDigit(password.charAt(i)) && !Character.isSpaceChar(password.charAt(i))) {
                result += 1;
            }
        }

        return result;
    }
}
