// Stand-in for egame's exit and more-games service (part of China Telecom's egame SDK, which no registry serves):
// a plain exit dialog, and a log line for the more-games page.
package cn.play.dserv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public final class CheckTool {
    public static final String TAG = "CheckTool";

    public static void exit(Context context, final ExitCallBack callBack) {
        new AlertDialog.Builder(context).setMessage("Exit?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.exit();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.cancel();
                    }
                }).create().show();
    }

    public static void more(Context context) {
        Log.i(TAG, "more");
    }
}
