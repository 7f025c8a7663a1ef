/*
 * Forwards statistics calls (lifecycle, errors, events, scenes and property lookups) to an object
 * that the app service builds from IID_STATISTIC, finding each target method by name and parameter
 * types through reflection and then invoking it. No instance is kept here: every call asks
 * ServiceManager.getInstance(context) for the object again, so that service must be reachable each
 * time. Apart from getObject, every method catches any Throwable, which turns a missing service, a
 * missing method or a failure inside the target into a no-op for the caller. Only onExit prints
 * the failure.
 */
package com.belsanex.android.ahelper;

import android.content.Context;

import com.belsanex.a.a.loader.ServiceManager;

import java.lang.reflect.Method;

public class AStatistic {
    /**
     * Interface id passed to createObject; every method obtains the statistics object through it,
     * so changing it redirects all calls at once.
     */
    public static final long IID_STATISTIC = 81985529214100805L;

    public static void onInit(Context context) {
        try {
            Object statObject = ServiceManager.getInstance(context).getAppService().createObject(IID_STATISTIC);
            // getDeclaredMethod sees only methods declared on the object's own class, not
            // inherited ones, so the implementation must itself declare onInit(Context); otherwise
            // the lookup throws and the call is dropped.
            Method m = statObject.getClass().getDeclaredMethod("onInit", Context.class);
            m.invoke(statObject, context);
        } catch (Throwable e) {

        }
    }

    // The statistics implementation is created by the app service and called by reflection
    public static Object getObject(Context context) {
        // There is no try block here, so a failure from the service reaches the caller; the
        // wrappers below call this inside their own try and so absorb that failure.
        Object statObject = ServiceManager.getInstance(context).getAppService().createObject(IID_STATISTIC);

        return statObject;
    }

    public static void onExit(Context context) {
        try {
            Object statObject = ServiceManager.getInstance(context).getAppService().createObject(IID_STATISTIC);
            Method m = statObject.getClass().getDeclaredMethod("onExit", Context.class);
            m.invoke(statObject, context);
        } catch (Throwable e) {
            // Unlike the other wrappers, a failure during exit is printed rather than silently
            // dropped.
            e.printStackTrace();

        }

    }

    public static void onResume(Context context) {
        try {
            Object statObject = ServiceManager.getInstance(context).getAppService().createObject(IID_STATISTIC);
            Method m = statObject.getClass().getDeclaredMethod("onResume", Context.class);
            m.invoke(statObject, context);
        } catch (Throwable e) {

        }

    }

    public static void onPause(Context context) {
        try {
            Object statObject = ServiceManager.getInstance(context).getAppService().createObject(IID_STATISTIC);
            Method m = statObject.getClass().getDeclaredMethod("onPause", Context.class);
            m.invoke(statObject, context);
        } catch (Throwable e) {

        }

    }

    public static void onError(Context context, Throwable e) {
        try {
            Object statObject = ServiceManager.getInstance(context).getAppService().createObject(IID_STATISTIC);
            // The target must declare exactly (Context, Throwable); the catch variable is e1
            // because e is already the error being reported.
            Method m = statObject.getClass().getDeclaredMethod("onError", Context.class, Throwable.class);
            m.invoke(statObject, context, e);
        } catch (Throwable e1) {

        }

    }

    public static String getProperty(Context context, String key) {

        try {
            Object statObject = getObject(context);
            Method m = statObject.getClass().getDeclaredMethod("getProperty", Context.class, String.class);
            Object ret = m.invoke(statObject, context, key);
            // A non-String result makes the cast throw, which lands in the catch and falls back to
            // the empty string; a null result passes the cast and is returned as null.
            return (String) ret;
        } catch (Throwable e) {

        }
        // Reached whenever getting the object, the lookup, the invocation or the cast fails.
        return "";
    }

    public static void onEvent(Context ctx, String id, String label) {
        try {
            Object statObject = getObject(ctx);

            Method m = statObject.getClass().getDeclaredMethod("onEvent", Context.class, String.class, String.class);
            m.invoke(statObject, ctx, id, label);
        } catch (Throwable e) {

        }

    }

    public static void onEventWithDuration(Context ctx, String id, String label, long duration) {

        try {
            Object statObject = getObject(ctx);

            // long.class rather than Long.class, because the primitive type is part of the
            // reflective signature; invoke unboxes the autoboxed duration to match it.
            Method m = statObject.getClass().getDeclaredMethod("onEventWithDuration", Context.class, String.class, String.class, long.class);
            m.invoke(statObject, ctx, id, label, duration);
        } catch (Throwable e) {

        }
    }

    public static void onBeginEvent(Context ctx, String id, String label) {

        try {
            Object statObject = getObject(ctx);

            // Begin and end events are forwarded independently, and nothing here pairs an
            // onBeginEvent with its onEndEvent.
            Method m = statObject.getClass().getDeclaredMethod("onBeginEvent", Context.class, String.class, String.class);
            m.invoke(statObject, ctx, id, label);
        } catch (Throwable e) {

        }

    }

    public static void onEndEvent(Context ctx, String id, String label) {

        try {
            Object statObject = getObject(ctx);

            Method m = statObject.getClass().getDeclaredMethod("onEndEvent", Context.class, String.class, String.class);
            m.invoke(statObject, ctx, id, label);
        } catch (Throwable e) {

        }

    }

    public static void onEnterScene(Context ctx, String sceneName) {

        try {
            Object statObject = getObject(ctx);

            Method m = statObject.getClass().getDeclaredMethod("onEnterScene", Context.class, String.class);
            m.invoke(statObject, ctx, sceneName);
        } catch (Throwable e) {

        }

    }

    public static void onLeaveScene(Context ctx, String sceneName) {

        try {
            Object statObject = getObject(ctx);

            Method m = statObject.getClass().getDeclaredMethod("onLeaveScene", Context.class, String.class);
            m.invoke(statObject, ctx, sceneName);
        } catch (Throwable e) {

        }

    }

    public static void onPushScene(Context ctx, String sceneId) {

        try {
            Object statObject = getObject(ctx);

            Method m = statObject.getClass().getDeclaredMethod("onPushScene", Context.class, String.class);
            m.invoke(statObject, ctx, sceneId);
        } catch (Throwable e) {

        }

    }

    public static void onPopScene(Context ctx, String sceneId) {

        try {
            Object statObject = getObject(ctx);

            Method m = statObject.getClass().getDeclaredMethod("onPopScene", Context.class, String.class);
            m.invoke(statObject, ctx, sceneId);
        } catch (Throwable e) {

        }

    }

    public static void onPopSceneWithDuration(Context ctx, String sceneId,
                                              long durationInMillis) {
        try {
            Object statObject = getObject(ctx);

            // The duration is forwarded unchanged in milliseconds; as in the other duration calls,
            // the parameter is looked up as the primitive long.
            Method m = statObject.getClass().getDeclaredMethod("onPopSceneWithDuration", Context.class, String.class, long.class);
            m.invoke(statObject, ctx, sceneId, durationInMillis);
        } catch (Throwable e) {

        }
    }

    public static void onLeaveSceneWithDuration(Context ctx, String sceneId,
                                                long durationInMillis) {

        try {
            Object statObject = getObject(ctx);

            Method m = statObject.getClass().getDeclaredMethod("onLeaveSceneWithDuration", Context.class, String.class, long.class);
            m.invoke(statObject, ctx, sceneId, durationInMillis);
        } catch (Throwable e) {

        }

    }
}
