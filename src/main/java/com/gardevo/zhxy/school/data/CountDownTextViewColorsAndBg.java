/*
 * Carries four resource ids for a countdown label: text color and background for the counting
 * state and for the retry state. It is Serializable so CountDown can put it in a message Bundle
 * under "colors".
 */
package com.gardevo.zhxy.school.data;

import java.io.Serializable;

public class CountDownTextViewColorsAndBg implements Serializable {

    public int retryTextColor;

    public int countingTextColor;

    public int retryBackground;

    public int countingBackground;

    public CountDownTextViewColorsAndBg(int retryTextColor, int countingTextColor, int retryBackground, int countingBackground) {
        this.retryTextColor = retryTextColor;
        this.countingTextColor = countingTextColor;
        this.retryBackground = retryBackground;
        this.countingBackground = countingBackground;
    }
}
