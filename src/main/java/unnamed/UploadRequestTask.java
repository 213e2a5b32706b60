/*
 * Runnable for one upload job. It calls the core's flush and update steps on whatever thread runs
 * it, then hands the job to the host through the helper's handler and logs once the host reports
 * the job processed. All four fields are set once by the constructor and only read afterwards.
 */
package unnamed;

public final class UploadRequestTask implements Runnable {
    /**
     * Supplies both the handler that runs the host call and the host that processes jobId.
     */
    final MeasurementServiceHelper helper;
    final AppMeasurementCore measurementContext;
    final int jobId;
    final ServiceLogger serviceLogger;

    @Override
    public final void run() {
        // Pending events are flushed before the upload state is updated, so that update sees them.
        this.measurementContext.flushPendingEvents();
        this.measurementContext.updateUploadState();
        // Posting runs the host callback on the helper's creating thread rather than on this one.
        this.helper.handler.post(new Runnable() {
            @Override
            public final void run() {
                // The message is logged only when the host returns true.
                if (helper.host.processUploadRequest(jobId)) {
                    DebugLog.logDebug();
                    serviceLogger.logger.info("Local AppMeasurementService processed last upload request");
                }

            }
        });
    }

    public UploadRequestTask(MeasurementServiceHelper helper, AppMeasurementCore measurementContext, int jobId, ServiceLogger serviceLogger) {
        this.helper = helper;
        this.measurementContext = measurementContext;
        this.jobId = jobId;
        this.serviceLogger = serviceLogger;
    }
}
