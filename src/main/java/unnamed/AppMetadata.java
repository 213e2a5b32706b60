/*
 * Holds one app's metadata, fixed to a package name, as mutable fields plus a dirty flag that
 * shows whether any setter changed a value. Each getter and setter first calls the shared
 * measurement context's thread checker, so every access goes through the same check. Setters
 * compare the old and new value before assigning and OR the result into dirty, so a write that
 * changes nothing leaves the flag as it was.
 */
package unnamed;

import android.text.TextUtils;

import com.google.common.base.Preconditions;

/** Per-app metadata record; every setter marks the record dirty when the value changes. */
final class AppMetadata {
    /**
     * This field and the other package-visible timestamps below can be assigned directly; such
     * writes skip both the thread check and the dirty update that the setters perform.
     */
    long lastRunTime;
    /**
     * Setters only ever OR into this flag, so once true it stays true; nothing in this class sets
     * it back to false.
     */
    boolean dirty;
    long lastSentTime;
    long lastConsentTime;
    long lastReferenceTime;
    long lastIdTime;
    long lastDataTime;
    long lastBundleTime;
    long lastUploadTime;
    long lastEventTime;
    /**
     * Shared context whose thread checker guards every read and write of this record.
     */
    final AppMeasurementCore measurementContext;
    /**
     * Final and checked non-null, so it stays fixed for the record's lifetime and has no setter.
     */
    private final String packageName;
    private String appId;
    private String installerPackage;
    private String appVersion;
    private String appName;
    private long firstOpenTime;
    private long sessionCount;
    private String gmpAppId;
    private long daysActive;
    private String referrerUrl;
    private long eventCount;
    private long sessionStartTime;
    private boolean uploadEnabled;

    AppMetadata(AppMeasurementCore measurementContext, String packageName) {
        // Both null checks run before any field is assigned, so a null argument throws
        // NullPointerException and no record is built.
        Preconditions.checkNotNull(measurementContext);
        Preconditions.checkNotNull(packageName);
        this.measurementContext = measurementContext;
        this.packageName = packageName;
        // The thread check runs only after the field assignment, because it is reached through
        // this.measurementContext.
        this.measurementContext.getThreadChecker().checkThread();
    }

    public final String getPackageName() {
        this.measurementContext.getThreadChecker().checkThread();
        return this.packageName;
    }

    public final String getAppId() {
        this.measurementContext.getThreadChecker().checkThread();
        return this.appId;
    }

    public final void setAppId(String appId) {
        this.measurementContext.getThreadChecker().checkThread();
        // For example, calling setAppId with the value already stored leaves dirty as it was,
        // while a different value sets it to true.
        this.dirty |= !ValueUtils.areEqual(this.appId, appId);
        this.appId = appId;
    }

    public final String getInstallerPackage() {
        this.measurementContext.getThreadChecker().checkThread();
        return this.installerPackage;
    }

    public final void setInstallerPackage(String installerPackage) {
        this.measurementContext.getThreadChecker().checkThread();

        // TextUtils.isEmpty is true for null and for a zero-length string, so both are stored as
        // null; setting "" over a stored null therefore does not mark the record dirty.
        if (TextUtils.isEmpty(installerPackage)) {
            installerPackage = null;
        }

        this.dirty |= !ValueUtils.areEqual(this.installerPackage, installerPackage);
        this.installerPackage = installerPackage;
    }

    public final String getAppVersion() {
        this.measurementContext.getThreadChecker().checkThread();
        return this.appVersion;
    }

    public final void setAppVersion(String appVersion) {
        this.measurementContext.getThreadChecker().checkThread();
        this.dirty |= !ValueUtils.areEqual(this.appVersion, appVersion);
        this.appVersion = appVersion;
    }

    public final String getAppName() {
        this.measurementContext.getThreadChecker().checkThread();
        return this.appName;
    }

    public final void setAppName(String appName) {
        this.measurementContext.getThreadChecker().checkThread();
        this.dirty |= !ValueUtils.areEqual(this.appName, appName);
        this.appName = appName;
    }

    public final long getFirstOpenTime() {
        this.measurementContext.getThreadChecker().checkThread();
        return this.firstOpenTime;
    }

    public final void setFirstOpenTime(long firstOpenTime) {
        this.measurementContext.getThreadChecker().checkThread();
        // Primitive comparison: with firstOpenTime at 100, passing 100 leaves dirty unchanged and
        // passing 101 sets it.
        this.dirty |= this.firstOpenTime != firstOpenTime;
        this.firstOpenTime = firstOpenTime;
    }

    public final long getSessionCount() {
        this.measurementContext.getThreadChecker().checkThread();
        return this.sessionCount;
    }

    public final void setSessionCount(long sessionCount) {
        this.measurementContext.getThreadChecker().checkThread();
        this.dirty |= this.sessionCount != sessionCount;
        this.sessionCount = sessionCount;
    }

    public final String getGmpAppId() {
        this.measurementContext.getThreadChecker().checkThread();
        return this.gmpAppId;
    }

    public final void setGmpAppId(String gmpAppId) {
        this.measurementContext.getThreadChecker().checkThread();
        this.dirty |= !ValueUtils.areEqual(this.gmpAppId, gmpAppId);
        this.gmpAppId = gmpAppId;
    }

    public final long getDaysActive() {
        this.measurementContext.getThreadChecker().checkThread();
        return this.daysActive;
    }

    public final void setDaysActive(long daysActive) {
        this.measurementContext.getThreadChecker().checkThread();
        this.dirty |= this.daysActive != daysActive;
        this.daysActive = daysActive;
    }

    public final String getReferrerUrl() {
        this.measurementContext.getThreadChecker().checkThread();
        return this.referrerUrl;
    }

    public final void setReferrerUrl(String referrerUrl) {
        this.measurementContext.getThreadChecker().checkThread();
        this.dirty |= !ValueUtils.areEqual(this.referrerUrl, referrerUrl);
        this.referrerUrl = referrerUrl;
    }

    public final long getEventCount() {
        this.measurementContext.getThreadChecker().checkThread();
        return this.eventCount;
    }

    public final void setEventCount(long eventCount) {
        this.measurementContext.getThreadChecker().checkThread();
        this.dirty |= this.eventCount != eventCount;
        this.eventCount = eventCount;
    }

    public final long getSessionStartTime() {
        this.measurementContext.getThreadChecker().checkThread();
        return this.sessionStartTime;
    }

    public final void setSessionStartTime(long sessionStartTime) {
        this.measurementContext.getThreadChecker().checkThread();
        this.dirty |= this.sessionStartTime != sessionStartTime;
        this.sessionStartTime = sessionStartTime;
    }

    public final boolean isUploadEnabled() {
        this.measurementContext.getThreadChecker().checkThread();
        return this.uploadEnabled;
    }

    public final void setUploadEnabled(boolean uploadEnabled) {
        this.measurementContext.getThreadChecker().checkThread();
        this.dirty |= this.uploadEnabled != uploadEnabled;
        this.uploadEnabled = uploadEnabled;
    }

    public final void setLastRunTime(long lastRunTime) {
        // Only setter with a range rule: a negative value throws IllegalArgumentException before
        // the thread check, and the stored time and dirty flag are left unchanged.
        Preconditions.checkArgument(lastRunTime >= 0);
        this.measurementContext.getThreadChecker().checkThread();
        this.dirty |= this.lastRunTime != lastRunTime;
        this.lastRunTime = lastRunTime;
    }

    public final long getLastRunTime() {
        this.measurementContext.getThreadChecker().checkThread();
        return this.lastRunTime;
    }

    public final void setLastUploadTime(long lastUploadTime) {
        this.measurementContext.getThreadChecker().checkThread();
        this.dirty |= this.lastUploadTime != lastUploadTime;
        this.lastUploadTime = lastUploadTime;
    }

    public final void setLastEventTime(long lastEventTime) {
        this.measurementContext.getThreadChecker().checkThread();
        this.dirty |= this.lastEventTime != lastEventTime;
        this.lastEventTime = lastEventTime;
    }
}
