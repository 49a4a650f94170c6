package app.sdk.util;

/**
 * Members of SdkHelper that the app never calls and that compile only against library internals
 * that are not available (the ByteDance conversion SDK, the Tencent QQ SDK, kotlinx coroutines,
 * Material, okio). They are kept outside the build (listed in the pom's compiler excludes).
 */
final class SdkHelperUnreached {
    /**
     * Any of the three strings may come back null. The source stays 0 when no source is stored or
     * when parsing it throws IllegalArgumentException.
     */
    public static final ClickIdInfo readClickIdConfig(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("sp_name_bd_convert_click_id", 0);
        final String string = sharedPreferences.getString("click_id", (String)null);
        final String string2 = sharedPreferences.getString("click_id_source", (String)null);
        final String string3 = sharedPreferences.getString("click_id_nature", (String)null);
        final String string4 = sharedPreferences.getString("hume_channel_id", (String)null);
        int source;
        if (string2 != null) {
            source = 0;
            try {
                source = com.umeng.commonsdk.oOooOu119oOooOu1051u119_2.oOOooşoOOooವş(string2);
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
        else {
            source = 0;
        }
        return new ClickIdInfo(string, string3, string4, source);
    }

    /**
     * Does nothing until sdkInitialized is set. It refreshes the stat switch before each event,
     * and reflective failures are logged rather than thrown.
     */
    public static void trackCustomEvent(final Context context, final AuthInfo authInfo, final String... array) {
        if (!SdkHelper.sdkInitialized) {
            return;
        }
        checkCommonTaEnable(context, authInfo);
        try {
            SdkHelper.requireApiMethod.invoke(SdkHelper.configClass, context, "requireApi", array);
        }
        catch (Exception ex) {
            SdkLog.log("OpenConfig", Strings.builder("trackCustomEvent exception: ").append(ex.toString()).toString());
        }
    }

    /**
     * Keeps the stored click id unless the new source's SourcePriority value is strictly lower
     * than the stored one's. For example, stored 2 and new 3 is ignored, stored 2 and new 2 is
     * ignored, and stored 2 and new 1 is saved.
     */
    public static final void saveClickIdByPriority(final Context context, final ClickIdInfo clickIdInfo) {
        Checks.requireNotNull(context, "context");
        boolean ignore = false;
        final SharedPreferences sharedPreferences = context.getSharedPreferences("sp_name_bd_convert_click_id", 0);
        final String string = sharedPreferences.getString("click_id_source", (String)null);
        int oldSource;
        // A missing or unparsable stored source counts as 0. With 0 the new value is always
        // written, and SourceChecks.check is skipped.
        if (string != null) {
            try {
                oldSource = com.umeng.commonsdk.oOooOu119oOooOu1051u119_2.oOOooşoOOooವş(string);
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
                oldSource = 0;
            }
        }
        else {
            oldSource = 0;
        }
        if (oldSource != 0) {
            final int oldPriority = SourcePriority.of(oldSource);
            final int newSource = clickIdInfo.source;
            SourceChecks.check(newSource);
            if (oldPriority <= SourcePriority.of(newSource)) {
                ignore = true;
            }
        }
        // The message is built on every call but only logged in debug builds.
        final String message = "saveByPriority: ignore:" + ignore + " old:" + string + " new:"
                + com.umeng.commonsdk.oOooOu119oOooOu1051u119_2.oOoOŞoOoO๓Ş(clickIdInfo.source);
        Checks.requireNotNull(message, "msg");
        if (Globals.CONFIG.debug) {
            Log.d("Convert:ClickIdSPUtil", message);
        }
        if (ignore) {
            return;
        }
        // All four keys go through one editor so they change together. apply() writes
        // asynchronously.
        final SharedPreferences.Editor editor = sharedPreferences.edit().putString("click_id", clickIdInfo.clickId);
        final int newSource = clickIdInfo.source;
        // A source of 0 is stored as null, so the next read treats the slot as empty and any later
        // source wins.
        editor.putString("click_id_source", newSource != 0 ? com.umeng.commonsdk.oOooOu119oOooOu1051u119_2.oOoooĚoOoooюĚ(newSource) : null).putString("click_id_nature", clickIdInfo.nature).putString("hume_channel_id", clickIdInfo.humeChannelId).apply();
    }

    /**
     * Returns null unless storage is mounted read-write or read-only. Sizes are computed in long,
     * e.g. 1,000,000 blocks × 4096 bytes = 4,096,000,000 bytes, which would overflow int.
     */
    public static StorageInfo getExternalStorageInfo() {
        final String externalStorageState = Environment.getExternalStorageState();
        if (!"mounted".equals(externalStorageState) && !"mounted_ro".equals(externalStorageState)) {
            return null;
        }
        final File externalStorageDirectory = Environment.getExternalStorageDirectory();
        final StorageInfo storageInfo = new StorageInfo();
        storageInfo.directory = externalStorageDirectory;
        final StatFs statFs = new StatFs(externalStorageDirectory.getAbsolutePath());
        final long blockSize = statFs.getBlockSize();
        final long blockCount = statFs.getBlockCount();
        final long availableBlocks = statFs.getAvailableBlocks();
        storageInfo.totalBytes = blockCount * blockSize;
        storageInfo.availableBytes = availableBlocks * blockSize;
        return storageInfo;
    }

    /**
     * Any failure, including a missing config entry or an unset handle, is logged and leaves the
     * stat switch as it was.
     */
    public static void checkCommonTaEnable(final Context context, final AuthInfo authInfo) {
        try {
            if (AppConfig.forApp(context, authInfo.appId).getBoolean("Common_ta_enable")) {
                SdkHelper.setStatEnabledMethod.invoke(SdkHelper.optionsClass, Boolean.TRUE);
            }
            else {
                SdkHelper.setStatEnabledMethod.invoke(SdkHelper.optionsClass, Boolean.FALSE);
            }
        }
        catch (Exception ex) {
            SdkLog.log("OpenConfig", Strings.builder("checkStatStatus exception: ").append(ex.toString()).toString());
        }
    }

    /**
     * A null cause cancels with null. A CancellationException is passed through unchanged, and any
     * other throwable is wrapped with the original kept as cause.
     */
    public static final void cancelConsumer(final ReceivePort channel, final Throwable t) {
        CancellationException ex = null;
        if (t != null) {
            if (t instanceof CancellationException) {
                ex = (CancellationException)t;
            }
            if (ex == null) {
                ex = new CancellationException("Channel was consumed, consumer had failed");
                ex.initCause(t);
            }
        }
        channel.cancel(ex);
    }

    /**
     * Returns existing unchanged when the handler succeeds. When it throws and nothing is pending,
     * or the pending exception already has this cause, a new wrapper is returned; otherwise the
     * throwable is added as suppressed to existing.
     */
    public static final UndeliveredException callUndeliveredHandler(final Action1 onUndelivered, final Object element, final UndeliveredException existing) {
        try {
            onUndelivered.invoke(element);
        }
        catch (Throwable t) {
            if (existing == null || existing.getCause() == t) {
                return new UndeliveredException(Checks.concat("Exception in undelivered element handler for ", element), t);
            }
            addSuppressedSafe(existing, t);
        }
        return existing;
    }

    /**
     * 1 selects CutCorner. Every other value, including 0, selects RoundedCorner.
     */
    public static SdkHelper createFactory(final int n) {
        SdkHelper cornerTreatment = null;
        switch (n) {
            default: {
                cornerTreatment = new RoundedCorner();
                break;
            }
            case 1: {
                cornerTreatment = new CutCorner();
                break;
            }
            case 0: {
                cornerTreatment = new RoundedCorner();
                break;
            }
        }
        return cornerTreatment;
    }

    public static void reportQQ(final Context context, final AuthInfo authInfo) {
        // This report runs whenever openId is non-empty, even before sdkInitialized is set.
        if (!TextUtils.isEmpty((CharSequence)authInfo.openId)) {
            Reporter.getInstance().report(authInfo.openId, authInfo.appId, "11", "0");
        }
        if (!SdkHelper.sdkInitialized) {
            return;
        }
        checkCommonTaEnable(context, authInfo);
        final String openId = authInfo.openId;
        // An empty but non-null openId still reaches the reflective call here.
        if (openId != null) {
            try {
                SdkHelper.reportQQMethod.invoke(SdkHelper.configClass, context, openId);
            }
            catch (Exception ex) {
                SdkLog.log("OpenConfig", Strings.builder("reportQQ exception: ").append(ex.toString()).toString());
            }
        }
    }

    /**
     * The interceptor result is cached in resumableImpl.intercepted, so interception happens at
     * most once per continuation. Without an interceptor, or when it returns null, the
     * continuation itself is cached.
     */
    public static final Resumable intercepted(final Resumable continuation) {
        Checks.requireNotNull(continuation, "<this>");
        final ResumableImpl resumableImpl = continuation instanceof ResumableImpl ? ((ResumableImpl)continuation) : null;
        Resumable result = continuation;
        if (resumableImpl != null) {
            result = resumableImpl.intercepted;
            if (result == null) {
                final ResumeContext context = resumableImpl.getContext();
                final int keyId = ContextInterceptor.KEY_ID;
                final ContextInterceptor interceptor = context.get(ContextInterceptor.Key.INSTANCE);
                if (interceptor == null || (result = interceptor.intercept(resumableImpl)) == null) {
                    result = resumableImpl;
                }
                resumableImpl.intercepted = result;
            }
        }
        return result;
    }

    /**
     * A plain continuation gets a new instance in mode 1. A dispatched one reuses its claimed
     * instance if tryReset succeeds, and otherwise gets a new instance in mode 2.
     */
    public static final CancellableResumable obtainCancellable(final Resumable continuation) {
        if (!(continuation instanceof DispatchedResumable)) {
            return new CancellableResumable<>(continuation, 1);
        }
        CancellableResumable reusable = ((DispatchedResumable)continuation).claimReusable();
        if (reusable == null || !reusable.tryReset()) {
            reusable = null;
        }
        return reusable == null ? new CancellableResumable<>(continuation, 2) : reusable;
    }

    public static final void resumeWithResult(final ResumeTask task, final Resumable continuation, final boolean b) {
        // takeState consumes the state, so it is read once. An exceptional result takes precedence
        // over the successful one.
        final Object state = task.takeState();
        final Throwable error = task.exceptionalResult(state);
        Object result;
        if (error != null) {
            result = CoreSupport.failure(error);
        }
        else {
            result = task.successfulResult(state);
        }
        // When b is true, the continuation must be a DispatchedResumable. Its thread context is
        // installed around the resume and restored in finally, even when resumeWith throws.
        if (b) {
            final DispatchedResumable dispatched = (DispatchedResumable)continuation;
            final Resumable delegate = dispatched.continuation;
            final Object countOrElement = dispatched.countOrElement;
            final ResumeContext context = delegate.getContext();
            final Object oldValue = ThreadContexts.update(context, countOrElement);
            UndispatchedJob undispatched;
            if (oldValue != ThreadContexts.NO_ELEMENTS) {
                undispatched = Globals.updateUndispatched(delegate, context);
            }
            else {
                undispatched = null;
            }
            try {
                dispatched.continuation.resumeWith(result);
            }
            finally {
                if (undispatched != null) {
                    throw null;
                }
                ThreadContexts.restore(context, oldValue);
            }
        }
        else {
            continuation.resumeWith(result);
        }
    }

    /**
     * Binary search for n + 1 over the first segments.length entries, which must be ascending
     * cumulative end offsets. With [3,7,10]: n=2 finds 3 at index 0, n=6 finds 7 at index 1, and
     * n=3 misses 4 and yields insertion point 1.
     */
    public static final int findSegmentIndex(final SegmentedBytes segmentedBytes, final int n) {
        Checks.requireParameter(segmentedBytes, "$this$segment");
        final int[] directory = segmentedBytes.directory;
        final int n2 = n + 1;
        final int length = segmentedBytes.segments.length;
        Checks.requireParameter(directory, "$this$binarySearch");
        int i = 0;
        int n3 = length - 1;
        while (i <= n3) {
            final int n4 = i + n3 >>> 1;
            final int n5 = directory[n4];
            if (n5 < n2) {
                i = n4 + 1;
            }
            else {
                if (n5 <= n2) {
                    return n4;
                }
                n3 = n4 - 1;
            }
        }
        // not found: the insertion point is the index of the segment holding the position
        return i;
    }
}
