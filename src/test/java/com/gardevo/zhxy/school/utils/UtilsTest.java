/*
 * Checks that Utils.isFirstLagerThanSecond compares versions part by part as numbers: "1.10.0"
 * beats "1.9.3" because 10 > 9. Equal versions are not larger, and "1.2.0" is not larger than
 * "1.3".
 */
package com.gardevo.zhxy.school.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void onlyAStrictlyNewerVersionIsOffered() {
        assertTrue(Utils.isFirstLagerThanSecond("1.10.0", "1.9.3"));
        assertFalse(Utils.isFirstLagerThanSecond("1.2.0", "1.2.0"));
        assertFalse(Utils.isFirstLagerThanSecond("1.2.0", "1.3"));
    }
}
