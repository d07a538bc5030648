/*
 * Returns the uppercase initial of a string. A letter is uppercased, while a Chinese character in
 * the basic CJK range is converted with pinyin4j to toneless uppercase pinyin and its first letter
 * returned. Anything else yields a space.
 */
package app.userinfo;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class FirstLetterHelper {

    public static char getFirstLetter(String str) {
        if (str == null || str.trim().length() == 0) {
            return ' ';
        }
        // Trimming is used only for the emptiness test; the first character comes from the
        // untrimmed string, so "  ab" returns a space.
        char word = str.toCharArray()[0];
        if (Character.isUpperCase(word)) {
            return word;
        }
        if (Character.isLowerCase(word)) {
            return Character.toUpperCase(word);
        }
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        if (String.valueOf(word).matches("[\\u4E00-\\u9FA5]+")) {
            try {
                String[] array = PinyinHelper.toHanyuPinyinStringArray(word, defaultFormat);
                // A character with several readings yields several strings; only the first
                // reading's initial is used.
                if (array != null && array[0] != null) {
                    return array[0].charAt(0);
                }
            } catch (Exception e) {
                return ' ';
            }
        }
        return ' ';
    }
}
