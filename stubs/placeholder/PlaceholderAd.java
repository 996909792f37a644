/*
 * Each ad ends once: dismiss() clears open and removes the panel, so whichever comes first of a
 * click, Close or the video timer is reported and later ones do nothing; Close reports closed, a
 * click on the panel reports clicked, and the timer reports watched.
 */
package placeholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The plain full-screen ad the ad SDK stand-ins show: a solid panel with a word on it that the
 * player can click, and a Close button. A video also ends by itself after VIDEO_MILLIS.
 */
public class PlaceholderAd implements View.OnClickListener, Runnable {

	public static final long VIDEO_MILLIS = 5000;

	public interface Listener {
		void onAdClicked();
		void onAdClosed();
		void onAdWatched();
	}

	private final Listener listener;
	private final FrameLayout panel;
	private final Button close;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean open = true;

	public PlaceholderAd(Activity activity, String word, boolean video, Listener listener) {
		this.listener = listener;
		panel = new FrameLayout(activity);
		TextView body = new TextView(activity);
		body.setText(word);
		body.setTextSize(32);
		body.setGravity(Gravity.CENTER);
		body.setTextColor(Color.WHITE);
		body.setBackgroundColor(video ? 0xFF2E7D32 : 0xFF6A1B9A);
		body.setOnClickListener(this);
		panel.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		close = new Button(activity);
		close.setText("Close");
		close.setOnClickListener(this);
		panel.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		activity.addContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (video) {
			handler.postDelayed(this, VIDEO_MILLIS);
		}
	}

	/**
	 * Ads load only over a network.
	 */
	public static boolean online(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	@Override
	public void onClick(View view) {
		if (dismiss()) {
			if (view == close) {
				listener.onAdClosed();
			} else {
				listener.onAdClicked();
			}
		}
	}

	// the video has played to its end
	@Override
	public void run() {
		if (dismiss()) {
			listener.onAdWatched();
		}
	}

	private boolean dismiss() {
		if (!open) {
			return false;
		}
		open = false;
		handler.removeCallbacks(this);
		((ViewGroup) panel.getParent()).removeView(panel);
		return true;
	}
}
