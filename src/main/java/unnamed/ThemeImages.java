/*
 * Static tables of drawable resource ids, indexed by theme number, which is the same number the
 * picker saves as positionValue. images, backgrounds and clockFaces must stay four long and in
 * matching order, since one index picks an entry from each of the three. Each frame array holds
 * one theme's animation frames in play order and has its own length.
 */
package unnamed;

import com.ew.diwaliclock.R;

/** Drawable ids of the four themes, in the wallpaper's order: 0 rocket, 1 diwali, 2 laxmimata, 3 diya. */
public final class ThemeImages {
    /** One preview per theme, shown by the theme picker. */
    public static final int[] images = {R.drawable.preview_rocket, R.drawable.preview_diwali,
            R.drawable.preview_laxmimata, R.drawable.preview_diya};

    /**
     * Full-screen background per theme, using the same index as images.
     */
    public static final int[] backgrounds = {R.drawable.background_rocket, R.drawable.background_diwali,
            R.drawable.background_laxmimata, R.drawable.background_diya};

    public static final int[] clockFaces = {R.drawable.face_rocket, R.drawable.face_diwali,
            R.drawable.face_laxmimata, R.drawable.face_diya};

    /**
     * Seven frames for theme 0; the animation test expects the last one to wrap back to the first.
     */
    public static final int[] rocketFrames = {R.drawable.rocket_frame_1, R.drawable.rocket_frame_2,
            R.drawable.rocket_frame_3, R.drawable.rocket_frame_4, R.drawable.rocket_frame_5,
            R.drawable.rocket_frame_6, R.drawable.rocket_frame_7};

    /**
     * Only three frames, so any frame index must be bounded by the chosen array's own length, not
     * by a count shared between themes.
     */
    public static final int[] diwaliFrames = {R.drawable.diwali_frame_1, R.drawable.diwali_frame_2,
            R.drawable.diwali_frame_3};

    /**
     * Eight frames, the longest table.
     */
    public static final int[] laxmimataFrames = {R.drawable.laxmimata_frame_1, R.drawable.laxmimata_frame_2,
            R.drawable.laxmimata_frame_3, R.drawable.laxmimata_frame_4, R.drawable.laxmimata_frame_5,
            R.drawable.laxmimata_frame_6, R.drawable.laxmimata_frame_7, R.drawable.laxmimata_frame_8};

    /**
     * Six frames for theme 3.
     */
    public static final int[] diyaFrames = {R.drawable.diya_frame_1, R.drawable.diya_frame_2,
            R.drawable.diya_frame_3, R.drawable.diya_frame_4, R.drawable.diya_frame_5,
            R.drawable.diya_frame_6};
}
