/*
 * Calls every AStatistic entry point once in a fixed order and checks the lines logged under the
 * Statistic tag: each names the method and lists its arguments after the Context in brackets, in
 * call order.
 */
package com.belsanex.android.ahelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AStatisticTest {

    @Test
    public void callsReachTheStatisticsObjectWithTheirArguments() {
        Application c = RuntimeEnvironment.getApplication();
        Exception error = new Exception("boom");
        AStatistic.onInit(c);
        AStatistic.onResume(c);
        AStatistic.onPause(c);
        AStatistic.onError(c, error);
        // getProperty gives null for a key that was never set.
        assertNull(AStatistic.getProperty(c, "key"));
        AStatistic.onEvent(c, "id", "label");
        AStatistic.onEventWithDuration(c, "id", "label", 5);
        AStatistic.onBeginEvent(c, "id", "label");
        AStatistic.onEndEvent(c, "id", "label");
        AStatistic.onEnterScene(c, "menu");
        AStatistic.onLeaveScene(c, "menu");
        AStatistic.onPushScene(c, "shop");
        AStatistic.onPopScene(c, "shop");
        AStatistic.onPopSceneWithDuration(c, "shop", 7);
        AStatistic.onLeaveSceneWithDuration(c, "menu", 9);
        AStatistic.onExit(c);
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Statistic")) {
            events.add(item.msg);
        }
        // The exception appears through its toString, so the expected line is built from the same
        // object.
        assertEquals(Arrays.asList("onInit []", "onResume []", "onPause []", "onError [" + error + "]",
                "getProperty [key]", "onEvent [id, label]", "onEventWithDuration [id, label, 5]",
                "onBeginEvent [id, label]", "onEndEvent [id, label]", "onEnterScene [menu]", "onLeaveScene [menu]",
                "onPushScene [shop]", "onPopScene [shop]", "onPopSceneWithDuration [shop, 7]",
                "onLeaveSceneWithDuration [menu, 9]", "onExit []"), events);
    }
}
