/*
 * Robolectric tests of the measurement classes: the order of UploadRequestTask's steps and the
 * threads they run on, the measurement-service lookup, component initialization counts and
 * AppMetadata's dirty flag. Cores are built directly through the package-private constructor or
 * subclassed to record calls. A java.util.logging Handler is attached to the shared AppMeasurement
 * logger to capture messages, and it is removed in finally so that later tests do not see it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void uploadRequestFlushesUpdatesThenAsksHostOnHelperThreadAndLogsWhenDone() throws Exception {
        List<String> calls = new ArrayList<>();
        // Overrides both core steps so that their call order lands in calls.
        AppMeasurementCore core = new AppMeasurementCore(context) {
            @Override
            void flushPendingEvents() {
                calls.add("flush");
            }

            @Override
            void updateUploadState() {
                calls.add("update");
            }
        };
        // A one-element array lets the anonymous host's answer be switched later in the test.
        boolean[] processed = {true};
        MeasurementServiceHelper helper = new MeasurementServiceHelper(new MeasurementServiceHelper.Host() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public boolean processUploadRequest(int jobId) {
                // Records the thread name as well, to prove the call was posted rather than run on
                // the worker.
                calls.add("process " + jobId + " on " + Thread.currentThread().getName());
                return processed[0];
            }
        });
        ServiceLogger serviceLogger = helper.getLogger();
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        serviceLogger.logger.addHandler(handler);
        try {
            // After join only flush and update appear, because the host call waits on the paused
            // main looper until it is idled.
            Thread worker = new Thread(new UploadRequestTask(helper, core, 7, serviceLogger));
            worker.start();
            worker.join();
            assertEquals(List.of("flush", "update"), calls);
            shadowOf(Looper.getMainLooper()).idle();
            // The host ran on the test's own thread, the main looper's thread.
            assertEquals("process 7 on " + Thread.currentThread().getName(), calls.get(2));
            assertEquals(List.of("Local AppMeasurementService processed last upload request"), logged);

            // With the host answering false, a second run, made directly on the test thread, adds
            // no log line.
            processed[0] = false;
            new UploadRequestTask(helper, core, 8, serviceLogger).run();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, logged.size());
        } finally {
            serviceLogger.logger.removeHandler(handler);
        }
    }

    @Test
    public void measurementServiceIsAbsentForThisAppAndTheAnswerIsKept() {
        // The first call answers false. Registering the service afterwards does not change the
        // answer, so the first result is kept.
        assertFalse(MeasurementServiceHelper.checkMeasurementService(context));
        ServiceInfo service = new ServiceInfo();
        service.packageName = context.getPackageName();
        service.name = "com.google.android.gms.measurement.AppMeasurementService";
        shadowOf(context.getPackageManager()).addOrUpdateService(service);
        assertFalse(MeasurementServiceHelper.checkMeasurementService(context));
    }

    @Test
    public void componentInitializesOnceAndRefusesChecksBefore() {
        AppMeasurementCore core = new AppMeasurementCore(context);
        // The core's constructor creates and initializes its three components, upload, schedule
        // and receiver.
        assertEquals(3, core.createdComponentCount);
        assertEquals(3, core.initializedComponentCount);

        UploadHelper upload = ComponentFactory.createUploadHelper(core);
        // A component refuses checks before initialize and refuses a second initialize; each new
        // component raises both counts by one, from 3 to 4.
        assertThrows(IllegalStateException.class, upload::checkInitialized);
        upload.initialize();
        upload.checkInitialized();
        assertThrows(IllegalStateException.class, upload::initialize);
        assertEquals(4, core.createdComponentCount);
        assertEquals(4, core.initializedComponentCount);
    }

    @Test
    public void appMetadataMarksRealChangesOnly() {
        AppMetadata metadata = new AppMetadata(new AppMeasurementCore(context), context.getPackageName());
        metadata.setAppId("app");
        // Setting a value marks the metadata dirty, and setting the same value again never clears
        // the flag.
        assertTrue(metadata.dirty);
        metadata.setAppId("app");
        assertTrue(metadata.dirty);

        metadata.dirty = false;
        metadata.setAppId("app");
        // Once the flag is cleared, equal values leave it clear; only a value that differs from
        // the stored one sets it.
        metadata.setInstallerPackage("");
        assertFalse(metadata.dirty);
        metadata.setInstallerPackage("store");
        assertTrue(metadata.dirty);

        metadata.setLastRunTime(0);
        // A negative last run time is rejected and leaves the stored 0 in place.
        assertThrows(IllegalArgumentException.class, () -> metadata.setLastRunTime(-1));
        assertEquals(0, metadata.getLastRunTime());
    }
}
