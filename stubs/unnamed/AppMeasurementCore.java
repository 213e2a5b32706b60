package unnamed;

import android.content.Context;

import com.google.common.base.Preconditions;

/**
 * Stand-in for the measurement service's core, which the ad SDK brings. One core per process, for
 * the application context; it makes and initializes its components and does no network work.
 */
public class AppMeasurementCore {
    private static AppMeasurementCore instance;
    final Context context;
    int createdComponentCount;
    int initializedComponentCount;
    private final ThreadChecker threadChecker = new ThreadChecker();
    private final ServiceLogger serviceLogger = new ServiceLogger();

    AppMeasurementCore(Context context) {
        this.context = new ComponentFactory(context).appContext;
        ComponentFactory.createUploadHelper(this).initialize();
        ComponentFactory.createScheduleHelper(this).initialize();
        ComponentFactory.createReceiverHelper(this).initialize();
    }

    public static synchronized AppMeasurementCore getInstance(Context context) {
        Preconditions.checkNotNull(context);
        if (instance == null) {
            instance = new AppMeasurementCore(context);
        }
        return instance;
    }

    final ThreadChecker getThreadChecker() {
        return threadChecker;
    }

    /** The SDK would write its queued events to its store here; the stand-in has none. */
    void flushPendingEvents() {
    }

    /** The SDK would schedule or cancel its next upload here; the stand-in uploads nothing. */
    void updateUploadState() {
    }

    final ServiceLogger getServiceLogger() {
        return serviceLogger;
    }

    /** Refuses calls from any thread but the one that created the core. */
    static final class ThreadChecker {
        private final Thread owner = Thread.currentThread();

        void checkThread() {
            if (Thread.currentThread() != owner) {
                throw new IllegalStateException("Call expected from the measurement thread");
            }
        }
    }
}
