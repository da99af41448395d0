/*
 * Fills %s, %d and %n$s placeholders with CharSequence arguments and keeps their spans.
 * getIndexesMap finds each placeholder sorted by position, and formatWithIndexes copies the text
 * between them. %d is treated like %s, with no number formatting.
 */
package com.vallelix.util;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Pair;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.inject.Inject;

public class SpannableStringFormatter {

    @Inject
    public SpannableStringFormatter() {
    }
    /**
     * Group 2 holds the digits before "$". If the "$" has no digits, group 2 is "" and parseInt
     * throws NumberFormatException.
     */
    private final Pattern pattern = Pattern.compile("(%(?:(\\d*)\\$)?[ds])");

    public SpannableString formatSpannableString(String formatString, CharSequence... arguments) {
        TreeMap<Integer, Pair<Integer, Integer>> indexes = getIndexesMap(formatString);
        return formatWithIndexes(formatString, indexes, arguments);
    }

    private SpannableString formatWithIndexes(String format, TreeMap<Integer, Pair<Integer, Integer>> indexes, CharSequence... arguments) {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        Integer argumentIndex;
        int previousIndex = 0;
        // -1 once a numbered placeholder has been seen
        int nextArgumentIndex = 0;
        Integer placeholderLength;
        CharSequence replaceString;

        // For "Hi %1$s, you have %2$s" the map is {3:(0,4), 18:(1,4)}. The loop appends "Hi " and
        // arg 0, then ", you have " and arg 1.
        for (int currentIndex : indexes.keySet()) {
            Pair<Integer, Integer> indexPair = indexes.get(currentIndex);

            argumentIndex = indexPair.first;
            placeholderLength = indexPair.second;

            if (argumentIndex != null) {
                // An index past the end of arguments throws ArrayIndexOutOfBoundsException.
                replaceString = arguments[argumentIndex];
                // Unnumbered placeholders may come before numbered ones. Only an unnumbered one
                // after a numbered one throws.
                nextArgumentIndex = -1;
            } else {
                if (nextArgumentIndex == -1) {
                    throw new IllegalArgumentException("String " + format + " mixes numbered and unnumbered placeholders");
                }
                replaceString = arguments[nextArgumentIndex];
                nextArgumentIndex++;
            }

            sb.append(format.subSequence(previousIndex, currentIndex)).append(replaceString);
            previousIndex = currentIndex + placeholderLength;
        }

        // Copies any text after the last placeholder, or the whole string when there are no
        // placeholders.
        if (previousIndex < format.length()) {
            sb.append(format.subSequence(previousIndex, format.length()));
        }

        return SpannableString.valueOf(sb);
    }

    /**
     * Maps the start of each placeholder to its zero-based argument index (null if unnumbered)
     * and its length.
     */
    private TreeMap<Integer, Pair<Integer, Integer>> getIndexesMap(String inputString) {
        TreeMap<Integer, Pair<Integer, Integer>> indexMap = new TreeMap<>();

        Matcher matcher = pattern.matcher(inputString);

        while (matcher.find()) {
            int index = matcher.start();
            Integer placeholderLength;
            Integer argumentIndex = null;
            String temp = matcher.group();

            if (matcher.group(2) != null) {
                int size = Integer.parseInt(matcher.group(2));
                // "%1$s" maps to argument 0.
                argumentIndex = size - 1;
            }

            placeholderLength = temp.length();
            indexMap.put(index, Pair.create(argumentIndex, placeholderLength));
        }

        return indexMap;
    }
}
