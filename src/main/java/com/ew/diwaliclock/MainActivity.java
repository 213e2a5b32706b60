/*
 * Shows a full-screen splash image and stores 1 under "onetime" in the "MyPref" preferences the
 * wallpaper also reads. After two seconds a background thread opens Select_Theme_Activity and
 * finishes this activity.
 */
package com.ew.diwaliclock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.AdManager;

public class MainActivity extends Activity {

	private Thread timerThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.spl);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// This second setContentView replaces the inflated layout, so only the stretched image
		// shows.
		setContentView(imageView);

		new AdManager();

		// Set the "onetime" flag in preferences
		SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putInt("onetime", 1);
		// commit writes the flag synchronously, before the timer thread starts.
		edit.commit();

		timerThread = new Thread() {
			public void run() {
				try {
					sleep(2000);
					startActivity(new Intent(getApplicationContext(),
							Select_Theme_Activity.class));
					finish();
				} catch (Exception e) {
				}
			}
		};
		timerThread.start();
	}

	@Override
	protected void onDestroy() {
		// A splash left before its two seconds opens no picker.
		timerThread.interrupt();
		super.onDestroy();
	}
}
