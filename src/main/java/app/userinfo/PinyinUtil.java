package app.userinfo;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Lower-case pinyin of Chinese text for sorting and index letters; other characters stay as they are. */
public class PinyinUtil {

    /**
     * Set to lower case without tones once, in the static block before any call, and then shared
     * by every conversion.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /** The whole pinyin: "张三" gives "zhangsan". */
    public static String getPinyin(String text) {
        // getPinyin and toPinyin (which only delegates) keep the whole reading, and
        // getFirstLetters keeps one letter per character; both go through convert.
        return convert(text, false);
    }

    public static String toPinyin(String text) {
        return getPinyin(text);
    }

    /** The first pinyin letter of each character: "张三" gives "zs". */
    public static String getFirstLetters(String text) {
        return convert(text, true);
    }

    private static String convert(String text, boolean firstOnly) {
        StringBuilder out = new StringBuilder();
        // A null text gives "" rather than an exception.
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // Returns null for a character that has no pinyin, such as a Latin letter or a
                // digit; a format error is handled the same way.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                readings = null;
            }
            if (readings != null && readings.length > 0) {
                // A character with several readings uses the first one listed. "A张" gives
                // "azhang", or "az" with first letters only, because other characters are only
                // lower-cased.
                out.append(firstOnly ? readings[0].substring(0, 1) : readings[0]);
            } else {
                out.append(Character.toLowerCase(c));
            }
        }
        return out.toString();
    }
}
