package unnamed;

/** Component which throws IllegalStateException if it is initialized twice
 * or checked before it has been initialized.*/
abstract class InitializableComponent extends MeasurementComponent {
    private boolean initialized;

    InitializableComponent(AppMeasurementCore measurementContext) {
        super(measurementContext);
        // Counted at construction, so created and initialized counts differ until every
        // component's initialize() has completed.
        this.measurementContext.createdComponentCount++;
    }

    /**
     * Called once from initialize() to initialize its content.
     */
    protected abstract void onInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else {
            // If onInitialize throws, the count and flag below are not updated, so initialize()
            // may be called again.
            this.onInitialize();
            this.measurementContext.initializedComponentCount++;
            // Set last, so isInitialized() is true only after onInitialize returns normally.
            this.initialized = true;
        }
    }

    protected final void checkInitialized() {
        if (!this.isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }



    final boolean isInitialized() {
        return this.initialized;
    }
}
