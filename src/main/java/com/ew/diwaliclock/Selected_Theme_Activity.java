/*
 * Shows the theme picked in Select_Theme_Activity by reading "positionValue" from "MyPref",
 * defaulting to 0, and showing that image from ThemeImages.images. It fills two banner slots. The
 * set-as-wallpaper button opens a confirmation screen, then the system live wallpaper chooser, and
 * then closes this activity.
 */
package com.ew.diwaliclock;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.AdManager;
import unnamed.ThemeImages;

public class Selected_Theme_Activity extends Activity {
    ImageView imageView;
    int position;
    SharedPreferences prefs;
    LinearLayout admobLayout;
    LinearLayout adView;
    AdManager adManager = new AdManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.selected_theme_layout);

        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        // There is no range check here, so the stored value must be a valid index into
        // ThemeImages.images.
        position = prefs.getInt("positionValue", 0);

        admobLayout = findViewById(R.id.admob);
        adView = adManager.createAdView(this);
        admobLayout.addView(adView);
        adManager.loadAds(this);

        // The fields are reused for the second banner slot. From here on, admobLayout and adView
        // refer to admob1.
        admobLayout = findViewById(R.id.admob1);
        adView = adManager.createAdView(this);
        admobLayout.addView(adView);
        adManager.loadAds(this);


        imageView = findViewById(R.id.selected_image_id);
        imageView.setBackgroundResource(ThemeImages.images[position]);

        findViewById(R.id.set_as_wall_id_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Successfully_Done_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                // This is started after the confirmation screen, so the chooser opens above it.
                // finish then removes this screen from the back stack.
                startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only delegates, so back uses the default activity behaviour.
        super.onBackPressed();
    }

}
