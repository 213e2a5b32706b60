/*
 * Robolectric tests of the app's screens: the splash MainActivity, the theme picker
 * Select_Theme_Activity, the chosen-theme Selected_Theme_Activity and the done screen. All of them
 * share the MyPref preferences: the splash writes onetime there, and the picker writes the
 * positionValue that the chosen-theme screen reads back. The helpers identify a shown image by the
 * drawable resource it was created from, and a started screen by its component class name.
 */
package com.ew.diwaliclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ThemeImages;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

    /**
     * The picker and chosen-theme screens show the preview as the view's background, so the
     * resource id it was created from identifies the theme.
     */
    private static int shownTheme(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * First child of the content frame, that is, the root of the layout given to setContentView.
     */
    private static View contentOf(android.app.Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String startedClass(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void splashShowsImageWritesOnetimeAndOpensPickerAfterTwoSeconds() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView image = (ImageView) contentOf(splash);
        assertEquals(R.drawable.spl, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(ImageView.ScaleType.FIT_XY, image.getScaleType());
        // The splash writes onetime = 1 at creation, before any delay, and starts nothing yet.
        assertEquals(1, prefs.getInt("onetime", 0));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Polls in real time for up to 10 s instead of advancing the looper, so the roughly
        // two-second wait passes on the wall clock; the deadline keeps a hang from blocking the
        // suite.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!splash.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());
        assertEquals(Select_Theme_Activity.class.getName(),
                startedClass(shadowOf(splash).getNextStartedActivity()));
    }

    @Test
    public void pickerStepsThroughThemesHeldAtBothEnds() {
        Select_Theme_Activity picker = Robolectric.buildActivity(Select_Theme_Activity.class).setup().get();
        ImageView image = picker.findViewById(R.id.imageView);
        View previous = picker.findViewById(R.id.previous_button_id);
        View next = picker.findViewById(R.id.next_button_id);
        int last = ThemeImages.images.length - 1;
        // The admob container holds exactly one view, the banner slot.
        assertEquals(1, ((ViewGroup) picker.findViewById(R.id.admob)).getChildCount());

        assertEquals(ThemeImages.images[0], shownTheme(image));
        // The picker starts at index 0, and previous there keeps 0 because the picker does not
        // wrap.
        previous.performClick();
        assertEquals(ThemeImages.images[0], shownTheme(image));
        for (int i = 1; i <= last; i++) {
            next.performClick();
            assertEquals(ThemeImages.images[i], shownTheme(image));
        }
        // next at the last index (3, with four previews) stays there, yet previous still steps
        // back from it.
        next.performClick();
        assertEquals(ThemeImages.images[last], shownTheme(image));
        previous.performClick();
        assertEquals(ThemeImages.images[last - 1], shownTheme(image));
    }

    @Test
    public void selectStoresShownIndexAndOpensChosenTheme() {
        Select_Theme_Activity picker = Robolectric.buildActivity(Select_Theme_Activity.class).setup().get();
        // The index moves 0, 1, 2, 1, and select saves that shown index.
        picker.findViewById(R.id.next_button_id).performClick();
        picker.findViewById(R.id.next_button_id).performClick();
        picker.findViewById(R.id.previous_button_id).performClick();
        picker.findViewById(R.id.select_button_id).performClick();

        assertEquals(1, prefs.getInt("positionValue", -1));
        assertEquals(Selected_Theme_Activity.class.getName(),
                startedClass(shadowOf(picker).getNextStartedActivity()));
    }

    @Test
    public void backAsksToExitYesFinishesNoStays() {
        Select_Theme_Activity picker = Robolectric.buildActivity(Select_Theme_Activity.class).setup().get();
        picker.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit ?", shadowOf(dialog).getMessage().toString());
        // Back pressed on the dialog leaves it showing, so back does not cancel it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The main looper is idled so that any posted dismissal runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(picker.isFinishing());

        picker.onBackPressed();
        // Yes, in contrast, finishes the picker.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void chosenThemeShowsStoredThemeAndSetOpensDoneThenChooser() {
        // positionValue 3 must select images[3] on the chosen-theme screen.
        prefs.edit().putInt("positionValue", 3).commit();
        Selected_Theme_Activity chosen = Robolectric.buildActivity(Selected_Theme_Activity.class).setup().get();
        assertEquals(ThemeImages.images[3], shownTheme(chosen.findViewById(R.id.selected_image_id)));
        // Two banner containers, each holding one slot.
        assertEquals(1, ((ViewGroup) chosen.findViewById(R.id.admob)).getChildCount());
        assertEquals(1, ((ViewGroup) chosen.findViewById(R.id.admob1)).getChildCount());

        chosen.findViewById(R.id.set_as_wall_id_button).performClick();
        ShadowActivity shadow = shadowOf(chosen);
        // getNextStartedActivity gives the latest first: the chooser was started after the done screen.
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadow.getNextStartedActivity().getAction());
        assertEquals(Successfully_Done_Activity.class.getName(), startedClass(shadow.getNextStartedActivity()));
        // The chosen-theme screen finishes itself after starting both activities.
        assertTrue(chosen.isFinishing());
    }

    @Test
    public void doneScreenShowsItsMessage() {
        Successfully_Done_Activity done = Robolectric.buildActivity(Successfully_Done_Activity.class).setup().get();
        // The done screen's root view is a TextView showing the done string.
        assertEquals(done.getString(R.string.done), ((TextView) contentOf(done)).getText().toString());
    }
}
