/*
 * Lets the user step through ThemeImages.images one image at a time with previous and next
 * buttons, and keeps the current index in position and savedPosition. The select button writes
 * savedPosition under "positionValue" in the "MyPref" preferences and opens
 * Selected_Theme_Activity, which reads that key back. onCreate also loads an interstitial ad and
 * places a banner in the admob layout. Pressing back shows a Yes/No dialog: ExitListener finishes
 * the activity and DismissListener just closes the dialog.
 */
package com.ew.diwaliclock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AdController;
import unnamed.AdManager;
import unnamed.AdManagerListener;
import unnamed.AdRequest;
import unnamed.ConfirmDialog;
import unnamed.ThemeImages;

public class Select_Theme_Activity extends Activity {
    ImageSwitcher imageSwitcher;
    ImageView imageView;
    TextView nextButton, selectButton, previousButton;
    /**
     * Index into ThemeImages.images of the image on screen. It starts at the int default of 0,
     * which matches the first image shown in onCreate.
     */
    int position;
    SharedPreferences prefs;
    LinearLayout admobLayout, adView;
    /**
     * Set to position after each previous or next press, and this is the value select stores.
     * Choosing before pressing either button stores 0.
     */
    int savedPosition;
    AdManager adManager = new AdManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.AppTheme);

        setContentView(R.layout.theme_select_layout);

        // Prepare the interstitial ad
        adManager.interstitial = new AdController(this);
        adManager.interstitial.setAdUnitId(adManager.interstitialUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adManager.interstitial.loadAd(adRequest);
        adManager.interstitial.setAdListener(new AdManagerListener(adManager));

        // The file name and mode must match what Selected_Theme_Activity opens, or it will not see
        // the saved index.
        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        previousButton = findViewById(R.id.previous_button_id);
        selectButton = findViewById(R.id.select_button_id);
        nextButton = findViewById(R.id.next_button_id);
        imageSwitcher = findViewById(R.id.imageSwitcher);
        imageView = findViewById(R.id.imageView);
        imageView.setBackgroundResource(ThemeImages.images[0]);

        admobLayout = findViewById(R.id.admob);
        adView = adManager.createAdView(this);
        admobLayout.addView(adView);
        adManager.loadAds(this);


        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clamped at the first image, so pressing previous at index 0 shows image 0 again
                // instead of going negative.
                if (position != 0) {
                    position--;
                }
                imageView.setBackgroundResource(ThemeImages.images[position]);
                savedPosition = position;
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clamped at the last index. For example, with 5 images position stops at 4, and
                // further presses redraw image 4.
                if (position < ThemeImages.images.length - 1) {
                    position++;
                }
                imageView.setBackgroundResource(ThemeImages.images[position]);
                savedPosition = position;
            }
        });

        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("positionValue", savedPosition);
                // commit writes synchronously, so the value is stored before the next activity
                // starts and reads it.
                editor.commit();
                // CLEAR_TOP with SINGLE_TOP reuses an existing Selected_Theme_Activity in the task
                // and removes activities above it, instead of stacking a new copy.
                startActivity(new Intent(getApplicationContext(), Selected_Theme_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });


    }

    @Override
    public void onBackPressed() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setMessage("Do you want to exit ?");
        builder.params.positiveButtonText = "Yes";
        builder.params.positiveButtonListener = new ExitListener(this);
        builder.params.negativeButtonText = "No";
        builder.params.negativeButtonListener = new DismissListener(this);
        ConfirmDialog alertDialog = builder.build();
        // Not cancelable, so the dialog is meant to close only through its Yes or No button.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
