/*
 * Static helpers: null-safe equality, and a lookup of whether this app's own package declares a
 * given service class.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Objects;

final class ValueUtils {
    private ValueUtils() {
    }

    /** Null-safe equality. */
    static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Whether this app declares a service of the given class. */
    static boolean hasService(Context context, String className) {
        try {
            // The ComponentName takes its package from context; the returned info is discarded,
            // and only whether the lookup throws matters.
            context.getPackageManager().getServiceInfo(new ComponentName(context, className), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
