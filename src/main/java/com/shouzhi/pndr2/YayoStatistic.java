package com.shouzhi.pndr2;

import com.belsanex.android.ahelper.AStatistic;

import tangram.engine.tools.systools;

public class YayoStatistic {
	public static void CustomEventSync(String event) {
		AStatistic.onEvent(YayoGameMidlet.ygm, event, "");
	}

	/** The exit box's confirm: the engine exits, then the game finishes and its destroy reports the exit. */
	public static void exitAndSync() {
		systools.yayoExitGame();
		YayoGameMidlet.ygm.finish();
	}
}
