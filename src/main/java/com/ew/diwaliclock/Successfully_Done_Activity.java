/*
 * Inflates successfully_done_layout and holds no other logic; the chosen-theme screen's Set button
 * starts it just before the live-wallpaper chooser.
 */
package com.ew.diwaliclock;

import android.app.Activity;
import android.os.Bundle;

/** The screen the user lands on after leaving the live-wallpaper chooser. */
public class Successfully_Done_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.successfully_done_layout);
    }
}
