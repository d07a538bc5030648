/*
 * Turns bracketed emoji keys such as "[smile]" in text into inline images. Keys and drawable ids
 * live in two parallel arrays; a static map pairs them by index, and a regex built from the keys
 * finds them. replaceEmoji copies the text into a SpannableStringBuilder. For each match it
 * decodes the mapped drawable, scales it down and lays an ImageSpan over the key's characters, so
 * the characters themselves are unchanged.
 */
package app.userinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.gardevo.zhxy.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiHelper {

    /**
     * Drawable ids in the same order as smiley_keys; the entry at index i is the image for
     * smiley_keys[i].
     */
    public static int[] smiley_icons = {
            R.mipmap.angry, R.mipmap.anguished,
            R.mipmap.astonished, R.mipmap.beer,
            R.mipmap.birthday, R.mipmap.blush,
            R.mipmap.broken_heart, R.mipmap.clap,
            R.mipmap.cold_sweat, R.mipmap.confounded,
            R.mipmap.confused, R.mipmap.cry,
            R.mipmap.disappointed_relieved, R.mipmap.disappointed,
            R.mipmap.dizzy_face, R.mipmap.ear, R.mipmap.expressionless, R.mipmap.fearful,
            R.mipmap.fist, R.mipmap.flushed,
            R.mipmap.frowning, R.mipmap.fu,
            R.mipmap.grimacing, R.mipmap.grin,
            R.mipmap.grinning, R.mipmap.heart_eyes,
            R.mipmap.heart, R.mipmap.hushed,
            R.mipmap.innocent, R.mipmap.joy,
            R.mipmap.kiss, R.mipmap.kissing_closed_eyes,
            R.mipmap.kissing_heart, R.mipmap.kissing_smiling_eyes,  R.mipmap.kissing, R.mipmap.laughing,
            R.mipmap.mask, R.mipmap.metal, R.mipmap.money_with_wings,
            R.mipmap.moneybag, R.mipmap.muscle, R.mipmap.neutral_face,
            R.mipmap.no_mouth, R.mipmap.ok_hand, R.mipmap.open_hands,
            R.mipmap.open_mouth, R.mipmap.pensive, R.mipmap.persevere,
            R.mipmap.point_down, R.mipmap.point_left, R.mipmap.point_right,
            R.mipmap.point_up_2, R.mipmap.point_up, R.mipmap.punch, R.mipmap.question, R.mipmap.rage,
            R.mipmap.raised_hand, R.mipmap.raised_hands,
            R.mipmap.relaxed, R.mipmap.relieved, R.mipmap.rose,R.mipmap.scream,R.mipmap.skull,R.mipmap.sleeping,R.mipmap.sleepy,R.mipmap.smile,R.mipmap.smiley ,R.mipmap.smirk,
            R.mipmap.sob,R.mipmap.sparkles,R.mipmap.sparkling_heart,R.mipmap.star,R.mipmap.star2,R.mipmap.stuck_out_tongue_closed_eyes, R.mipmap.stuck_out_tongue_winking_eye,R.mipmap.stuck_out_tongue,R.mipmap.sunglasses,R.mipmap.sunny,
            R.mipmap.sweat_drops,R.mipmap.sweat_smile,R.mipmap.sweat, R.mipmap.thumbsdown,R.mipmap.thumbsup,R.mipmap.tired_face, R.mipmap.triumph,R.mipmap.trumpet, R.mipmap.two_hearts, R.mipmap.unamused,R.mipmap.v,
            R.mipmap.wave,R.mipmap.weary,R.mipmap.wink,R.mipmap.worried,R.mipmap.yellow_heart,R.mipmap.yum,R.mipmap.zzz,
            R.mipmap.expression1, R.mipmap.expression2, R.mipmap.expression3,
            R.mipmap.expression4, R.mipmap.expression5, R.mipmap.expression6, R.mipmap.expression7,
            R.mipmap.expression8, R.mipmap.expression9, R.mipmap.expression10,
            R.mipmap.expression11, R.mipmap.expression12, R.mipmap.expression13, R.mipmap.expression14  ,
            R.mipmap.expression15,R.mipmap.expression16,
    };

    /**
     * Literal text keys; each must keep the same position as its drawable in smiley_icons and must
     * be unique, since a later duplicate would overwrite the map entry.
     */
    public static String[] smiley_keys = {
            "[angry]", "[anguished]",
            "[astonished]", "[beer]",
            "[birthday]", "[blush]",
            "[broken_heart]", "[clap]",
            "[cold_sweat]", "[confounded]",
            "[confused]", "[cry]",
            "[disappointed_relieved]", "[disappointed]",
            "[dizzy_face]", "[ear]", "[expressionless]", "[fearful]",
            "[fist]", "[flushed]",
            "[frowning]", "[fu]",
            "[grimacing]", "[grin]",
            "[grinning]", "[heart_eyes]",
            "[heart]", "[hushed]",
            "[innocent]", "[joy]",
            "[kiss]", "[kissing_closed_eyes]",
            "[kissing_heart]", "[kissing_smiling_eyes]", "[kissing]", "[laughing]",
            "[mask]", "[metal]", "[money_with_wings]",
            "[moneybag]", "[muscle]", "[neutral_face]",
            "[no_mouth]", "[ok_hand]", "[open_hands]",
            "[open_mouth]", "[pensive]", "[persevere]",
            "[point_down]", "[point_left]", "[point_right]",
            "[point_up_2]", "[point_up]", "[punch]", "[question]", "[rage]",
            "[raised_hand]", "[raised_hands]",
            "[relaxed]", "[relieved]", "[rose]","[scream]","[skull]","[sleeping]","[sleepy]","[smile]","[smiley]","[smirk]",
            "[sob]","[sparkles]","[sparkling_heart]","[star]","[star2]","[stuck_out_tongue_closed_eyes]","[stuck_out_tongue_winking_eye]","[stuck_out_tongue]","[sunglasses]","[sunny]",
            "[sweat_drops]","[sweat_smile]","[sweat]", "[thumbsdown]","[thumbsup]","[tired_face]", "[triumph]","[trumpet]", "[two_hearts]", "[unamused]", "[v]",
             "[wave]","[weary]","[wink]","[worried]", "[yellow_heart]", "[yum]","[zzz]",

    };

    /**
     * Filled by the static block below before emojiPattern is built, since static initializers run
     * in textual order.
     */
    public static HashMap<String, Integer> emojiMap = new HashMap<>();

    static {
        //构建map 一一对应
        emojiMap = buildMap();
    }

    /**
     * Built once at class load; later changes to smiley_keys do not update it.
     */
    public static Pattern emojiPattern = buildPattern();

    public static Pattern buildPattern() {
        // The capacity is only an initial size hint; the builder grows as needed.
        StringBuilder patternString = new StringBuilder(smiley_keys.length * 3);
        patternString.append('(');
        // Every key ends in ']', so a shorter key like "[kiss]" cannot match inside "[kissing]",
        // and the order of the alternatives does not matter.
        for (String s : smiley_keys) {
            // Pattern.quote is needed because '[' and ']' are regex metacharacters; without it
            // each key would become a character class.
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        // Swaps the trailing '|' for ')', so keys "[a]" and "[b]" give (\Q[a]\E|\Q[b]\E); this
        // needs at least one key, since otherwise the opening '(' would be the character replaced.
        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        return Pattern.compile(patternString.toString());
    }

    public static CharSequence replaceEmoji(Context context, CharSequence text) {
        Bitmap bitmap = null;
        int emoji;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The matcher runs on the original text; offsets stay valid in the builder because spans
        // never change its characters.
        Matcher matcher = emojiPattern.matcher(text);
        while (matcher.find()) {
            // Every match is one of the keys, so the lookup finds an entry and unboxing to int
            // never sees null.
            emoji = emojiMap.get(matcher.group());
            boolean flag = false;
            // Marks matches whose icon is among the last 16 icons, which get a smaller scale than the rest.
            for (int i = smiley_icons.length - 1; i > smiley_icons.length-17; i--) {
                if (emoji == smiley_icons[i]) {
                    flag = true;
                }
            }
                // Decoding happens per match, so a key repeated five times is decoded and scaled
                // five times.
                bitmap = BitmapFactory.decodeResource(context.getResources(), emoji);
            // If decoding yields null, that key is left as plain text.
            if (bitmap != null) {
                // Tail icons are scaled to 30 percent and all others to 70 percent of the decoded
                // size.
                if(flag){
                    bitmap = scaleBitmap(bitmap, 0.3f);
                }else {
                    bitmap = scaleBitmap(bitmap, 0.7f);
                }
                ImageSpan imageSpan = new ImageSpan(context, bitmap);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the key out of
                // the image span.
                builder.setSpan(imageSpan, matcher.start(), matcher.end(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Returns the builder even with no matches, as a span-capable copy of the input.
        return builder;
    }

    public static HashMap<String, Integer> buildMap() {
        // Only fills an empty map, so a second call returns the same map without adding entries
        // again.
        if (emojiMap.size() == 0) {
            // Iterates over smiley_keys.length, pairing each key with the icon at the same index.
            for (int i = 0; i < smiley_keys.length; i++) {
                emojiMap.put(smiley_keys[i], smiley_icons[i]);
            }
        }
        return emojiMap;
    }


    /**
     * Returns a new bitmap; with times 0.7 a 100x60 source becomes 70x42. The final true enables
     * filtering for smoother scaling.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float times) {
        int rawHeigh = bitmap.getHeight();
        int rawWidth = bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(times, times);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth, rawHeigh, matrix, true);
        return newBitmap;
    }

}
