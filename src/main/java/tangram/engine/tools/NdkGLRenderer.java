/*
 * GL renderer that passes the surface size to the engine on each size change and hands every frame
 * to the native yayoDrawFrame; surface creation does nothing.
 */
package tangram.engine.tools;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class NdkGLRenderer implements GLSurfaceView.Renderer {
	public native void yayoDrawFrame();

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		systools.sstl.yayoInitMidlet(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		yayoDrawFrame();
	}
}
