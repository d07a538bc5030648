/*
 * Orders objects either as integers or by the first letter of a contact's name, chosen by the
 * constructor flag. In letter mode, ContactBean and ContactEntity values are compared by the first
 * character of PinyinUtil.getFirstLetters on the trimmed name. That character is folded to upper
 * case, so only initials decide the order. Nulls, other types and caught exceptions all compare as
 * equal.
 */
package app.userinfo;

import android.text.TextUtils;

import app.ContactBean;
import app.card.ContactEntity;

import java.util.Comparator;

public class PinyinComparator implements Comparator {

    public boolean convertInteger = false;

    public PinyinComparator(boolean flag) {
        convertInteger = flag;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // A null on either side compares equal to anything.
        if (o1 == null || o2 == null) {
            return 0;
        }
        try {
            if (convertInteger) {
                int i1, i2;
                // Only o1's type is checked; o2 is cast the same way.
                if (o1 instanceof Integer) {
                    i1 = (int) o1;
                    i2 = (int) o2;
                } else {
                    // Other values are parsed from their strings, so "12" sorts after "9" here,
                    // unlike in string order. A non-numeric string throws NumberFormatException,
                    // which the IllegalArgumentException catch turns into 0.
                    i1 = Integer.parseInt(o1.toString());
                    i2 = Integer.parseInt(o2.toString());
                }

                // Comparing explicitly instead of subtracting avoids overflow, for example
                // Integer.MIN_VALUE against 1.
                if (i1 > i2) {
                    return 1;
                } else if (i1 < i2) {
                    return -1;
                } else {
                    return 0;
                }
            } else {
                if (o1 instanceof ContactBean) {
                    ContactBean temp1 = (ContactBean) o1;
                    ContactBean temp2 = (ContactBean) o2;

                    String tempA = temp1.name.trim();
                    String strFirstA = PinyinUtil.getFirstLetters(tempA);
                    String tempB = temp2.name.trim();
                    String strFirstB = PinyinUtil.getFirstLetters(tempB);

                    // Entries with an empty initial sort before all others and equal to each
                    // other.
                    if (TextUtils.isEmpty(strFirstA) || TextUtils.isEmpty(strFirstB)) {
                        return TextUtils.isEmpty(strFirstA) ? (TextUtils.isEmpty(strFirstB) ? 0 : -1) : 1;
                    } else {
                        // Only the first initial is compared, so names with the same initial, such
                        // as "Li" and "Liu", compare equal and keep their order under a stable
                        // sort.
                        int i1 = strFirstA.charAt(0);
                        int i2 = strFirstB.charAt(0);

                        // Folds ASCII lower case to upper by subtracting 32, so 'b' (98) becomes
                        // 'B' (66); other characters are compared by their raw code.
                        if (i1 >= 'a' && i1 <= 'z') {
                            i1 -= 'a' - 'A';
                        }
                        if (i2 >= 'a' && i2 <= 'z') {
                            i2 -= 'a' - 'A';
                        }

                        if (i1 < i2) {
                            return -1;
                        } else if (i1 > i2) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                } else if (o1 instanceof ContactEntity) {
                    ContactEntity temp1 = (ContactEntity) o1;
                    ContactEntity temp2 = (ContactEntity) o2;

                    String tempA = temp1.getUserName().trim();
                    String strFirstA = PinyinUtil.getFirstLetters(tempA);
                    String tempB = temp2.getUserName().trim();
                    String strFirstB = PinyinUtil.getFirstLetters(tempB);

                    if (TextUtils.isEmpty(strFirstA) || TextUtils.isEmpty(strFirstB)) {
                        return TextUtils.isEmpty(strFirstA) ? (TextUtils.isEmpty(strFirstB) ? 0 : -1) : 1;
                    } else {
                        int i1 = strFirstA.charAt(0);
                        int i2 = strFirstB.charAt(0);

                        if (i1 >= 'a' && i1 <= 'z') {
                            i1 -= 'a' - 'A';
                        }
                        if (i2 >= 'a' && i2 <= 'z') {
                            i2 -= 'a' - 'A';
                        }

                        if (i1 < i2) {
                            return -1;
                        } else if (i1 > i2) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                } else {
                    return 0;
                }
            }
        } catch (SecurityException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return 0;
    }
}
