/*
 * Runs an animated analog clock as a live wallpaper. Each call to onCreateEngine builds a
 * ClockEngine whose constructor reads the saved theme index and decodes that theme's background,
 * animation frames, face and three hand bitmaps into fields of the service, so engines share them.
 * While the wallpaper is visible, drawFrame repaints the whole surface and reposts itself through
 * a Handler. On each pass it advances a per-theme frame counter by elapsed time and rotates the
 * hands to the current local time. A double tap, routed from the engine through the touch
 * controller's gesture detector, opens MainActivity.
 */
package com.ew.diwaliclock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Date;

import unnamed.TouchController;
import unnamed.ThemeImages;

public class MY_Clock_Class extends WallpaperService implements GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener {

    private float offsetX;

    @Override
    public void onCreate() {
        super.onCreate();
        touchController = new TouchController(this, this);
        // The gesture detector inside the controller also gets this service as its double-tap
        // listener, so a double tap forwarded from the engine reaches onDoubleTap below.
        touchController.detector.setOnDoubleTapListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each frame bitmap and the face are recycled only if they were decoded; themes fill
        // different numbers of frame slots, so the rest can still be null.
        if (bgFrame0 != null)
            bgFrame0.recycle();
        if (bgFrame1 != null)
            bgFrame1.recycle();
        if (bgFrame2 != null)
            bgFrame2.recycle();
        if (bgFrame3 != null)
            bgFrame3.recycle();
        if (bgFrame4 != null)
            bgFrame4.recycle();
        if (bgFrame5 != null)
            bgFrame5.recycle();
        if (bgFrame6 != null)
            bgFrame6.recycle();
        if (bgFrame7 != null)
            bgFrame7.recycle();
        if (faceBitmap != null)
            faceBitmap.recycle();
    }

    /**
     * Created in onCreate before any engine exists; ClockEngine.onTouchEvent passes every touch to
     * its detector.
     */
    private TouchController touchController;

    @Override
    public WallpaperService.Engine onCreateEngine() {
        // Each new engine re-reads the theme and overwrites the bitmap fields that all engines
        // share.
        return new ClockEngine();
    }

    /**
     * Boxed and null until the first drawn frame sets it, so drawFrame must run its one-time
     * initialization before any theme branch subtracts from it.
     */
    Long lastFrameTime; // Store the time of the last frame switch for
    // animation
    Bitmap backgroundBitmap; // Background image bitmap
    Bitmap faceBitmap; // Clock face bitmap
    Bitmap hourHandBitmap; // Hour hand bitmap
    Bitmap minuteHandBitmap; // Minute hand bitmap
    Bitmap secondHandBitmap; // Second hand bitmap
    /**
     * Recomputed every frame as the middle of faceRect and used as the pivot for all three hand
     * rotations.
     */
    int centerX, centerY; // Center coordinates of the clock
    int canvasWidth, canvasHeight; // Canvas dimensions
    /**
     * Holds a value only between lockCanvas and unlockCanvasAndPost in drawFrame, and is reset to
     * null afterwards.
     */
    Canvas canvas = null; // Canvas for drawing
    Paint paint = new Paint(); // Paint object for styling graphics
    /**
     * initialized goes from 0 to 1 on the first drawn frame and is never set back.
     */
    int initialized, reservedCounterA = 1, reservedCounterB = 1;
    /**
     * Captured once with the first frame; the hand angles are computed from a fresh Date on every
     * frame instead.
     */
    int startHour, startMinute, startSecond;
    Date now; // To store current time
    int handHeight; // Height of the hands
    int handWidth; // Width of the hands
    /**
     * Read from preferences in the ClockEngine constructor; values 0 to 3 select the four themes
     * handled there and in drawFrame.
     */
    int themeIndex; // Index of the currently selected theme

    /**
     * Per-theme tick counters for the frame animation; each wraps to 0 at its own limit (35, 12,
     * 24 and 18 for themes 0 to 3), and only the active theme's counter advances.
     */
    int frameIndexTheme0 = 0, frameIndexTheme1 = 0, frameIndexTheme3 = 0,
            frameIndexTheme2 = 0;
    /**
     * Up to eight animation frames; themes 0, 1, 2 and 3 fill the first 7, 3, 8 and 6 slots.
     */
    Bitmap bgFrame0,bgFrame1,bgFrame2,bgFrame3,bgFrame4,bgFrame5,bgFrame6,bgFrame7;
    Long currentTime;
    /**
     * All four are rebuilt every frame from the current canvas size, so a size change needs no
     * extra handling.
     */
    Rect screenRect, frameRect, handRect, faceRect;
    /**
     * Opened on the "MyPref" file, which MainActivity also writes to.
     */
    SharedPreferences prefs;

    // This class defines the live wallpaper engine
    final class ClockEngine extends WallpaperService.Engine {
        // Handler to control update frequency
        private final Handler handler = new Handler();

        // Runnable to draw frames at regular intervals
        private final Runnable frameRunnable = new Runnable() {
            @Override
            public final void run() {
                // Each run draws one frame; drawFrame itself posts the next run, so the loop
                // continues only while visible stays true.
                drawFrame();
            }
        };

        /**
         * Starts true, so a drawFrame called before the first visibility callback still schedules
         * the next frame.
         */
        private boolean visible = true; // To check if the wallpaper is
        // visible

        ClockEngine() {
            // The theme is read only here, so a theme chosen later takes effect when the system
            // creates a new engine; with nothing stored, theme 0 is used.
            prefs = getApplicationContext().getSharedPreferences("MyPref",
                    MODE_PRIVATE);
            themeIndex = prefs.getInt("positionValue", 0);

            // Load resources based on the selected theme
            if (themeIndex == 0) {
                // Each branch decodes the background, the face, the three hands and exactly as
                // many animation frames as the matching drawFrame branch draws.
                backgroundBitmap = BitmapFactory.decodeResource(
                        getResources(), ThemeImages.backgrounds[themeIndex]);
                // Theme 0 loads seven frames, bgFrame0 to bgFrame6.
                bgFrame0 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.rocketFrames[0]);
                bgFrame1 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.rocketFrames[1]);
                bgFrame2 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.rocketFrames[2]);
                bgFrame3 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.rocketFrames[3]);
                bgFrame4 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.rocketFrames[4]);
                bgFrame5 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.rocketFrames[5]);
                bgFrame6 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.rocketFrames[6]);
                faceBitmap = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.clockFaces[themeIndex]);
                hourHandBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.rocket_hours);
                minuteHandBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.rocket_min);
                secondHandBitmap = BitmapFactory.decodeResource(
                        getResources(), R.drawable.rocket_sec);
            } else if (themeIndex == 1) {
                // Theme 1 loads three frames, bgFrame0 to bgFrame2.
                backgroundBitmap = BitmapFactory.decodeResource(
                        getResources(), ThemeImages.backgrounds[themeIndex]);
                bgFrame0 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.diwaliFrames[0]);
                bgFrame1 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.diwaliFrames[1]);
                bgFrame2 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.diwaliFrames[2]);
                faceBitmap = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.clockFaces[themeIndex]);
                hourHandBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.diwali_hours);
                minuteHandBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.diwali_min);
                secondHandBitmap = BitmapFactory.decodeResource(
                        getResources(), R.drawable.diwali_sec);
            } else if (themeIndex == 2) {
                // Theme 2 is the only one that fills all eight frame slots.
                backgroundBitmap = BitmapFactory.decodeResource(
                        getResources(), ThemeImages.backgrounds[themeIndex]);
                bgFrame0 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.laxmimataFrames[0]);
                bgFrame1 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.laxmimataFrames[1]);
                bgFrame2 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.laxmimataFrames[2]);
                bgFrame3 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.laxmimataFrames[3]);
                bgFrame4 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.laxmimataFrames[4]);
                bgFrame5 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.laxmimataFrames[5]);
                bgFrame6 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.laxmimataFrames[6]);
                bgFrame7 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.laxmimataFrames[7]);
                faceBitmap = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.clockFaces[themeIndex]);
                hourHandBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.laxmimata_hours);
                minuteHandBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.laxmimata_min);
                secondHandBitmap = BitmapFactory.decodeResource(
                        getResources(), R.drawable.laxmimata_sec);
            } else if (themeIndex == 3) {
                // Theme 3 loads six frames, bgFrame0 to bgFrame5.
                backgroundBitmap = BitmapFactory.decodeResource(
                        getResources(), ThemeImages.backgrounds[themeIndex]);
                bgFrame0 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.diyaFrames[0]);
                bgFrame1 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.diyaFrames[1]);
                bgFrame2 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.diyaFrames[2]);
                bgFrame3 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.diyaFrames[3]);
                bgFrame4 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.diyaFrames[4]);
                bgFrame5 = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.diyaFrames[5]);
                faceBitmap = BitmapFactory.decodeResource(getResources(),
                        ThemeImages.clockFaces[themeIndex]);
                hourHandBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.diya_hours);
                minuteHandBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.diya_min);
                secondHandBitmap = BitmapFactory.decodeResource(
                        getResources(), R.drawable.diya_sec);
            }
        }

        @Override
        public final void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // Android delivers touches to the engine only after it asks for them.
            setTouchEventsEnabled(true);
        }

        @Override
        public final void onVisibilityChanged(boolean visible) {
            // The flag is kept because drawFrame checks it before reposting; removing the pending
            // callback alone would not stop a drawFrame started by onOffsetsChanged from posting
            // again.
            this.visible = visible;
            if (visible) {
                handler.post(frameRunnable); // Start drawing when visible
            } else {
                handler.removeCallbacks(frameRunnable); // Stop drawing when
                // not visible
            }
        }

        @Override
        public final void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing visible stops drawFrame from reposting, and removing the callback drops the
            // run already queued.
            this.visible = false;
            handler.removeCallbacks(frameRunnable);
        }

        @Override
        public final void onOffsetsChanged(float xOffset, float yOffset,
                float xOffsetStep, float yOffsetStep, int xPixelOffset,
                int yPixelOffset) {
            MY_Clock_Class.this.offsetX = xOffset; // Store the new offset
            // This call also reposts the frame loop; drawFrame removes any pending callback first,
            // so the two paths never leave two chains of posts.
            drawFrame(); // Update wallpaper when offset changes
        }

        @Override
        public final void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            // The detector is the one configured in the service's onCreate, so a recognized double
            // tap calls onDoubleTap on the service.
            touchController.detector.onTouchEvent(event); // Forward touch events
        }

        @Override
        public final void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        // Function to draw each frame of the wallpaper
        final void drawFrame() {
            final SurfaceHolder holder = getSurfaceHolder();

            try {
                // Get the canvas for drawing
                canvas = holder.lockCanvas();
                // lockCanvas can return null, for example while the surface is not ready; then
                // nothing is drawn and the finally block skips the unlock.
                if (canvas != null) {
                    // Clear the canvas with black before drawing
                    canvas.drawColor(Color.BLACK);
                    // The background is drawn at its own pixel size from the top-left corner,
                    // unlike the frames and face, which are scaled into rectangles.
                    canvas.drawBitmap(backgroundBitmap, 0, 0, paint); // Draw
                    // background

                    canvasWidth = canvas.getWidth(); // Store canvas width
                    canvasHeight = canvas.getHeight(); // Store canvas height

                    // Runs on the first frame only; seeding lastFrameTime here makes the first
                    // animation step wait a full interval from now.
                    if (initialized == 0) {
                        lastFrameTime = System.currentTimeMillis();
                        currentTime = System.currentTimeMillis();
                        now = new Date();
                        startSecond = now.getSeconds();
                        startHour = now.getHours();
                        startMinute = now.getMinutes();
                        initialized = 1; // Mark initialization as complete
                    }

                    if (themeIndex == 0) {
                        currentTime = System.currentTimeMillis();
                        // The counter advances by at most one step per drawn frame, and only once
                        // 35 ms or more have passed since the last step; it wraps after 35 steps.
                        if (currentTime - lastFrameTime >= 35) {
                            frameIndexTheme0 += 1;
                            if (frameIndexTheme0 >= 35) {
                                frameIndexTheme0 = 0;
                            }
                            lastFrameTime = currentTime;
                        }

                        // Animation frames are stretched over the whole canvas, on top of the
                        // background.
                        frameRect = new Rect(0, 0, canvasWidth, canvasHeight);
                        // Each of the seven frames covers five consecutive counter values: a
                        // counter of 12 falls in 10 to 14 and shows bgFrame2, so one full cycle
                        // takes at least 35 × 35 = 1225 ms.
                        if (frameIndexTheme0 >= 0 && frameIndexTheme0 < 5) {
                            canvas.drawBitmap(bgFrame0, null, frameRect, null);
                        } else if (frameIndexTheme0 >= 5
                                && frameIndexTheme0 < 10) {
                            canvas.drawBitmap(bgFrame1, null, frameRect, null);
                        } else if (frameIndexTheme0 >= 10
                                && frameIndexTheme0 < 15) {
                            canvas.drawBitmap(bgFrame2, null, frameRect, null);
                        } else if (frameIndexTheme0 >= 15
                                && frameIndexTheme0 < 20) {
                            canvas.drawBitmap(bgFrame3, null, frameRect, null);
                        } else if (frameIndexTheme0 >= 20
                                && frameIndexTheme0 < 25) {
                            canvas.drawBitmap(bgFrame4, null, frameRect, null);
                        } else if (frameIndexTheme0 >= 25
                                && frameIndexTheme0 < 30) {
                            canvas.drawBitmap(bgFrame5, null, frameRect, null);
                        } else if (frameIndexTheme0 >= 30
                                && frameIndexTheme0 < 35) {
                            canvas.drawBitmap(bgFrame6, null, frameRect, null);
                        }
                    } else if (themeIndex == 1) {
                        currentTime = System.currentTimeMillis();
                        // Same stepping as theme 0, with a 12 ms interval and 12 counter values.
                        if (currentTime - lastFrameTime >= 12) {
                            frameIndexTheme1 += 1;
                            if (frameIndexTheme1 >= 12) {
                                frameIndexTheme1 = 0;
                            }
                            lastFrameTime = currentTime;
                        }

                        frameRect = new Rect(0, 0, canvasWidth, canvasHeight);
                        // Four counter values per frame for three frames: a counter of 9 shows
                        // bgFrame2, and a cycle lasts at least 12 × 12 = 144 ms.
                        if (frameIndexTheme1 >= 0 && frameIndexTheme1 < 4) {
                            canvas.drawBitmap(bgFrame0, null, frameRect, null);
                        } else if (frameIndexTheme1 >= 4
                                && frameIndexTheme1 < 8) {
                            canvas.drawBitmap(bgFrame1, null, frameRect, null);
                        } else if (frameIndexTheme1 >= 8
                                && frameIndexTheme1 < 12) {
                            canvas.drawBitmap(bgFrame2, null, frameRect, null);
                        }
                    } else if (themeIndex == 2) {
                        currentTime = System.currentTimeMillis();
                        // Steps at most once per 16 ms but wraps at 24, so here the interval and
                        // the counter length differ.
                        if (currentTime - lastFrameTime >= 16) {
                            frameIndexTheme2 += 1;
                            if (frameIndexTheme2 >= 24) {
                                frameIndexTheme2 = 0;
                            }
                            lastFrameTime = currentTime;
                        }

                        frameRect = new Rect(0, 0, canvasWidth, canvasHeight);
                        // Three counter values per frame for eight frames: a counter of 22 lies in
                        // 21 to 23 and shows bgFrame7; a cycle lasts at least 24 × 16 = 384 ms.
                        if (frameIndexTheme2 >= 0 && frameIndexTheme2 < 3) {
                            canvas.drawBitmap(bgFrame0, null, frameRect, null);
                        } else if (frameIndexTheme2 >= 3
                                && frameIndexTheme2 < 6) {
                            canvas.drawBitmap(bgFrame1, null, frameRect, null);
                        } else if (frameIndexTheme2 >= 6
                                && frameIndexTheme2 < 9) {
                            canvas.drawBitmap(bgFrame2, null, frameRect, null);
                        } else if (frameIndexTheme2 >= 9
                                && frameIndexTheme2 < 12) {
                            canvas.drawBitmap(bgFrame3, null, frameRect, null);
                        } else if (frameIndexTheme2 >= 12
                                && frameIndexTheme2 < 15) {
                            canvas.drawBitmap(bgFrame4, null, frameRect, null);
                        } else if (frameIndexTheme2 >= 15
                                && frameIndexTheme2 < 18) {
                            canvas.drawBitmap(bgFrame5, null, frameRect, null);
                        } else if (frameIndexTheme2 >= 18
                                && frameIndexTheme2 < 21) {
                            canvas.drawBitmap(bgFrame6, null, frameRect, null);
                        } else if (frameIndexTheme2 >= 21
                                && frameIndexTheme2 < 24) {
                            canvas.drawBitmap(bgFrame7, null, frameRect, null);
                        }
                    } else if (themeIndex == 3) {
                        currentTime = System.currentTimeMillis();
                        // Steps once per 18 ms or more and wraps after 18 values.
                        if (currentTime - lastFrameTime >= 18) {
                            frameIndexTheme3 += 1;
                            if (frameIndexTheme3 >= 18) {
                                frameIndexTheme3 = 0;
                            }
                            lastFrameTime = currentTime;
                        }

                        frameRect = new Rect(0, 0, canvasWidth, canvasHeight);
                        // Three counter values per frame for six frames: a counter of 16 shows
                        // bgFrame5; a cycle lasts at least 18 × 18 = 324 ms.
                        if (frameIndexTheme3 >= 0 && frameIndexTheme3 < 3) {
                            canvas.drawBitmap(bgFrame0, null, frameRect, null);
                        } else if (frameIndexTheme3 >= 3
                                && frameIndexTheme3 < 6) {
                            canvas.drawBitmap(bgFrame1, null, frameRect, null);
                        } else if (frameIndexTheme3 >= 6
                                && frameIndexTheme3 < 9) {
                            canvas.drawBitmap(bgFrame2, null, frameRect, null);
                        } else if (frameIndexTheme3 >= 9
                                && frameIndexTheme3 < 12) {
                            canvas.drawBitmap(bgFrame3, null, frameRect, null);
                        } else if (frameIndexTheme3 >= 12
                                && frameIndexTheme3 < 15) {
                            canvas.drawBitmap(bgFrame4, null, frameRect, null);
                        } else if (frameIndexTheme3 >= 15
                                && frameIndexTheme3 < 18) {
                            canvas.drawBitmap(bgFrame5, null, frameRect, null);
                        }
                    }

                    screenRect = new Rect(0, 0, canvasWidth, canvasHeight);

                    // The face is scaled into a box from 3/11 to 7/8 of the width and 1/11 to 4/9
                    // of the height, with integer division; on a 1080 × 1920 canvas that is left
                    // 294, top 174, right 945, bottom 853.
                    faceRect = new Rect((canvasWidth * 3) / 11,
                            canvasHeight / 11, (canvasWidth * 7) / 8,
                            (canvasHeight * 4) / 9);
                    canvas.drawBitmap(faceBitmap, null, faceRect, null);

                    // For that example the pivot is 294 + 651 / 2 = 619 across and 174 + 679 / 2 =
                    // 513 down.
                    centerX = faceRect.left + (faceRect.width() / 2);
                    centerY = faceRect.top + (faceRect.height() / 2);

                    // A new Date is taken every frame, so the hands follow the clock rather than
                    // the values captured on the first frame.
                    Date date = new Date();

                    // The Date getters return local-time fields in the default time zone. Hours
                    // run 0 to 23, hence the % 12 below.
                    int currentSeconds = date.getSeconds();
                    int currentHours = date.getHours();
                    int currentMinutes = date.getMinutes();

                    // Hour hand
                    handWidth = canvasWidth / 3;
                    // Hand size depends only on the canvas width: a width of 1080 gives 360 × 90.
                    handHeight = handWidth / 4;

                    // The rectangle reaches three quarters of the hand width right of the pivot
                    // and one quarter left, so at zero rotation the hand points toward 3 o'clock;
                    // with 360 × 90 it spans centerX − 90 to centerX + 270 and centerY − 45 to
                    // centerY + 30.
                    handRect = new Rect(
                            centerX - (handWidth / 4),
                            centerY - (handHeight / 2),
                            centerX + ((handWidth * 3) / 4),
                            centerY + (handHeight / 3));

                    // save and restore keep each hand's rotation from carrying over to the next
                    // hand and to later drawing.
                    canvas.save();
                    // Degrees clockwise on the canvas: 30 per hour plus half a degree per minute,
                    // minus 90 to turn the 3 o'clock rest position up to 12; at 3:40 that is 90 +
                    // 20 − 90 = 20. Integer division moves the minute part one degree every two
                    // minutes.
                    canvas.rotate((currentHours % 12) * 30
                            + (currentMinutes / 2) - 90,
                            centerX, centerY);
                    canvas.drawBitmap(hourHandBitmap, null, handRect,
                            null);
                    canvas.restore();

                    // Minute hand
                    handWidth = canvasWidth / 3;
                    // Recomputed with the same values as for the hour hand, so both hands get the
                    // same size and position before rotation.
                    handHeight = handWidth / 4;

                    handRect = new Rect(
                            centerX - (handWidth / 4),
                            centerY - (handHeight / 2),
                            centerX + ((handWidth * 3) / 4),
                            centerY + (handHeight / 3));

                    canvas.save();
                    // Six degrees per minute, changing only when the minute changes: at 40 minutes
                    // the angle is 240 − 90 = 150, the 8 o'clock position.
                    canvas.rotate(currentMinutes * 6 - 90, centerX,
                            centerY);
                    canvas.drawBitmap(minuteHandBitmap, null, handRect,
                            null);
                    canvas.restore();

                    // Second hand
                    handWidth = canvasWidth / 3;
                    handHeight = handWidth / 4;

                    // Unlike the other two hands, this rectangle is symmetric about centerY,
                    // reaching handHeight / 2 below it as well.
                    handRect = new Rect(
                            centerX - (handWidth / 4),
                            centerY - (handHeight / 2),
                            centerX + ((handWidth * 3) / 4),
                            centerY + (handHeight / 2));
                    canvas.save();
                    // Driven by whole seconds, so the hand jumps once a second even though frames
                    // are drawn far more often.
                    canvas.rotate(currentSeconds * 6 - 90, centerX,
                            centerY);
                    canvas.drawBitmap(secondHandBitmap, null, handRect,
                            null);
                    canvas.restore();
                }
            } finally {
                // Unlock and post the canvas for drawing
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
                // If the next lockCanvas throws, the finally block then sees null and does not
                // unlock a canvas that was already posted.
                canvas = null;
            }

            // Remove previous callbacks and set new delayed callback for the
            // frame
            handler.removeCallbacks(frameRunnable);
            // Only a visible engine reposts; after hiding, onVisibilityChanged restarts the loop
            // when the wallpaper is shown again.
            if (visible) {
                handler.postDelayed(frameRunnable, 2); // Continue updating every
                // 2 ms
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // Single taps are ignored; only a double tap opens the app.
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the service, not
        // from another activity.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Returning true marks the double tap as handled.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // The remaining gesture callbacks return false or do nothing, leaving those gestures
        // unhandled.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent event, MotionEvent motionEvent2,
            float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onFling(MotionEvent event, MotionEvent motionEvent2,
            float velocityX, float velocityY) {
        return false;
    }
}
