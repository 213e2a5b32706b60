package unnamed;

/** Stand-in for the measurement SDK's schedule component; it has no work of its own to set up. */
final class ScheduleHelper extends InitializableComponent {
    ScheduleHelper(AppMeasurementCore measurementContext) {
        super(measurementContext);
    }

    @Override
    protected void onInitialize() {
    }
}
