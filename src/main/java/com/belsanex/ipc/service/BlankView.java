/*
 * View that skips its draw pass and has no background, so it takes layout space without painting.
 */
package com.belsanex.ipc.service;

import android.content.Context;
import android.view.View;

public final class BlankView extends View {
    public BlankView(Context context) {
        super(context);
        setWillNotDraw(true);
        setBackgroundDrawable(null);
    }
}
