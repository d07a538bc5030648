/*
 * Orders ContactEntity objects only by the first letter of the pinyin of their trimmed user names.
 * ASCII a–z are folded to upper case first. Names whose pinyin is empty come before all others.
 * Names with the same first letter compare equal, so the rest of the name does not affect the
 * order. A null argument gives 0, and so do the two caught exception types.
 */
package contact.select;

import android.text.TextUtils;

import app.card.ContactEntity;
import app.userinfo.PinyinUtil;

import java.util.Comparator;

public class ContactComparator implements Comparator {
    @Override
    public int compare(Object object1, Object object2) {
        if(object2 == null || object1 == null) {
            return 0;
        }
        try {
            ContactEntity temp1 = (ContactEntity) object1;
            ContactEntity temp2 = (ContactEntity) object2;
            String tempA = temp1.getUserName().trim();
            String strFirstA = PinyinUtil.getPinyin(tempA);
            String tempB = temp2.getUserName().trim();
            String strFirstB = PinyinUtil.getPinyin(tempB);
            // If both names have empty pinyin the result is 0; if only one does, that one sorts
            // first.
            if(TextUtils.isEmpty(strFirstA) || TextUtils.isEmpty(strFirstB)) {
                // Names without pinyin sort first, the same whichever side they are on.
                return TextUtils.isEmpty(strFirstA) ? (TextUtils.isEmpty(strFirstB) ? 0 : -1) : 1;
            }
            int i = strFirstA.charAt(0);
            int j = strFirstB.charAt(0);
            // Lower-case ASCII (97–122) moves down by 32 to upper case. For example, 'a' (97)
            // becomes 65 and then sorts before 'B' (66).
            if(i >= 97 && i <= 122) {
                i -= 32;
            }

            if(j >= 97 && j <= 122) {
                j -= 32;
            }
            if(i < j) {
                return -1;
            } else if(i > j) {
                return 1;
            } else {
                return 0;
            }
        } catch(SecurityException e) {
            e.printStackTrace();
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
