/*
 * Listens for system UI visibility changes and puts the stored decor view back into fullscreen,
 * stable-layout, low-profile mode, so the system bars are hidden again whenever they reappear.
 */
package com.zalrevex.base;

import android.view.View;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final ShinyActivity activity;
    final View decorView;
    SystemUiVisibilityListener(ShinyActivity activity, View decorView) {
        this.activity = activity;
        this.decorView = decorView;
    }
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // The incoming visibility value is ignored, and the same flag set is applied on every
        // callback.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }
}
