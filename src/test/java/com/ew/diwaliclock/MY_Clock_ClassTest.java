/*
 * Robolectric tests of the live-wallpaper service MY_Clock_Class, drawing into an in-memory
 * 1080x1920 bitmap. engineFor stores the theme in MyPref, builds the service and its engine, then
 * swaps the engine's private surface holder by reflection for one whose lockCanvas draws into
 * screen and counts locks. draw triggers one frame through onOffsetsChanged. The tests read single
 * pixels at fixed points and compare them with the placeholder art's colours, so they depend on
 * that art and on the layout geometry. The default time zone is changed inside tests and restored
 * after each one.
 */
package com.ew.diwaliclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.android.internal.view.BaseSurfaceHolder;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MY_Clock_ClassTest {
    // The placeholder art's colours, per theme: background, clock face and animation frames.
    private static final int[] BACKGROUNDS = {0xFF0D1B4C, 0xFF4A0E0E, 0xFF311B4F, 0xFF3E2410};
    private static final int[] FACES = {0xFFE3F2FD, 0xFFFFF8E1, 0xFFF3E5F5, 0xFFFFF3E0};
    private static final int[][] FRAMES = {
            {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF00ACC1, 0xFF1E88E5, 0xFFD81B60},
            {0xFFFFC107, 0xFFFF5722, 0xFFF06292},
            {0xFFFFD54F, 0xFFE91E63, 0xFF4CAF50, 0xFF03A9F4, 0xFFFF9800, 0xFF9C27B0, 0xFFCDDC39, 0xFFF44336},
            {0xFFFFEB3B, 0xFFFF7043, 0xFF26A69A, 0xFFEC407A, 0xFF7E57C2, 0xFF9CCC65}};
    // Each theme's least time per animation step and its steps per cycle.
    private static final int[] STEP_MILLIS = {35, 12, 16, 18};
    /**
     * Dividing by the frame counts gives the steps per frame: 35/7 = 5, 12/3 = 4, 24/8 = 3, 18/6 =
     * 3. One cycle of theme 0 therefore takes at least 35 × 35 = 1225 ms.
     */
    private static final int[] STEPS = {35, 12, 24, 18};
    private static final int HOUR_HAND = Color.BLACK, MINUTE_HAND = 0xFF1565C0, SECOND_HAND = 0xFFD50000;
    // On 1080x1920 the face box is 294,174-945,853 with its centre at 619,513; the frames' disc is
    // centred at 540,1380.
    private static final int CENTER_X = 619, CENTER_Y = 513, FRAME_X = 540, FRAME_Y = 1380;

    /**
     * One bitmap serves every engine in a test, so each check depends on the latest draw having
     * painted over the sampled pixel.
     */
    private final Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
    /**
     * Captured when the test instance is made, before any test changes the default, so restoreZone
     * can put it back for later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Counts lockCanvas calls, one per frame the engine tries to draw; the redraw-loop test
     * compares it before and after idling.
     */
    private int locks;
    private MY_Clock_Class service;

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Builds the service and its engine for a stored theme, with a surface that draws into screen. */
    private WallpaperService.Engine engineFor(int theme) throws Exception {
        // commit writes synchronously, so the theme is stored before the service and engine are
        // created.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .edit().putInt("positionValue", theme).commit();
        service = Robolectric.setupService(MY_Clock_Class.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        // Reflection on the framework's private field; the test breaks if the Android build run by
        // Robolectric renames it.
        Field holder = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        holder.setAccessible(true);
        holder.set(engine, new BaseSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                locks++;
                // Each lock gets a fresh Canvas, but always over the same screen bitmap, so pixels
                // survive between draws.
                return new Canvas(screen);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
            }

            @Override
            public void onUpdateSurface() {
            }

            @Override
            public void onRelayoutContainer() {
            }

            @Override
            public boolean onAllowLockCanvas() {
                return true;
            }

            @Override
            public boolean isCreating() {
                return false;
            }

            @Override
            public void setKeepScreenOn(boolean screenOn) {
            }
        });
        return engine;
    }

    /**
     * The tests rely on this offsets callback drawing one frame at once; the zero offsets carry no
     * meaning of their own.
     */
    private static void draw(WallpaperService.Engine engine) {
        engine.onOffsetsChanged(0, 0, 0, 0, 0, 0);
    }

    @Test
    public void drawsThemeBackgroundFrameFaceAndHandsAtTheTime() throws Exception {
        for (int theme = 0; theme < 4; theme++) {
            WallpaperService.Engine engine = engineFor(theme);
            // Local time 3:00:30: the hour hand points right, the minute hand up, the second hand down.
            long target = (3 * 3600 + 30) * 1000L;
            // The offset is the target minus the current UTC time of day, so local time lands on
            // 3:00:30. At UTC 01:00:00 the offset is +2:00:30; at UTC 12:00:00 it is minus
            // 8:59:30. Both fit in an int because they stay within one day of milliseconds.
            TimeZone.setDefault(new SimpleTimeZone((int) (target - System.currentTimeMillis() % 86_400_000L), "test"));
            draw(engine);

            // 5,5 is a corner far from both the face and the frame disc, so only the background
            // covers it.
            assertEquals(BACKGROUNDS[theme], screen.getPixel(5, 5));
            assertEquals(FRAMES[theme][0], screen.getPixel(FRAME_X, FRAME_Y));
            // 200 px left of centre lies on the face but on no hand at 3:00:30.
            assertEquals(FACES[theme], screen.getPixel(CENTER_X - 200, CENTER_Y));
            assertEquals(HOUR_HAND, screen.getPixel(CENTER_X + 200, CENTER_Y));
            assertEquals(MINUTE_HAND, screen.getPixel(CENTER_X, CENTER_Y - 200));
            assertEquals(SECOND_HAND, screen.getPixel(CENTER_X, CENTER_Y + 200));

            // Each pass makes a new service, so the previous one is destroyed here and must
            // already have recycled its face bitmap.
            service.onDestroy();
            assertTrue(service.faceBitmap.isRecycled());
        }
    }

    @Test
    public void animationShowsEveryFrameOfTheThemeInTurn() throws Exception {
        for (int theme = 0; theme < 4; theme++) {
            WallpaperService.Engine engine = engineFor(theme);
            List<Integer> shown = new ArrayList<>();
            // The first frame sets the baseline; each later one, drawn after a step's time, moves one step.
            for (int step = 0; step <= STEPS[theme]; step++) {
                if (step > 0) {
                    Thread.sleep(STEP_MILLIS[theme] + 3);
                }
                draw(engine);
                int color = screen.getPixel(FRAME_X, FRAME_Y);
                // Only colour changes are kept, so a frame held for several steps counts once.
                if (shown.isEmpty() || shown.get(shown.size() - 1) != color) {
                    shown.add(color);
                }
            }
            List<Integer> expected = new ArrayList<>();
            for (int color : FRAMES[theme]) {
                expected.add(color);
            }
            // Ending back on frame 0 shows that the cycle is exactly STEPS steps long.
            expected.add(FRAMES[theme][0]);
            assertEquals("theme " + theme, expected, shown);
        }
    }

    @Test
    public void doubleTapOpensMainActivityInNewTask() throws Exception {
        WallpaperService.Engine engine = engineFor(0);
        // Android sends touches to an engine only when its window is touchable.
        engine.onCreate(engine.getSurfaceHolder());
        Field flags = WallpaperService.Engine.class.getDeclaredField("mWindowFlags");
        flags.setAccessible(true);
        assertEquals(0, flags.getInt(engine) & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The obtain arguments are downTime, eventTime, action, x, y and meta state. The second
        // down comes 100 ms after the first up, at the same point, inside the 300 ms double-tap
        // timeout.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        engine.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
        engine.onTouchEvent(MotionEvent.obtain(150, 150, MotionEvent.ACTION_DOWN, 100, 100, 0));
        engine.onTouchEvent(MotionEvent.obtain(150, 200, MotionEvent.ACTION_UP, 100, 100, 0));

        // The start is read from the application's shadow. FLAG_ACTIVITY_NEW_TASK is needed
        // because Android requires it for starts made outside an activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void hidingOrLosingTheSurfaceStopsTheRedrawLoop() throws Exception {
        WallpaperService.Engine engine = engineFor(1);
        engine.onVisibilityChanged(true);
        // Idling moves the paused main-looper clock 10 ms and runs the redraws posted in that
        // span; more than one lock shows that the draw repeats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(locks > 1);
        engine.onVisibilityChanged(false);
        // Snapshot taken after hiding. The following 100 ms of idle time covers about eight of
        // theme 1's 12 ms steps and must add no lock.
        int drawn = locks;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(drawn, locks);

        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // The engine is still visible here, so only the loss of the surface can be what stops the
        // loop.
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        drawn = locks;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(drawn, locks);
    }
}
