/*
 * Called when a logo animation ends; the logo view in the tests passes false after drawing its
 * last frame.
 */
package com.belsanex.cn.ganga.offline.basic;

public interface SFAnimationCompleteCallback {
    void onAnimationCompleted(boolean skipped);
}
