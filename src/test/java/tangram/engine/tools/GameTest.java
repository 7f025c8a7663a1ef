/*
 * Starts YayoGameMidlet before each test with external storage mounted and the paying flag
 * cleared, and captures System.out, where each engine call shows as an "engine: name(args)" line
 * that engineGot looks for. Tests call the systools and systoolsex entry points and check files,
 * sounds, touches, text input, HTTP through a local HttpServer, payment, exit and statistics.
 * Queued input and network results reach the engine when the matching TGRM_returnFun* method runs.
 */
package tangram.engine.tools;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.egame.terminal.paysdk.EgamePay;

import com.belsanex.cn.ganga.offline.aiyouxi3nets.stub.LogoAnimationView;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.shouzhi.pndr2.R;
import com.shouzhi.pndr2.YayoGameMidlet;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Plays the engine: calls TGRM_* and eyo_j_* after the game started, and reads what the engine stand-in printed. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Everything the engine printed during the test.
     */
    private final ByteArrayOutputStream engine = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    private final List<String> requests = new ArrayList<String>();
    private ActivityController<YayoGameMidlet> controller;
    private YayoGameMidlet game;
    private HttpServer server;

    @Before
    public void startGame() {
        System.setOut(new PrintStream(engine, true));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SFUtilsInterface.setPaying(false);
        // setup runs create, start and resume and makes the activity visible.
        controller = Robolectric.buildActivity(YayoGameMidlet.class).setup();
        game = controller.get();
    }

    @After
    public void stop() {
        System.setOut(stdout);
        // Replays the captured engine output to the real stdout so it appears in the test log.
        System.out.print(engine);
        if (server != null) {
            server.stop(0);
        }
    }

    private boolean engineGot(String call) {
        // The prefix and trailing newline make this a whole-line match, so one call cannot match
        // inside a longer line.
        return engine.toString().contains("engine: " + call + "\n");
    }

    private void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** A local server that records each request body and answers with status and answer. */
    private String serve(final int status, final String answer) throws Exception {
        // Port 0 lets the system pick a free port; the returned URL carries it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                for (int b = in.read(); b != -1; b = in.read()) {
                    body.write(b);
                }
                requests.add(body.toString("UTF-8"));
                // The content length is answer.length(), which equals the byte count only for
                // ASCII answers such as the ones used here.
                exchange.sendResponseHeaders(status, answer.length());
                exchange.getResponseBody().write(answer.getBytes("UTF-8"));
                exchange.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Test
    public void startShowsTheLogoThenTheGame() {
        ViewGroup content = (ViewGroup) game.findViewById(android.R.id.content);
        // The logo comes first, with EgamePay already initialised and the engine resumed.
        assertTrue(content.getChildAt(0) instanceof LogoAnimationView);
        assertTrue(ShadowLog.getLogsForTag(EgamePay.TAG).get(0).msg.equals("init"));
        assertTrue(engineGot("yayoResume()"));
        Canvas canvas = new Canvas(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        // 117 frames end the logo animation, after which idling lets the game layout replace it.
        for (int frame = 0; frame < 117; frame++) {
            content.getChildAt(0).draw(canvas);
        }
        idle();
        assertSame(systools.tt_llout, content.getChildAt(0));
        assertSame(systools.YayoAndroidSurface, systools.tt_llout.getChildAt(0));
        // A 480 by 800 surface makes the renderer start the engine at that size.
        new NdkGLRenderer().onSurfaceChanged(null, 480, 800);
        new NdkGLRenderer().onDrawFrame(null);
        assertTrue(engineGot("yayoInitMidlet(480,800)") && engineGot("yayoDrawFrame()"));
    }

    @Test
    public void engineFileIo() {
        // Asset reads take an offset and length: offset 2, length 3 of the ten-byte file.
        assertEquals(10, systools.TGRM_GetAssetsLen("data/test.txt"));
        assertArrayEquals("234".getBytes(), systools.TGRM_ReadAssets("data/test.txt", 2, 3));
        assertTrue(systools.TGRM_noFileForAsset("data/none.txt") && !systools.TGRM_noFileForAsset("data/test.txt"));
        assertNull(systools.TGRM_ReadAssets("data/none.txt", 0, 0));
        // TGRM_noFile answers 1 for a missing file and 0 once it exists.
        assertEquals(1, systools.TGRM_noFile("save.dat"));
        systools.TGRM_WriteFILE("level 3".getBytes(), "save.dat");
        assertEquals(0, systools.TGRM_noFile("save.dat"));
        assertArrayEquals("level 3".getBytes(), systools.TGRM_ReadFILE("save.dat"));
        assertNull(systools.TGRM_ReadFILE("none.dat"));
        // TF paths live on external storage, mounted in startGame.
        assertTrue(systools.TGRM_noFileForTF("pndr2/a.dat"));
        systools.TGRM_WriteFileToTF("abcdef".getBytes(), "pndr2/a.dat");
        assertFalse(systools.TGRM_noFileForTF("pndr2/a.dat"));
        assertEquals(6, systools.TGRM_GetTFLen("pndr2/a.dat"));
        assertArrayEquals("cdef".getBytes(), systools.TGRM_ReadTF("pndr2/a.dat", 2, 4));
        assertNull(systools.TGRM_ReadTF("pndr2/none.dat", 0, 0));
    }

    @Test
    public void sounds() {
        // Gives every data source default media info so prepare succeeds in the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
        // Slot 3, looping because isLoop is nonzero.
        systools.TGRM_initSounds("sound/a.ogg", (byte) 3, (short) 1);
        MediaPlayer player = systools.tt_sound.players[3];
        assertTrue(player.isLooping());
        systools.TGRM_playSounds(3, 50);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // Volume 50 percent reaches the player as 0.5.
        assertEquals(0.5f, shadowOf(player).getLeftVolume(), 0.001f);
        systools.TGRM_stopSounds(3);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        // Releasing ends every player and empties its slot.
        systools.TGRM_releaseSounds(0);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(systools.tt_sound.players[3]);
    }

    @Test
    public void renderTimerStartsAndStops() {
        systools.TGRM_startTimer(0);
        assertTrue(systools.mTimer != null && systools.mTimerTask != null);
        systools.TGRM_stopTimer(0);
        assertTrue(systools.mTimer == null && systools.mTimerTask == null);
    }

    @Test
    public void touchesReachTheEngine() {
        long now = SystemClock.uptimeMillis();
        systools.YayoAndroidSurface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        systools.YayoAndroidSurface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 15, 25, 0));
        systools.YayoAndroidSurface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 30, 40, 0));
        // The three touches wait in a queue until this call sends them to the engine in order.
        systools.TGRM_returnFunMouse();
        assertTrue(engine.toString().contains("yayoMouseDown(10,20)\nengine: yayoMouseMove(15,25)\n"
                + "engine: yayoMouseUp(30,40)\n"));
        // Clears the capture so the next check can compare the whole output.
        engine.reset();
        systools.YayoAndroidSurface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        systools.TGRM_returnFunMouse();
        // A second finger reaches the engine as its own Down2 and Up2 calls at (50,60), each sent
        // by the next drain.
        systools.YayoAndroidSurface.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN));
        systools.TGRM_returnFunMouse();
        systools.YayoAndroidSurface.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP));
        systools.TGRM_returnFunMouse();
        assertEquals("engine: yayoMouseDown(10,20)\nengine: yayoMouseDown2(50,60)\nengine: yayoMouseUp2(50,60)\n",
                engine.toString());
    }

    /** The second finger, at (50,60), goes down or up while the first is held at (10,20). */
    private static MotionEvent twoFingers(int action) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = 10 + 40 * i;
            at[i].y = 20 + 40 * i;
        }
        long now = SystemClock.uptimeMillis();
        // Pointer index 1 in the action bits marks the second finger as the one changing; finger i
        // sits at (10 + 40i, 20 + 40i), so (10,20) and (50,60).
        return MotionEvent.obtain(now, now, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0,
                1, 1, 0, 0, 0, 0);
    }

    @Test
    public void textInputReachesTheEngine() {
        // Shows an input dialog filled with abc; the 3 comes back alongside the entered text.
        systools.TGRM_getInput(0, 3, "abc");
        idle();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText text = (EditText) dialog.findViewById(R.id.editText_prompt);
        assertEquals("abc", text.getText().toString());
        // Non-ASCII text checks that the entered characters reach the engine unchanged.
        text.setText("你好");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The confirmed text is delivered by this drain call.
        systools.TGRM_returnFunInput();
        assertTrue(engineGot("yayoInput(你好,3)"));
    }

    @Test
    public void httpAndNetMessagesReachTheEngine() throws Exception {
        // The first argument is the body posted and the second the URL, as requests shows.
        systools.TGRM_HttpGet("code=1", serve(200, "ok"));
        systools.TGRM_NetMessage("topic", "payload".getBytes());
        // The reply arrives on another thread, so this polls up to 100 times at 50 ms, about 5 s,
        // draining network results each time.
        for (int i = 0; i < 100 && !engineGot("yayoHttpOut(ok)"); i++) {
            Thread.sleep(50);
            systools.TGRM_returnFunNet();
        }
        assertTrue(engineGot("yayoNetMessage(topic,payload)") && engineGot("yayoHttpOut(ok)"));
        assertEquals("code=1", requests.get(0));
    }

    @Test
    public void downloadToTheTfPath() throws Exception {
        String url = serve(200, "downloaded");
        // The assertions follow at once, so the download completes before the call returns.
        systools.TGRM_DownLoad(url, "dl/file.bin", true);
        // Offset 0 with length 0 reads the whole file.
        assertArrayEquals("downloaded".getBytes(), systools.TGRM_ReadTF("dl/file.bin", 0, 0));
        assertTrue(engineGot("yayoGetFileprec(100)") && engineGot("yayoDownloadResult(true)"));
        // With the server gone the same download reports false.
        server.stop(0);
        systools.TGRM_DownLoad(url, "dl/file.bin", false);
        assertTrue(engineGot("yayoDownloadResult(false)"));
    }

    @Test
    public void systemTextIsDrawnAtTheAskedSize() {
        int[] pixels = systools.TGRM_drawSysStr("Hi", 20, -1, (byte) -1);
        // The text comes back as a 128 by 128 pixel array.
        assertEquals(128 * 128, pixels.length);
        assertEquals("Hi", shadowOf(systools.canvasTemp).getDrawnTextEvent(0).text);
        assertEquals(20f, systools.p_font.getTextSize(), 0f);
        // The font takes the asked size of 20 and the colour 0xfff0f0f0.
        assertEquals(0xfff0f0f0, systools.p_font.getColor());
    }

    @Test
    public void payFromTheEngineEndsInItsCallback() {
        int[] answers = {EgamePay.SUCCESS, EgamePay.FAILED, EgamePay.CANCEL};
        for (int answer : answers) {
            EgamePay.setAnswer(answer);
            systools.TGRM_Pay("1", "2", "level", "", "");
            idle();
        }
        // Success, failure and cancellation reach the engine as 0, 1 and 2.
        assertTrue(engine.toString().contains("yayoCallback(0)\nengine: yayoCallback(1)\nengine: yayoCallback(2)\n"));
    }

    @Test
    public void exitBoxConfirmExitsCancelStays() {
        systoolsex.eyo_j_pop_exit_box();
        // Cancel keeps the game running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(game.isFinishing());
        systoolsex.eyo_j_pop_exit_box();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirm tells the engine to exit and finishes the activity, the same two steps as
        // YayoStatistic.exitAndSync.
        assertTrue(game.isFinishing() && engineGot("yayoExitGame()"));
        controller.pause().stop().destroy();
        // Logged in order onInit, onResume, onPause and onExit, so destroy's exit report is the
        // fourth line.
        assertEquals("onExit []", ShadowLog.getLogsForTag("Statistic").get(3).msg);
    }

    @Test
    public void moreGamesNetworkUrlEventAndDebugUpload() throws Exception {
        systoolsex.eyo_j_MoreGame();
        idle();
        assertEquals("more", ShadowLog.getLogsForTag("CheckTool").get(0).msg);
        assertTrue(systools.TGRM_isNetworkConnected());
        systools.TGRM_openUrl("http://127.0.0.1/pndr2");
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/pndr2", opened.getDataString());
        systools.countCustomEvent_java("level_1");
        // After onInit and onResume, the custom event is the third Statistic line, with an empty
        // label.
        assertEquals("onEvent [level_1, ]", ShadowLog.getLogsForTag("Statistic").get(2).msg);
        // The debug upload reads its target from this system property.
        System.setProperty("pndr2.debug.url", serve(200, "{\"flag\":1}"));
        systoolsex.eyo_j_debug_upload(7, "crash");
        // The code and message are form-encoded, the space becoming +.
        assertEquals("tablename=pndr2&info1=7+crash", requests.get(0));
        // The server's answer with flag 1 is logged as Success.
        assertEquals("Success", ShadowLog.getLogsForTag("debug").get(0).msg);
    }
}
