/*
 * A short-lived activity that dispatches a push payload passed in its intent. Each intent's
 * "parm1" extra goes to PushDispatcher and is logged by PushStatLogger under "2". The activity
 * then finishes on pause or after one second, whichever comes first. The autoFinish flag lets only
 * the first of these call finish.
 */
package com.drarelin.business.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.drarelin.nianzhu.R;

import unnamed.PushStatLogger;

public class PushJumpActivity extends Activity {
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Cleared on the first finish, so any later timer or pause finds it false and does nothing.
	 */
	private boolean autoFinish = true;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a6);
		handleIntent(getIntent());
		scheduleAutoFinish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
		scheduleAutoFinish();
	}
	
	private void handleIntent(Intent intent) {
		String data = "";
		if (intent != null) {
			// A missing or empty extra falls back to push_type 100, which PushDispatcher treats as
			// type 2. A null intent dispatches the empty string.
			data = intent.getStringExtra("parm1");
			if (TextUtils.isEmpty(data)) {
				data = "{\"push_type\":100}";
			}
		}
		PushDispatcher.dispatchMessage(this, data);
		PushStatLogger.log(data,"2");
	}
	
	private void scheduleAutoFinish() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (autoFinish) {
					autoFinish = false;
					finish();
				}
			}
		}, 1000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (autoFinish) {
			autoFinish = false;
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending timers so none fires after destruction.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Every activity started from here uses the R.anim.ab and R.anim.ac transition.
		this.overridePendingTransition(R.anim.ab, R.anim.ac);
	}
}
