/*
 * Drives the Ganga SDK through AdapterUtils under Robolectric, with EgamePay answering whatever
 * setAnswer chose, and checks listener results, preferences, and the lines logged under the
 * EgamePay, EgameAgent, Statistic, CheckTool and UnityPlayer tags. Each test starts from a fresh
 * activity with the static paying flag cleared and adapters initialised, and most steps idle the
 * main looper so posted callbacks run before the assertions.
 */
package com.belsanex.cn.ganga.offline.factory;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;

import cn.egame.terminal.paysdk.EgamePay;

import com.belsanex.cn.ganga.offline.aiyouxi3nets.stub.DataLoader;
import com.belsanex.cn.ganga.offline.basic.ByteReader;
import com.belsanex.cn.ganga.offline.basic.ByteWriter;
import com.belsanex.cn.ganga.offline.basic.SFAnimationCompleteCallback;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;
import com.belsanex.cn.ganga.offline.sf.PayBridge;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GangaSdkTest {
    private Activity activity;
    /**
     * Listener outcomes in arrival order, failures with their result string.
     */
    private final List<String> results = new ArrayList<String>();
    private final SFIPayResultListener listener = new SFIPayResultListener() {
        public void onSuccess(String result) {
            results.add("success");
        }

        public void onFailed(String result) {
            results.add("failed:" + result);
        }

        public void onCanceled(String result) {
            results.add("canceled");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        // The flag is static and would otherwise carry over from an earlier test.
        SFUtilsInterface.setPaying(false);
        AdapterUtils.initAdapters(activity, false);
    }

    private void pay(String payId, int answer) {
        // Sets the reply for the next payment before it is started.
        EgamePay.setAnswer(answer);
        AdapterUtils.pay(activity, payId, listener);
        // Runs the callbacks the payment posted to the main thread, so results are filled before
        // the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The pay reports sent to the statistics service, each read as (payId, channel type, result). */
    private static List<String> reports() {
        List<String> reports = new ArrayList<String>();
        for (String message : logs("Statistic")) {
            if (message.startsWith("onEvent [" + SFUtilsInterface.PAY_REPORT_EVENT)) {
                // The message reads "onEvent [event, base64]"; the text between the first ", " and
                // the closing bracket is the record, decoded with Base64 flag 0.
                byte[] record = Base64.decode(message.substring(message.indexOf(", ") + 2, message.length() - 1), 0);
                ByteReader r = SFUtilsInterface.newReader(record);
                // Each record opens with 118 and then its length minus these two 4-byte header
                // fields.
                assertEquals(118, r.readI32());
                assertEquals(record.length - 8, r.readU32());
                r.readU32();
                r.readU32();
                // After two skipped words come payId, channel type, the character count of a
                // string with a 2-byte length prefix, a per-pay-point int (200 for point 1, 600
                // for point 3) and the result as unsigned 16 bits.
                reports.add(r.readI32() + "," + r.readI32() + "," + r.readUTF8AsStringWithLength(2).length() + ","
                        + r.readI32() + "," + r.readU16());
            }
        }
        return reports;
    }

    @Test
    public void payOutcomesReachTheListenerAndAreReported() {
        pay("1", EgamePay.SUCCESS);
        SharedPreferences prefs = activity.getSharedPreferences(SFUtilsInterface.PREFS, 0);
        // A success counts once under paid_1.
        assertEquals(1, prefs.getInt("paid_1", 0));
        pay("3", EgamePay.SUCCESS);
        // Totals after the successes of points 1 and 3.
        assertEquals(3000, prefs.getInt("coins", 0));
        assertEquals(500, prefs.getInt("bonus", 0));
        pay("1", EgamePay.FAILED);
        pay("1", EgamePay.CANCEL);
        assertEquals(Arrays.asList("success", "success", "failed:FAILED", "canceled"), results);
        // Failure and cancellation are reported too, both with result 65535 where success has 0.
        assertEquals(Arrays.asList("1,21,16,200,0", "3,21,16,600,0", "1,21,16,200,65535", "1,21,16,200,65535"),
                reports());
        assertFalse(SFUtilsInterface.isPaying());
        // Failed and canceled payments leave the count unchanged.
        assertEquals(1, prefs.getInt("paid_1", 0));
    }

    @Test
    public void payWhileOneIsInProgressIsIgnored() {
        // Marks a payment as already running.
        SFUtilsInterface.setPaying(true);
        pay("1", EgamePay.SUCCESS);
        assertTrue(results.isEmpty());
        // Only the init line: the request never reached EgamePay and the listener heard nothing.
        assertEquals(Arrays.asList("init"), logs(EgamePay.TAG));
    }

    @Test
    public void groupTwoPayAsksEgameTwiceBeforeSuccess() {
        pay("2", EgamePay.SUCCESS);
        // Init plus two requests, the second for the TOOL2 alias, before one success reaches the
        // listener.
        assertEquals(3, logs(EgamePay.TAG).size());
        assertTrue(logs(EgamePay.TAG).get(1).contains("toolsAlias=TOOL2"));
        assertEquals(Arrays.asList("success"), results);
        assertEquals(1000, activity.getSharedPreferences(SFUtilsInterface.PREFS, 0).getInt("coins", 0));
    }

    @Test
    public void unknownOrMalformedPayPointFailsAndClearsTheFlag() {
        // An unknown id and one that is not a number both fail before any request, so EgamePay
        // logs only init.
        pay("99", EgamePay.SUCCESS);
        pay("x", EgamePay.SUCCESS);
        assertEquals(Arrays.asList("failed:FAILED", "failed:FAILED"), results);
        assertEquals(1, logs(EgamePay.TAG).size());
        assertFalse(SFUtilsInterface.isPaying());
    }

    @Test
    public void payBridgeHandsItsFactoryBeforeItsInstanceIsAskedFor() throws Exception {
        Field instance = PayBridge.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears the singleton so getFactory must build it.
        instance.set(null, null);
        assertNotNull(PayBridge.getFactory());
    }

    @Test
    public void rechargeIsNotSupported() {
        // The Unity path reports 1, the code a failed payment sends in
        // unityPayCallbackSendsTheOutcome.
        UnityPayCallback.getInstance().startRecharge(activity, 6, "coins", "cb", "Shop", "OnPay");
        AdapterUtils.recharge(activity, "", 6, "coins", "cb", listener);
        shadowOf(getMainLooper()).idle();
        // The listener path fails with "no support".
        assertEquals(Arrays.asList("failed:no support"), results);
        assertEquals(Arrays.asList("Shop.OnPay(1)"), logs("UnityPlayer"));
    }

    @Test
    public void confirmDialogPaysOnConfirmAndCancelsOnCancel() {
        // Leaves a failed result first, so the later success shows the dialog's payment ran anew.
        pay("1", EgamePay.FAILED);
        EgamePay.setAnswer(EgamePay.SUCCESS);
        AdapterFactoryRouter.getInstance().createPayAdapter(activity, "").showUI(activity);
        // Confirm pays with the SUCCESS answer set above.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        AdapterFactoryRouter.getInstance().createPayAdapter(activity, "").showUI(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开启全部关卡", shadowOf(dialog).getMessage().toString());
        // Cancel answers canceled without a request, which keeps EgamePay at three lines: init and
        // two payments.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("failed:FAILED", "success", "canceled"), results);
        assertEquals(3, logs(EgamePay.TAG).size());
    }

    @Test
    public void exitThroughTheChannelDialog() {
        final List<Boolean> answers = new ArrayList<Boolean>();
        SFGameExitListener exit = new SFGameExitListener() {
            public void onGameExit(boolean exit) {
                answers.add(exit);
            }
        };
        AdapterUtils.exitGame(activity, exit);
        // The negative button answers false and must not report an exit.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(logs("Statistic").contains("onExit []"));
        AdapterUtils.exitGame(activity, exit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(false, true), answers);
        // Only confirming answers true and reports onExit.
        assertTrue(logs("Statistic").contains("onExit []"));
    }

    @Test
    public void lifecycleReachesTheChannelAndTheStatistics() {
        AdapterUtils.pauseAdapters(activity);
        AdapterUtils.resumeAdapters(activity);
        AdapterUtils.destroyAdapters(activity);
        AdapterUtils.viewMoreGames(activity);
        assertEquals(Arrays.asList("init"), logs(EgamePay.TAG));
        // Pause and resume also reach the channel's agent; destroy logs nothing there.
        assertEquals(Arrays.asList("onPause", "onResume"), logs("EgameAgent"));
        // Destroy is what reports onExit to the statistics; the init line comes from setUp.
        assertEquals(Arrays.asList("onInit []", "onPause []", "onResume []", "onExit []"), logs("Statistic"));
        assertEquals(Arrays.asList("more"), logs("CheckTool"));
        assertTrue(AdapterUtils.isMusicEnabled(activity));
        // The adapter chosen by the true flag answers false although the SDK-level query says
        // true.
        assertFalse(AdapterUtils.getBasicAdapter(activity, true).isMusicEnabled(activity));
    }

    @Test
    public void logoViewCompletesItsAnimation() {
        final List<Boolean> completed = new ArrayList<Boolean>();
        View logo = AdapterFactoryRouter.getInstance().createLogoAdapter(activity, "").getAnimationView(activity,
                false, new SFAnimationCompleteCallback() {
                    public void onAnimationCompleted(boolean skipped) {
                        completed.add(skipped);
                    }
                });
        Canvas canvas = new Canvas(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        // 116 frames are not enough to finish.
        for (int frame = 0; frame < 116; frame++) {
            logo.draw(canvas);
        }
        assertTrue(completed.isEmpty());
        // The 117th draw completes the animation with skipped false.
        logo.draw(canvas);
        assertEquals(Arrays.asList(false), completed);
    }

    @Test
    public void unityPayCallbackSendsTheOutcome() {
        int[] answers = {EgamePay.SUCCESS, EgamePay.FAILED, EgamePay.CANCEL};
        for (int answer : answers) {
            EgamePay.setAnswer(answer);
            UnityPayCallback.getInstance().startPay(activity, "1", "Shop", "OnPay");
            shadowOf(getMainLooper()).idle();
        }
        // Success, failure and cancellation reach Unity as 0, 1 and 2 on the named object and
        // method.
        assertEquals(Arrays.asList("Shop.OnPay(0)", "Shop.OnPay(1)", "Shop.OnPay(2)"), logs("UnityPlayer"));
    }

    @Test
    public void dataLoaderRefusesATableWithAWrongHeader() throws Exception {
        Method parse = DataLoader.class.getDeclaredMethod("parseData", byte[].class);
        parse.setAccessible(true);
        Field data = DataLoader.class.getDeclaredField("data");
        data.setAccessible(true);
        try {
            ByteWriter table = SFUtilsInterface.newWriter();
            // A header one off the expected magic, followed by a two-byte zero.
            table.writeU32(SFUtilsInterface.dataMagic() + 1);
            table.writeI16(0);
            // The table is XOR-coded with key 7 as the data files are; the wrong magic makes
            // parseData return false.
            assertEquals(false, parse.invoke(null, SFUtilsInterface.decode(table.toByteArray(), 7)));
            // Patching the first four bytes to the right magic makes the same table parse.
            table.writeI32At(SFUtilsInterface.dataMagic(), 0);
            assertEquals(true, parse.invoke(null, SFUtilsInterface.decode(table.toByteArray(), 7)));
        } finally {
            // Drops the table parseData stored, so later tests start without it.
            data.set(null, null);
        }
    }
}
