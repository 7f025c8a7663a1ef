/*
 * Shows a full-screen white splash with the drawable named aiyouxilogo centred on it, fading in as
 * the paint alpha rises each frame. Each onDraw draws the logo, shrunk to fit if the view is
 * smaller than the bitmap, then raises the alpha and calls invalidate for another frame. Once the
 * count passes 350, the completion callback is told the animation has finished.
 */
package com.belsanex.cn.ganga.offline.aiyouxi3nets.stub;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;

import com.belsanex.cn.ganga.offline.basic.SFAnimationCompleteCallback;

public final class LogoAnimationView extends View {
    private Activity activity;
    private Paint paint = new Paint();
    private Bitmap logoBitmap;
    private SFAnimationCompleteCallback completeCallback;
    /**
     * Acts as both frame counter and fade level: it starts at 0, grows by 3 per draw and is
     * clamped to 255 only when applied to the paint.
     */
    private int alpha;
    
    public LogoAnimationView(Activity activity, SFAnimationCompleteCallback callback) {
        super(activity);
        this.activity = activity;
        this.completeCallback = callback;
        this.alpha = 0;
        this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setBackgroundColor(Color.parseColor("#FFFFFF"));
        int logoId = getResources().getIdentifier("aiyouxilogo", "drawable", this.activity.getPackageName());
        logoBitmap = BitmapFactory.decodeResource(this.getResources(), logoId);
        logoBitmap = Bitmap.createBitmap(logoBitmap);
    }
    
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.logoBitmap != null) {
            int paintAlpha = this.alpha > 0xff ? 0xff : this.alpha;
            // A logo that fits in both dimensions is drawn unscaled; for example, a 200x100 logo
            // in a 720x1280 view lands at left 260, top 590.
            if (this.getWidth() >= this.logoBitmap.getWidth() && this.getHeight() >= this.logoBitmap.getHeight()) {
                int logoLeft = this.getWidth() / 2 - this.logoBitmap.getWidth() / 2;
                int logoTop = this.getHeight() / 2 - this.logoBitmap.getHeight() / 2;
                paint.setAlpha(paintAlpha);
                canvas.drawBitmap(this.logoBitmap, logoLeft, logoTop, paint);
            } else {
                Bitmap bitmap = this.logoBitmap;
                // The smaller ratio keeps the aspect ratio: a 400x200 logo in a 300x600 view gives
                // fit 0.75 and a 300x150 result, and Math.max keeps each side at least 1 pixel.
                float fit = Math.min((float)this.getWidth() / bitmap.getWidth(), (float)this.getHeight() / bitmap.getHeight());
                int targetWidth  = Math.max(1, (int)(bitmap.getWidth() * fit));
                int targetHeight = Math.max(1, (int)(bitmap.getHeight() * fit));
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale((float)targetWidth / w,(float)targetHeight / h);
                Bitmap scaledLogoBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
                int logoLeft = this.getWidth() / 2 - scaledLogoBitmap.getWidth() / 2;
                int logoTop = this.getHeight() / 2 - scaledLogoBitmap.getHeight() / 2;
                paint.setAlpha(paintAlpha);
                canvas.drawBitmap(scaledLogoBitmap, logoLeft, logoTop, paint);
            }
            this.alpha += 3;
            // At 3 per frame the alpha reaches 255 after 85 draws and passes 350 on the 117th
            // draw; after that no invalidate is issued, so the callback fires once unless
            // something else redraws the view.
            if (this.alpha > 350) {
                if (this.completeCallback != null) {
                    this.completeCallback.onAnimationCompleted(false);
                }
            } else {
                this.invalidate();
            }
        }
    }
}
