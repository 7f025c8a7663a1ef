/*
 * Bridges a native game engine and the Android activity. Static TGRM_ methods give the engine
 * file, asset, sound, timer, network, dialog and text-drawing services, while the native yayo
 * methods carry events back into the engine. Touches, dialog text, network messages and HTTP
 * replies arrive on other callbacks and are parked in fixed static slot arrays. They reach native
 * code only when the matching TGRM_returnFun drain runs. initActivityInfo must run first, since it
 * stores the activity, storage root and layout and builds the GL surface, sound player and font
 * bitmap. Constructing an instance sets sstl, through which the static methods make their instance
 * calls.
 */
package tangram.engine.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.shouzhi.pndr2.R;
import com.shouzhi.pndr2.YayoGameMidlet;
import com.shouzhi.pndr2.YayoStatistic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class systools implements android.content.DialogInterface.OnClickListener {
	/**
	 * Set by the constructor to the latest instance. Every static path that calls an instance
	 * native method, shows the dialog or starts a download goes through it, so an instance must
	 * exist before those run.
	 */
	public static systools sstl;
	public static sysSound tt_sound;
	/**
	 * Touch slots indexed by MotionEvent pointer index (0 to 9). A value of -1 means empty.
	 * mdx/mdy hold a pending down, mux/muy an up, mmx/mmy a move, and mouseID the pointer id seen
	 * in that slot.
	 */
	private static int[] mdx=new int[10];
	private static int[] muy=new int[10];
	private static int[] mdy=new int[10];
	private static int[] mux=new int[10];
	private static int[] mmx=new int[10];
	private static int[] mmy=new int[10];
	private static int[] mouseID=new int[10];
	/**
	 * Up to 100 pending network messages. A null topic marks a free slot, and its payload sits at
	 * the same index.
	 */
	private static String[] str_mqtt=new String[100];
	private static byte[][] payload_mqtt=new byte[100][];
	/**
	 * Ten pending dialog results, each paired by index with its input type. A null string marks a
	 * free slot.
	 */
	public static String[] lastinputstrex=new String[10];
	public static int[] lastinputtype=new int[10];
	/**
	 * Ten pending HTTP reply strings, null when free.
	 */
	private static String[] msg_http=new String[10];

	public static YayoOpenGl3D YayoAndroidSurface;
	
	public static LinearLayout tt_llout;
	
	public static String tt_tfPath;
	
	public static String eventStr = "";
	
	
	public static Bitmap bmp_font;
	
	public static Canvas canvasTemp;
	
	public static Paint p_font;
	
	public static Typeface[] font_font = new Typeface[6];
	
	/**
	 * 16384 is 128 * 128, one int per pixel of bmp_font. The same array is returned by every
	 * TGRM_drawSysStr call, so each call overwrites the previous result.
	 */
	public static int[] mArrayColor=new int[16384];
	
	public static Activity tt_activity;
	
	public static Timer mTimer;
	
	public static TimerTask mTimerTask;
	
	public static Typeface font_fontfu;
	public native void yayoResume();
	public static native void yayoExitGame();
	public native void yayoMouseDown(int x,int y);
	public native void yayoMouseDown2(int x,int y);
	public native void yayoMouseUp(int x,int y);
	public native void yayoMouseUp2(int x,int y);
	public native void yayoMouseMove(int x,int y);
	public native void yayoMouseMove2(int x,int y);
	public native void yayoInitMidlet(int w,int h);
	public native void yayoInput(String s,int type);
	public native void yayoNetMessage(String topic,byte[] value);
	public native void yayoGetFileprec(int prec); 
	public native void yayoDownloadResult(boolean issuc);
	public native void yayoHttpOut(String s);
	public native void yayoCallback(int type);
	public static native void yayoKeyPress(int keyCode);
	public native void yayoKeyRelease(int keyCode);
	public static native int  yayoGetCurScene();
	
	/**
	 * initActivityInfo sets both to the bitmap width, so their ratio is 1 and the requested size
	 * passes through unchanged.
	 */
	public static int fontwsys=0,fontminsys=0;	// 系统字体缩放基准
	
	public systools(){
		sstl=this;
	}

	public static void TGRM_setWarn(String text){
	};

	public static void TGRM_sendMessage(String topic,String stringMsg){
	};

	public static void TGRM_initMqtt(String server,String clientId,int Port,int KeepAliveInterval){
	};

	/**
	 * Returns true only when an active network exists and reports itself available. It needs
	 * tt_activity to be set.
	 */
	public static boolean TGRM_isNetworkConnected() {
		Context context=tt_activity.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE); 
        if (cm != null) {  
            NetworkInfo ni = cm.getActiveNetworkInfo(); 
            if (ni != null && ni.isAvailable()) {  
                return true;  
            }  
        }  
        return false;  
	};

	public static void TGRM_playSounds(int slot,int volume){
		tt_sound.play(slot, volume);
	};

	public static void TGRM_releaseSounds(int a){
		tt_sound.release();
	};

	public static void TGRM_stopSounds(int slot){
		tt_sound.stop(slot);
	};

	public static void TGRM_initSounds(String path,byte slot,short isLoop){
		tt_sound.initSound(path, slot, isLoop);
	};
	
	/**
	 * Requests a GL frame every 30 ms, about 33 frames a second. The surface renders only when
	 * dirty, so this timer is what drives redraws. A second call does nothing while both objects
	 * exist.
	 */
	public static void TGRM_startTimer(int a){
		if(mTimerTask==null && mTimer==null){
			mTimerTask=new TimerTask(){   
				public void run(){
					YayoAndroidSurface.requestRender();
				}
			};
			mTimer=new Timer();
			mTimer.schedule(mTimerTask, 0, 30);
		}
	};
	/**
	 * Nulls both fields after cancelling. A cancelled Timer cannot be rescheduled, and startTimer
	 * creates new objects only when both are null.
	 */
	public static void TGRM_stopTimer(int a){
		if(null != mTimerTask){
			mTimerTask.cancel();
		}
		if(null != mTimer){
			mTimer.cancel();
		}
		mTimerTask=null;
		mTimer=null;
	};
	
	/**
	 * tt_tfPath is joined to path with no separator added. Returns 0 when external storage is not
	 * mounted or the file cannot be opened.
	 */
	public static int TGRM_GetTFLen(String path) {
		int res=0;
		try {
			if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
				InputStream br=new FileInputStream(tt_tfPath+path);
				res=br.available();
				br.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	/**
	 * Skips offset bytes and then does one read into a buffer of bufLen bytes. A bufLen of 0 or
	 * less sizes the buffer from the file's total available() length. Returns null when storage is
	 * unmounted or any step throws.
	 */
	public static byte[] TGRM_ReadTF(String filename,int offset,int bufLen){
		byte res[]=null;
		try{
			if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
				InputStream br=new FileInputStream(tt_tfPath+filename);
				int tLenb=br.available();
				if(bufLen<=0){
					bufLen=tLenb;
				}
				res=new byte[bufLen];
				br.skip(offset);
				br.read(res);
				br.close();
			}
		}catch(Exception e){
			e.printStackTrace();
			res=null;
		}
		return res;
	}
	
	/**
	 * Uses available() on the asset stream as the length, or 0 if the asset cannot be opened.
	 */
	public static int TGRM_GetAssetsLen(String path) {
		int len = 0;
		try {
			InputStream in = tt_activity.getResources().getAssets().open(path);// 打开指定资源对应的输入流
			len = in.available();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return len;
	}
	
	/**
	 * Same offset and bufLen rules as TGRM_ReadTF, but reads from the APK assets. Returns null on
	 * any exception.
	 */
	public static byte[] TGRM_ReadAssets(String filename,int offset,int bufLen) {
		byte[] tb = null;
		try {
			InputStream in = tt_activity.getResources().getAssets().open(filename);// 打开指定资源对应的输入流
			int tLenb=in.available();
			if(bufLen<=0){
				bufLen=tLenb;
			}
			tb = new byte[bufLen];
			in.skip(offset);
			in.read(tb);//读取缓冲区
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			tb = null;
		}
		return tb;
	}
	
	/**
	 * Inverted sense: returns 1 when the file in app-private storage cannot be opened, and 0 when
	 * it can.
	 */
	public static byte TGRM_noFile(String path) {
		FileInputStream fos;
		try {
			fos = tt_activity.openFileInput(path);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		return 0;
	}
	/**
	 * Returns true when opening the asset fails, including when it does not exist.
	 */
	public static boolean TGRM_noFileForAsset(String path) {
		AssetManager am=tt_activity.getResources().getAssets();
		InputStream in;
		try {
			in = am.open(path);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
		return false;
	}
	
	/**
	 * Returns false only when storage is mounted and both the first path segment and the full path
	 * exist. For example, "save/a.dat" checks tt_tfPath+"save" and tt_tfPath+"save/a.dat". A path
	 * with no '/' makes substring throw, which is caught, so the result stays true.
	 */
	public static boolean TGRM_noFileForTF(String path) {
		boolean res=true;
		try {
			if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
				String pt1=path.substring(0,path.indexOf("/"));
				File f1=new File(tt_tfPath+pt1);
				File f2=new File(tt_tfPath+path);
				if((f1.exists())&&(f2.exists())){
					res=false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	public static void TGRM_debugInfo(String info){
	}
	
	/**
	 * MODE_PRIVATE replaces any existing content of the file.
	 */
	public static void TGRM_WriteFILE(byte[] data, String fileName) {
		try {
			FileOutputStream fos = tt_activity.openFileOutput(fileName,Context.MODE_PRIVATE);
			fos.write(data);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates the first path segment as a directory and then the file, and writes the whole array
	 * over any existing content. A path without '/' throws in substring and nothing is written.
	 */
	public static void TGRM_WriteFileToTF(byte[] res,String path){
		try{
			if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
				String pt1=path.substring(0,path.indexOf("/"));
				File f1=new File(tt_tfPath+pt1);
				File f2=new File(tt_tfPath+path);
				if(!f1.exists()){
					f1.mkdirs();
				}
				if(!f2.exists()){
					f2.createNewFile();
				}
				FileOutputStream fos = new FileOutputStream(f2);
				fos.write(res);
				fos.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Sizes the buffer from available() and fills it with one read. Returns null when the file is
	 * missing or reading fails.
	 */
	public static byte[] TGRM_ReadFILE(String fileName) {
		byte[] tb = null;
		try {
			FileInputStream fis = tt_activity.openFileInput(fileName);
			tb = new byte[fis.available()];
			fis.read(tb);
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
			tb = null;
		}
		return tb;
	}
	
	/**
	 * The cast keeps only the low 32 bits of the millisecond clock, so the value wraps and can be
	 * negative. Differences between two results taken as int still give the elapsed time.
	 */
	public static int TGRM_GetTime() {
		return (int)System.currentTimeMillis();
	}
	
	public static void TGRM_openUrl(String url){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		tt_activity.startActivity(intent);
	}
	
	public static void TGRM_HttpGet(String codeStr,String http){
		YayoNetwork.postStr(http, codeStr);
	}
	
	/**
	 * Passes its arguments through static fields and then runs the whole download on the calling
	 * thread before returning.
	 */
	public static void TGRM_DownLoad(String url,String path,boolean didPrec){
		fileurl = url;
		writefilename = path;
		global_isdrawprec = didPrec;
		sstl.mwlDownload();
	}

    /**
     * Stores the reply in the first free of ten slots, which TGRM_returnFunNet drains. When all
     * ten are full, the reply is dropped.
     */
    public static void returnHttp(String dataStr){
    	for(int i=0;i<10;i++){
			if(msg_http[i]==null){
				msg_http[i]=dataStr;
				break;
			}
		}
    }
    
    public static void countCustomEvent_java(String str){
    	YayoStatistic.CustomEventSync(str);
    }

    /**
     * Locks the surface object, which is the same monitor held by the synchronized onTouchEvent,
     * so a slot is not read while being filled. In each slot, down goes out before move and move
     * before up. Pointer id 0 uses the plain natives and any other id uses the "2" variants. An up
     * also clears the slot's pointer id.
     */
    public static void TGRM_returnFunMouse(){
    	synchronized(YayoAndroidSurface){
    		for(int i=0;i<10;i++){
    			if(mdx[i]!=-1){
    				if(mouseID[i]==0){
    					sstl.yayoMouseDown(mdx[i], mdy[i]);
    				}else{
    					sstl.yayoMouseDown2(mdx[i],mdy[i]);
    				}
    				mdx[i]=-1;
    			}
    			if(mmx[i]!=-1){
    				if(mouseID[i]==0){
    					sstl.yayoMouseMove(mmx[i], mmy[i]);
    				}else{
    					sstl.yayoMouseMove2(mmx[i],mmy[i]);
    				}
    				mmx[i]=-1;
    			}
    			if(mux[i]!=-1){
    				if(mouseID[i]==0){
    					sstl.yayoMouseUp(mux[i], muy[i]);
    				}else{
    					sstl.yayoMouseUp2(mux[i],muy[i]);
    				}
    				mux[i]=-1;
    				mouseID[i]=-1;
    			}
    		}
    	}
    } 

    // 将消息放入第一个空位，由 TGRM_returnFunNet 派发
    public static void TGRM_NetMessage(String topic,byte[] value){
    	// Copies the payload into a new array, so later changes to the caller's array do not reach
    	// the queue. A null value throws here. When all 100 slots are taken, the message is
    	// dropped.
    	int len=value.length;
    	for(int i=0;i<100;i++){
    		if(str_mqtt[i]==null){
    			str_mqtt[i]=topic;
    			payload_mqtt[i]=new byte[len];
    			for(int j=0;j<len;j++){
    				payload_mqtt[i][j]=value[j];
    			}
    			break;
    		}
    	}
    }

    /**
     * Forwards every queued network message and then every queued HTTP reply to native code,
     * freeing each slot after its call.
     */
    public static void TGRM_returnFunNet(){
    	for(int i=0;i<100;i++){
    		if(str_mqtt[i]!=null){
    			sstl.yayoNetMessage(str_mqtt[i], payload_mqtt[i]);
    			str_mqtt[i]=null;
    			payload_mqtt[i]=null;
    		}
    	}
    	for(int i=0;i<10;i++){
			if(msg_http[i]!=null){
				sstl.yayoHttpOut(msg_http[i]);
				msg_http[i]=null;
			}
		}
    } 
    
	/**
	 * Sends each queued dialog string with the input type saved alongside it, then frees the slot.
	 */
	public static void TGRM_returnFunInput(){
		for(int i=0;i<10;i++){
			if(lastinputstrex[i]!=null){
				sstl.yayoInput(lastinputstrex[i], lastinputtype[i]);
				lastinputstrex[i]=null;
			}
		}
	};
	
	/**
	 * Looks only at the process whose name equals this package. IMPORTANCE_BACKGROUND gives true
	 * and any other importance gives false. If no process matches, it returns false.
	 */
	public static boolean TGRM_isBackground() {
		ActivityManager activityManager = (ActivityManager) tt_activity.getSystemService(Context.ACTIVITY_SERVICE);  
	     List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();  
	     for (RunningAppProcessInfo appProcess : appProcesses) {  
	          if (appProcess.processName.equals(tt_activity.getPackageName())) {  
	               if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {  
	                    Log.i("后台", appProcess.processName);  
	                    return true;  
	               } else {  
	                    Log.i("前台", appProcess.processName);  
	                    return false;  
	               }  
	          }  
	     }  
	     return false;  
	}
	
	/**
	 * Must run before any other service here. It stores the context objects, marks all touch slots
	 * empty with -1, and attaches a GL ES 2 surface that renders only on request, which the timer
	 * drives.
	 */
	public static void initActivityInfo(Activity ac,String tfPath,LinearLayout llout){
		tt_activity=ac;
		tt_tfPath=tfPath;
		tt_llout=llout;
    	for(int i=0;i<10;i++){
    		mdx[i]=-1;
    		muy[i]=-1;
    		mdy[i]=-1;
    		mux[i]=-1;
    		mmx[i]=-1;
    		mmy[i]=-1;
    		mouseID[i]=-1;
    	}
    	YayoAndroidSurface=new YayoOpenGl3D(tt_activity);
    	YayoAndroidSurface.setRenderer(new NdkGLRenderer());
    	YayoAndroidSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);//主动渲染
		tt_llout.addView(YayoAndroidSurface);
    	YayoAndroidSurface.setFocusable(true);
    	YayoAndroidSurface.setFocusableInTouchMode(true);
    	tt_sound=new sysSound(tt_activity);
    	// The 128x128 bitmap and its canvas are reused by every text draw. The ARGB_8888 format
    	// supplies the int pixels copied into mArrayColor.
    	bmp_font=Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
		canvasTemp=new Canvas(bmp_font);
		canvasTemp.drawColor(0xffffffff);
		p_font=new Paint();
		font_fontfu = Typeface.create(familyName, Typeface.NORMAL);
		// Setting both to 128 gives TGRM_drawSysStr a scale of 1.
		fontwsys=fontminsys=bmp_font.getWidth();
	}
	
	// 把文字画到 128x128 的位图上并返回其像素
	public static int[] TGRM_drawSysStr(String str,int size,int color,byte fontIndex){
		// An index of -1 picks the default family created from familyName. Indices 0 to 5 pick a
		// font_font entry. Other negative values keep whatever typeface was set last.
		if(fontIndex==-1){
			p_font.setTypeface(font_fontfu);
		}else if(fontIndex>=0){
			p_font.setTypeface(font_font[fontIndex]);
		}
		// Drawing with CLEAR wipes the whole bitmap to transparent. Switching back to SRC then
		// lets the text pixels replace, not blend with, that background.
		p_font.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvasTemp.drawPaint(p_font);
		p_font.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		// A color of -1 selects light gray 0xf0f0f0. Alpha is then forced opaque by the OR with
		// 0xff000000.
		int rgb=color==-1?0xf0f0f0:color;
		// Example: size 24 gives 128*24/128 = 24 pixels. The multiplication comes before the
		// division so the ratio is not truncated first.
		int textSize=fontminsys*size/fontwsys;
		p_font.setTextSize(textSize);
		p_font.setColor(0xff000000|rgb);
		p_font.setAntiAlias(true);
		p_font.setFilterBitmap(true);
		// A baseline of textSize-1 puts the glyph tops near row 0. Anything past 128 pixels wide
		// or tall is clipped by the bitmap.
		canvasTemp.drawText(str, 0, textSize-1, p_font);
		// Copies all 128 rows, row by row, with a stride of 128 ints.
		bmp_font.getPixels(mArrayColor, 0, 128, 0, 0, 128, 128);
		return mArrayColor;
	}
	
	/**
	 * Runs after 100 ms on a Handler bound to the calling thread's looper. A focused field toggles
	 * the soft keyboard, and an unfocused one hides it using that field's window token.
	 */
	private void onFocusChange(final boolean hasFocus, final EditText promptText) {
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) tt_activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (hasFocus) {
					imm.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					imm.hideSoftInputFromWindow(promptText.getWindowToken(), 0);
				}
			}
		}, 100);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) { // 确定
			AlertDialog adialog = (AlertDialog) dialog;
			final EditText promptText = (EditText) adialog
					.findViewById(R.id.editText_prompt);
			InputMethodManager imm = (InputMethodManager) tt_activity
			.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(promptText.getWindowToken(), 0);
			
			for(int i=0;i<10;i++){
				if(lastinputstrex[i]==null){
					lastinputstrex[i]=promptText.getText().toString();
					lastinputtype[i]=input_type;
					break;
				}
			}
		}

		if (which == DialogInterface.BUTTON_NEUTRAL) {
			InputMethodManager imm = (InputMethodManager) tt_activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			EditText et_code = (EditText) LayoutInflater.from(tt_activity)
					.inflate(R.layout.prompt_view, null)
					.findViewById(R.id.editText_prompt);
			imm.hideSoftInputFromWindow(et_code.getWindowToken(), 0);
		}
	}
	
	/**
	 * new Handler() binds to the looper of the thread that constructs this instance. RES_GAME_GET
	 * messages therefore show the dialog on that thread, whichever thread called TGRM_getInput.
	 */
	protected Handler systools_Handler = new Handler() {
		

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RES_GAME_GET:
				onShowPromptDialog();
				break;
			}
		}
	};
	public final static String familyName = "宋体";
	public static String input_str;  //初始文字
	public static String fileurl;
	public static String writefilename;
	public static boolean global_isdrawprec;
	public static int input_type;  //输入类型
	public static int inputbox_type;  //输入框类型
	/**
	 * Saves the box type, input type and initial text in static fields for onShowPromptDialog,
	 * then hands off to the handler.
	 */
	public static void TGRM_getInput(int boxType,int type,String text) {// 弹出输入框
		input_type=type;
		input_str=text;
		inputbox_type=boxType;
		Message m=new Message();
		m.what=RES_GAME_GET;
		sstl.systools_Handler.sendMessage(m);
	}

	private static final int RES_GAME_GET=1;

	/**
	 * Both buttons report to sstl's onClick. inputbox_type 0 selects text input, 2 selects phone
	 * input, and any other value keeps the layout's own type. A non-empty input_str pre-fills the
	 * field; a null one throws at length().
	 */
	public static void onShowPromptDialog() {
		View promptView = LayoutInflater.from(tt_activity).inflate(
				R.layout.prompt_view, null);
		final EditText promptText = (EditText) promptView
				.findViewById(R.id.editText_prompt);
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				tt_activity);
		dialog.setPositiveButton("确定", sstl);
		dialog.setNegativeButton("取消", sstl);
		dialog.setView(promptView);
		dialog.create().show();
		promptText.setFocusable(true);
		promptText.requestFocus();
		if(inputbox_type==0){//文本输入
			promptText.setInputType(InputType.TYPE_CLASS_TEXT);
		}else if(inputbox_type==2){//电话号码输入
			promptText.setInputType(InputType.TYPE_CLASS_PHONE);
		}
		if(input_str.length()>0){
			promptText.setText(input_str);
		}
		sstl.onFocusChange(promptText.isFocused(), promptText);
	}
    private static FileOutputStream loadfos;
    /**
     * Releases the sound player and does nothing else.
     */
    public static void TGRM_ExitGame(int type){
    	TGRM_releaseSounds(0);
    }
    static final boolean isNetVersion=true;
    /**
     * 通过 get 请求下载  
     */
    public void mwlDownload() {
    	InputStream is = null;
    	try{
	        URL url = new URL(fileurl);  
            URLConnection conn = url.openConnection();  
            conn.connect();  
            is = conn.getInputStream();  
            int fileLen = conn.getContentLength();  
            // getContentLength returns -1 when the server sends no length, so that case reports
            // failure.
            if(fileLen<=0){
            	yayoDownloadResult(false);
            }else{
	            if (is == null){
	            	yayoDownloadResult(false);
	            }else{
	                // Leaves loadfos null when storage is unmounted, and the first write then
	                // throws and reports failure.
	                getSdPath(writefilename);
	                byte buf[] = new byte[1024];  
	                int len;  
	                int nowDownByte=0;//当前已下载 byte 数  
	                int nowprec;
	                while (true) {
	                    len = is.read(buf);  
	                    if (len == -1) {  
	                        break;  
	                    }  
	                    loadfos.write(buf, 0, len);  
	                    nowDownByte+=len;
	                    // The long cast keeps nowDownByte*100 from overflowing int once more than
	                    // about 21 MB have arrived.
	                    nowprec=(int)((long)nowDownByte*100/fileLen);
	                    if(global_isdrawprec){
	                    	yayoGetFileprec(nowprec);  
	                    }
	                }  
	                yayoDownloadResult(true);  
	                is.close();  
	            }
            }
        }catch(Exception ex){
        	yayoDownloadResult(false);  
            ex.printStackTrace();  
        }finally{
        	// Closes both streams again regardless of outcome and ignores any errors, including
        	// null streams.
        	try{ is.close(); loadfos.close(); }catch(Exception e){}
        }
    }
	

	/**
	 * Creates the first path segment and the file if missing, then opens loadfos, which truncates
	 * the file. On any failure loadfos stays null.
	 */
	public static void getSdPath(String path) {
		loadfos = null;
		try {
			if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){ 
				String pt1=path.substring(0,path.indexOf("/"));
				File f1=new File(tt_tfPath+pt1);
				File f2=new File(tt_tfPath+path);
				if(!f1.exists()){
					f1.mkdirs();
				}
				if(!f2.exists()){
					f2.createNewFile();
				}
				loadfos = new FileOutputStream(f2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes all five strings unchanged to a static payment method in another class.
	 */
	public static void TGRM_Pay(String code,String money,String name,String call_url,String ex) {
    	YayoGameMidlet.yayoPay_java(code,money,name,call_url,ex);
	};

	public static class YayoOpenGl3D extends GLSurfaceView {
		public YayoOpenGl3D(Context context){
			super(context);
			// Requests an OpenGL ES 2.0 context, which must happen before a renderer is set.
			setEGLContextClientVersion(2);
		}

		@Override
		public InputConnection onCreateInputConnection(EditorInfo info){
			// Returns a connection that accepts committed text and key events without forwarding
			// them.
			return new MyInputConnection(this, false);
		}

		// 记录各触点坐标，由 TGRM_returnFunMouse 派发
		@Override
		public synchronized boolean onTouchEvent(MotionEvent event){
			// For down and up actions only the pointer at getActionIndex is recorded, while a move
			// records every pointer. The slot index is the pointer index, capped at 10. A slot
			// still holding an undrained value is not overwritten, so between drains only the
			// first down, up or move per slot is kept.
			int action=event.getAction()&MotionEvent.ACTION_MASK;
			int count=event.getPointerCount();
			if(count>10){
				count=10;
			}
			for(int i=0;i<count;i++){
				int x=(int)event.getX(i);
				int y=(int)event.getY(i);
				int pointerId=event.getPointerId(i);
				if(action!=MotionEvent.ACTION_MOVE&&i!=event.getActionIndex()){
					continue;
				}
				switch(action){
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					if(mdx[i]==-1){
						mdx[i]=x;
						mdy[i]=y;
						mouseID[i]=pointerId;
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					if(mux[i]==-1){
						mux[i]=x;
						muy[i]=y;
						mouseID[i]=pointerId;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if(mmx[i]==-1){
						mmx[i]=x;
						mmy[i]=y;
						mouseID[i]=pointerId;
					}
					break;
				default:
					break;
				}
			}
			return true;
		}

		/**
		 * Returns true from both overrides so the input method treats them as handled. Key codes
		 * are only logged.
		 */
		class MyInputConnection extends BaseInputConnection {
			public MyInputConnection(YayoOpenGl3D view,boolean fullEditor){
				super(view, fullEditor);
			}

			@Override
			public boolean commitText(CharSequence text,int newCursorPosition){
				return true;
			}

			@Override
			public boolean sendKeyEvent(KeyEvent event){
				Log.i("ime", "sendKeyEvent()"+event.getKeyCode());
				return true;
			}
		}
	}
}
