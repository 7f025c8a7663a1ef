// Stand-in for China Telecom's egame pay SDK (a billing service no registry serves): every pay answers unpaid
// (payFailed) unless a test's own call to setAnswer says otherwise.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class EgamePay {
    public static final String TAG = "EgamePay";
    public static final int FAILED = 0;
    public static final int SUCCESS = 1;
    public static final int CANCEL = 2;
    /** The error code of an unpaid answer. */
    public static final int ERROR_NOT_PAID = -1;

    private static int answer = FAILED;

    /** For tests only. */
    public static void setAnswer(int testAnswer) {
        answer = testAnswer;
    }

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        Log.i(TAG, "pay " + params);
        if (answer == SUCCESS) {
            listener.paySuccess(params);
        } else if (answer == CANCEL) {
            listener.payCancel(params);
        } else {
            listener.payFailed(params, ERROR_NOT_PAID);
        }
    }
}
