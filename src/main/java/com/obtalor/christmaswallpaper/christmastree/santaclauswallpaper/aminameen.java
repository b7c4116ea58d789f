/*
 * Shows a full-screen, title-less screen with one centred white message taken from the launching
 * intent. When the intent also gives a positive duration, the screen closes itself after that time
 * with RESULT_OK. The result carries one extra whose key is read from the shared preferences. On
 * creation it also copies the stored "vertices" string into "rhode", the value bracelets checks on
 * resume to decide whether to stay open.
 */
package com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class aminameen extends Activity {
	SharedPreferences prefs;
	long timeoutMillis;
    Bundle extras;
    String message, resultKey;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without extras the timeout is 0, so no timer starts and the screen stays until closed;
		// the message falls back to empty text.
		extras= getIntent().getExtras();
		if (extras == null) {
    		timeoutMillis = 0;
    		message = "";
		}else {
    		// getLong yields 0 when "neutral" is missing, which likewise skips the timer.
    		timeoutMillis = extras.getLong("neutral");
    		message = extras.getString("oscar");
    	}
		prefs = getSharedPreferences("handjobs", Context.MODE_PRIVATE);
		resultKey=prefs.getString("petrol", "");
		prefs.edit().putString("rhode", prefs.getString("vertices", "")).apply();

    	// Both window calls must run before setContentView below, since requestWindowFeature
    	// throws once content is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		RelativeLayout layout=new RelativeLayout(this);
		TextView messageText = new TextView(this);

		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParam);

		messageText.setText(message);
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		messageText.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams layoutParam1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParam1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		layout.addView(messageText, layoutParam1);
		setContentView(layout);

		// Returns RESULT_OK with the configured extra key once the timeout elapses
		if(timeoutMillis > 0)
			new CountDownTimer(timeoutMillis,timeoutMillis) {

				// The interval equals the total duration, so ticks carry no work and only onFinish
				// matters.
				@Override
				public void onTick(long millisUntilFinished) {

				}

				@Override
				public void onFinish() {
					Intent returnIntent = new Intent();
					// The value is empty; only the key, read earlier from "petrol", is passed back
					// to the caller.
					returnIntent.putExtra(resultKey,"");
					setResult(RESULT_OK,returnIntent);
					finish();

				}
			}.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
