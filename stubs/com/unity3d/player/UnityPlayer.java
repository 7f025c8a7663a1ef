// Stand-in for the Unity engine's player (a host program no registry serves): logs each message sent to Unity.
package com.unity3d.player;

import android.util.Log;

public final class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }
}
