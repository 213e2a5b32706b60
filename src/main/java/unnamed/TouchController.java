/*
 * Builds one GestureDetector around the given listener; callers pass MotionEvents to detector, and
 * the listener receives the gestures it recognises.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

/** Holds the gesture detector that the wallpaper service forwards its touches to. */
public final class TouchController {
    public final GestureDetector detector;

    public TouchController(Context context, GestureDetector.OnGestureListener listener) {
        this.detector = new GestureDetector(context, listener);
    }
}
