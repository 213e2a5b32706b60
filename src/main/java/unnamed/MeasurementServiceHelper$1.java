package unnamed;

public final class MeasurementServiceHelper$1 implements Runnable {
    final MeasurementServiceHelper helper;
    final AppMeasurementCore measurementContext;
    final int attempt;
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
                // attempt is passed as the job id; the message is logged only when the host
                // returns true.
                if (helper.host.processUploadRequest(attempt)) {
                    DebugLog.logDebug();
                    serviceLogger.logger.info("Local AppMeasurementService processed last upload request");
                }

            }
        });
    }

    public MeasurementServiceHelper$1(MeasurementServiceHelper helper, AppMeasurementCore measurementContext, int attempt, ServiceLogger serviceLogger) {
        this.helper = helper;
        this.measurementContext = measurementContext;
        this.attempt = attempt;
        this.serviceLogger = serviceLogger;
    }
}
