/*
 * Abstract base that fixes, at construction, the AppMeasurementCore its subclasses work for.
 */
package unnamed;

/** Base of the measurement components: each belongs to one {@link AppMeasurementCore}. */
abstract class MeasurementComponent {
    final AppMeasurementCore measurementContext;

    MeasurementComponent(AppMeasurementCore measurementContext) {
        this.measurementContext = measurementContext;
    }
}
