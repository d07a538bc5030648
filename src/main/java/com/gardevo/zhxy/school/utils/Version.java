/*
 * Parses a version string once into int parts, then orders two versions part by part.
 */
package com.gardevo.zhxy.school.utils;

/** A dotted version such as "2.10.1", compared part by part as numbers; a missing part counts as 0. */
public class Version implements Comparable<Version> {

    private final int[] parts;

    public Version(String version) {
        String[] texts = version.trim().split("\\.");
        parts = new int[texts.length];
        for (int i = 0; i < texts.length; i++) {
            // Non-digits are dropped, e.g. "10-beta" gives 10 and "v2" gives 2. A part with no
            // digits counts as 0, and a digit run past the int range throws NumberFormatException.
            String digits = texts[i].replaceAll("\\D", "");
            parts[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
        }
    }

    @Override
    public int compareTo(Version other) {
        // Example: "2.10" against "2.9.5" compares 2 = 2, then 10 > 9, and returns 1; "1.0"
        // against "1" returns 0.
        int length = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < length; i++) {
            int mine = i < parts.length ? parts[i] : 0;
            int theirs = i < other.parts.length ? other.parts[i] : 0;
            if (mine != theirs) {
                return mine < theirs ? -1 : 1;
            }
        }
        return 0;
    }
}
