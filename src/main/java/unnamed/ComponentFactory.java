/*
 * Keeps the application context derived from the context it is given, and offers static factory
 * methods that build a new upload, schedule or receiver helper around the given measurement
 * context on each call.
 */
package unnamed;

import android.content.Context;

import com.google.common.base.Preconditions;

/** Creates the measurement helper components and holds the application context.*/
public final class ComponentFactory {
    final Context appContext;

    public ComponentFactory(Context appContext) {
        Preconditions.checkNotNull(appContext);
        // Swaps the caller's context for its application context; the second null check catches a
        // null result from that call.
        appContext = appContext.getApplicationContext();
        Preconditions.checkNotNull(appContext);
        this.appContext = appContext;
    }

    /* package */
    static UploadHelper createUploadHelper(AppMeasurementCore measurementContext) {
        return new UploadHelper(measurementContext);
    }

    /* package */
    static ScheduleHelper createScheduleHelper(AppMeasurementCore measurementContext) {
        return new ScheduleHelper(measurementContext);
    }

    /* package */
    static ReceiverHelper createReceiverHelper(AppMeasurementCore measurementContext) {
        return new ReceiverHelper(measurementContext);
    }
}
