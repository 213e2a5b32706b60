/*
 * Wraps the java.util.logging logger named AppMeasurement, which all instances share.
 */
package unnamed;

import java.util.logging.Logger;

/** The measurement service's logger. */
public final class ServiceLogger {
    public final Logger logger = Logger.getLogger("AppMeasurement");
}
