/*
 * Static helpers for the game: open a more-games page, log or upload debug values, and ask the
 * player to confirm exit, plus two native entry points. The SDK and dialog calls use the activity
 * held in YayoGameMidlet.ygm, so it must be set before they run.
 */
package tangram.engine.tools;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.shouzhi.pndr2.R;
import com.shouzhi.pndr2.YayoGameMidlet;
import com.shouzhi.pndr2.YayoStatistic;
import com.belsanex.cn.ganga.offline.helper.SFCommonSDKInterface;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class systoolsex {
	public static systoolsex sstlex;

	public systoolsex() {
	    // Each new instance replaces the one held in the static field.
	    sstlex = this;
	}

	public static void eyo_j_MoreGame(){
		SFCommonSDKInterface.viewMoreGames(YayoGameMidlet.ygm);
	}

    public static void eyo_j_debug(int i, int j) {
        try {
            // Two ints joined by a space, e.g. 3 and 7 log as "3 7".
            String s0 = i+" "+j;
            Log.d("debuglog",s0+"\n");
        } catch (Exception exception) {
            Log.e("TestFile", "Error on writeFilToSD.");
            exception.printStackTrace();
        }
    }
	
	public static void eyo_j_debug_upload(int i,String s1) {
   			// Prefixes the number, e.g. 5 and "x" become "5 x".
   			s1 = i+" "+s1;
			// A system property, when set, replaces the default endpoint.
			HttpPost httppost = new HttpPost(System.getProperty("pndr2.debug.url", "http://203.0.113.10/statistic/debug.php"));
			List pa = new ArrayList();
			pa.add(new BasicNameValuePair("tablename", "pndr2"));
			pa.add(new BasicNameValuePair("info1", s1));
			DefaultHttpClient client = new DefaultHttpClient();
			try {
				httppost.setEntity(new UrlEncodedFormEntity(pa, "UTF-8"));
				// execute blocks the calling thread until the server answers or the request fails.
				HttpResponse httpResponse = client.execute(httppost);
				Log.d("StatusCode",Integer.toString(httpResponse.getStatusLine().getStatusCode()));
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					String temp= EntityUtils.toString(httpResponse.getEntity()); 
					// A non-JSON body or a missing int "flag" throws and is only printed below.
					if((new JSONObject(temp)).getInt("flag")==1)
						Log.d("debug","Success");
					else
						Log.d("debug","error");
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on success or failure, releasing the client's connections.
				client.getConnectionManager().shutdown();
			}
		
	}

	public static boolean eyo_j_pop_exit_box() {
		try {

		new AlertDialog.Builder(YayoGameMidlet.ygm)
				.setTitle("退出？").setMessage("您真的要退出吗？").setIcon(R.drawable.ic_launcher)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						YayoStatistic.exitAndSync();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns true whether or not the dialog was shown; the player's choice arrives later
		// through the listeners.
		return true;
	}

	/**
	 * Its native library must be loaded before this is called, or the call throws
	 * UnsatisfiedLinkError.
	 */
	public static native int eyoGetCurScene();

	public static native void eyoExitGame();



}
