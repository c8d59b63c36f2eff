package com.dalvevex.arbstandard;

public class ArbConvert {

    /**
     * The number the text holds, ignoring surrounding white space; 0 for null or no number.
     */
    public static int StrToInt(String value) {
        try {
            // Null fails at trim, and text with no int or a value past the int range fails in
            // parseInt. All of these give 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
