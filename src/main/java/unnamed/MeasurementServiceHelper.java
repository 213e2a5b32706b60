package unnamed;

import android.content.Context;
import android.os.Handler;

import com.google.common.base.Preconditions;

/** Gives a service host access to the {@link AppMeasurementCore} of its context
 * and a {@link android.os.Handler} for posting back to the creating thread.*/
public final class MeasurementServiceHelper {
    /**
     * Null means not yet checked; after the first call the answer is reused for every context in
     * the process.
     */
    private static Boolean measurementServiceExists;
    public final Context context;
    final Handler handler;
    final Host host;

    public MeasurementServiceHelper(Host host) {
        this.context = host.getContext();
        Preconditions.checkNotNull(this.context);
        this.host = host;
        // The no-argument Handler binds to the current thread's Looper, so the constructor must
        // run on a thread that has one.
        this.handler = new Handler();
    }

    public static boolean checkMeasurementService(Context context) {
        Preconditions.checkNotNull(context);
        if (measurementServiceExists != null) {
            return measurementServiceExists;
        } else {
            boolean exists = ValueUtils.hasService(context, "com.google.android.gms.measurement.AppMeasurementService");
            measurementServiceExists = exists;
            return exists;
        }
    }

    public final ServiceLogger getLogger() {
        // Looks up the shared core for this context on every call instead of caching it.
        return AppMeasurementCore.getInstance(this.context).getServiceLogger();
    }

    public interface Host {
        Context getContext();

        /**
         * Invoked on the {@link android.os.Handler} after the pending
         * upload work has been processed by AppMeasurementCore.
         */
        boolean processUploadRequest(int jobId);
    }
}
