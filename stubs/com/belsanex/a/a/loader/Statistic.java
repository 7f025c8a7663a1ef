// Stand-in for the SDK maker's plug-in framework (no registry serves it): the statistics object, which logs each event
// with its arguments. There are no online settings here, so getProperty answers null.
package com.belsanex.a.a.loader;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Every method ignores its Context and logs through log, which writes the event name, then
 * Arrays.toString of the other arguments, at info level; onEvent(c, "a", "b") gives "onEvent [a,
 * b]", and onInit gives "onInit []".
 */
public final class Statistic {
    public static final String TAG = "Statistic";

    private static void log(String event, Object... args) {
        Log.i(TAG, event + " " + Arrays.toString(args));
    }

    public void onInit(Context context) {
        log("onInit");
    }

    public void onExit(Context context) {
        log("onExit");
    }

    public void onResume(Context context) {
        log("onResume");
    }

    public void onPause(Context context) {
        log("onPause");
    }

    public void onError(Context context, Throwable e) {
        log("onError", e);
    }

    public String getProperty(Context context, String key) {
        log("getProperty", key);
        return null;
    }

    public void onEvent(Context context, String id, String label) {
        log("onEvent", id, label);
    }

    public void onEventWithDuration(Context context, String id, String label, long duration) {
        log("onEventWithDuration", id, label, duration);
    }

    public void onBeginEvent(Context context, String id, String label) {
        log("onBeginEvent", id, label);
    }

    public void onEndEvent(Context context, String id, String label) {
        log("onEndEvent", id, label);
    }

    public void onEnterScene(Context context, String sceneName) {
        log("onEnterScene", sceneName);
    }

    public void onLeaveScene(Context context, String sceneName) {
        log("onLeaveScene", sceneName);
    }

    public void onPushScene(Context context, String sceneId) {
        log("onPushScene", sceneId);
    }

    public void onPopScene(Context context, String sceneId) {
        log("onPopScene", sceneId);
    }

    public void onPopSceneWithDuration(Context context, String sceneId, long durationInMillis) {
        log("onPopSceneWithDuration", sceneId, durationInMillis);
    }

    public void onLeaveSceneWithDuration(Context context, String sceneId, long durationInMillis) {
        log("onLeaveSceneWithDuration", sceneId, durationInMillis);
    }
}
