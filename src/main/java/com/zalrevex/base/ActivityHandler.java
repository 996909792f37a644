/*
 * Android Handler tied to a ShinyActivity held in a field; it adds no message handling.
 */
package com.zalrevex.base;

import android.os.Handler;

class ActivityHandler extends Handler {
    final ShinyActivity activity;

    ActivityHandler(ShinyActivity activity) {
        this.activity = activity;
    }
}
