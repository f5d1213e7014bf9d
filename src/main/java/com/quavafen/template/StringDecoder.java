/*
 * decode returns the text it is given unchanged. The private constructor means the class is used
 * only through its static method.
 */
package com.quavafen.template;

/**
 * Stand-in for the app's string hiding: it hands back the text it is given, so every hidden
 * string is "" at run time (README, "Stand-ins").
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }
}
