package unnamed;

/** Stand-in for the measurement SDK's upload component; it has no work of its own to set up. */
final class UploadHelper extends InitializableComponent {
    UploadHelper(AppMeasurementCore measurementContext) {
        super(measurementContext);
    }

    @Override
    protected void onInitialize() {
    }
}
