package unnamed;

/** Stand-in for the measurement SDK's receiver component; it has no work of its own to set up. */
final class ReceiverHelper extends InitializableComponent {
    ReceiverHelper(AppMeasurementCore measurementContext) {
        super(measurementContext);
    }

    @Override
    protected void onInitialize() {
    }
}
