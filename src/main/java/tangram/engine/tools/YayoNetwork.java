/*
 * Posts a UTF-8 request body to a URL on a new thread for each call and hands the whole response
 * text to systools.returnHttp; failures are only printed, so no callback arrives for them.
 */
package tangram.engine.tools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class YayoNetwork {
	/** Posts body to url off the calling thread; the response body goes to systools.returnHttp. */
	public static void postStr(final String url, final String body) {
		new Thread() {
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					OutputStream os = conn.getOutputStream();
					os.write(body.getBytes("UTF-8"));
					os.close();
					// A status of 400 or more makes getInputStream throw, which ends in the catch
					// without calling returnHttp.
					InputStream is = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					int len;
					while ((len = is.read(buf)) != -1) {
						out.write(buf, 0, len);
					}
					is.close();
					systools.returnHttp(out.toString("UTF-8"));
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs on success and failure alike.
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}
}
