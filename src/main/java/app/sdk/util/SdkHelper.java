package app.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.viewmodel.R;

import java.io.DataInput;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

import auth.AuthInfo;
import buffers.BufferFiles;
import bytes.SegmentedBytes;
import channels.ReceivePort;
import checks.Checks;
import collections.ArrayView;
import collections.EmptyItems;
import common.Globals;
import common.Strings;
import construction.InstanceConstructor;
import continuation.ContextInterceptor;
import continuation.Resumable;
import continuation.ResumeContext;
import convert.ClickIdInfo;
import core.CoreSupport;
import coroutine.DispatchedResumable;
import coroutine.Symbol;
import coroutine.SystemProps;
import coroutine.ThreadContexts;
import dns.HostResolver;
import documents.DocumentNode;
import documents.DocumentQuery;
import documents.TreeDocumentNode;
import elevation.ElevationOverlay;
import encoding.EncodeOptions;
import encoding.EncodePolicy;
import encoding.ResourceWriter;
import errors.UndeliveredException;
import event.TrackEvent;
import frames.FrameResumable;
import functions.Action0;
import functions.Action1;
import functions.Action2;
import gif.GifImage;
import jvm.ClassRef;
import jvm.TypeChecks;
import openconfig.AppConfig;
import platform.PlatformSupport;
import priority.SourcePriority;
import ranges.IntSpan;
import ranges.IntStepSpan;
import reflect.TypeRef;
import report.Reporter;
import resource.ResourceHolder;
import result.LazyValue;
import result.ResultOps;
import result.SyncLazy;
import resumable.BaseResumable;
import resumable.ResumableImpl;
import rxplugins.ErrorHandlers;
import shape.CutCorner;
import shape.ListUtil;
import shape.RoundedCorner;
import shape.ShapeDrawable;
import shape.ShapePath;
import sources.SourceChecks;
import strings.StringJoin;
import support.SdkLog;
import support.StorageInfo;
import suspend.SuspendMarker;
import toast.ToastMessage;
import viewcompat.ViewAnimator;
import viewcompat.ViewHelper;
import viewcompat.ViewListener;

/**
 * Shared singleton that also serves as the resource writer, instance constructor, view listener
 * and host resolver. The static helpers below do not depend on its state.
 */
public class SdkHelper implements ResourceWriter, InstanceConstructor, ViewListener, HostResolver
{
    public static final SdkHelper INSTANCE = new SdkHelper();
    /**
     * Directory names walked in order by findConfigDir below the package directory. Every step
     * must resolve to a directory or the lookup gives null.
     */
    public static final String[] pubgmhdPaths = { "files", "UE4Game", "ShadowTrackerExtra", "ShadowTrackerExtra", "Saved", "Config", "Android" };
    public static final String[] igPaths = { "files", "UE4Game", "ShadowTrackerExtra", "ShadowTrackerExtra", "Saved", "SaveGames" };
    public static final String[] lolmPaths = { "files", "SaveData", "Local" };
    public static final String[] mfUamPaths = { "files", "UE4Game", "UAGame", "UAGame", "Saved", "Config", "Android" };
    public static final String[] nzPaths = { "files", "UE4Game", "NZM", "NZM", "Saved", "Config", "Android" };
    public static final Symbol EMPTY = new Symbol("EMPTY");
    public static final Symbol OFFER_SUCCESS = new Symbol("OFFER_SUCCESS");
    public static final Symbol OFFER_FAILED = new Symbol("OFFER_FAILED");
    public static final Symbol POLL_FAILED = new Symbol("POLL_FAILED");
    public static final Symbol ENQUEUE_FAILED = new Symbol("ENQUEUE_FAILED");
    public static final Symbol ON_CLOSE_HANDLER_INVOKED = new Symbol("ON_CLOSE_HANDLER_INVOKED");
    public static final Symbol NO_DECISION = new Symbol("NO_DECISION");
    /**
     * matchesMagicBytes compares against exactly these eight bytes. Changing the length breaks its
     * fixed length check of 8.
     */
    public static final byte[] magicBytes = new byte[] { 108, 116, 108, 111, 118, 101, 122, 104 };
    /**
     * The reflection handles below are only invoked after this flag is true. An unset handle
     * throws NullPointerException inside the try blocks, which is only logged.
     */
    public static boolean sdkInitialized;
    public static Class optionsClass;
    public static Class configClass;
    public static Method requireApiMethod;
    public static Method setStatEnabledMethod;
    public static Method reportQQMethod;
    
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
     * Return codes are 0 on success, -1 when create or copy fails, -2 with no stored tree URI, and
     * -3 when the config directory is not found.
     */
    public static int copyFileToTree(final Context context, final String sourcePath, final String packageName, final String fileName) {
        final File file = new File(sourcePath);
        final String treeUri = context.getSharedPreferences("config", 0).getString("pubg_tree_uri", null);
        if (treeUri == null) {
            return -2;
        }
        final Uri uri = Uri.parse(treeUri);
        try {
            DocumentNode.fromTreeUri(context, uri);
            final DocumentNode configDir = findConfigDir(context, packageName, uri);
            if (configDir == null) {
                return -3;
            }
            final DocumentNode existing = configDir.findFile(fileName);
            // The old file is deleted before the new one is created, so only one entry ends up
            // under fileName. A failed copy after this point leaves the old contents gone.
            if (existing != null && existing.exists()) {
                existing.delete();
            }
            final DocumentNode created = configDir.createFile(fileName);
            if (created == null) {
                return -1;
            }
            // try-with-resources closes both streams even when read or write throws. The exception
            // then reaches the outer catch and yields -1.
            try (InputStream input = new FileInputStream(file);
                 OutputStream output = context.getContentResolver().openOutputStream(((TreeDocumentNode)created).uri)) {
                final byte[] buffer = new byte[8192];
                while (true) {
                    final int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                output.flush();
            }
            return 0;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        }
    }
    
    /**
     * Handler() throws on a thread without a Looper, so such threads get a handler bound to the
     * main thread.
     */
    public static Handler createHandler() {
        Handler handler;
        if (Looper.myLooper() == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        else {
            handler = new Handler();
        }
        return handler;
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
     * Same return codes as copyFileToTree, minus -1. A file that does not exist still yields 0.
     */
    public static int clearConfigFile(final Context context, final String packageName, final String fileName) {
        final String treeUri = context.getSharedPreferences("config", 0).getString("pubg_tree_uri", null);
        if (treeUri == null) {
            return -2;
        }
        final DocumentNode configDir = findConfigDir(context, packageName, Uri.parse(treeUri));
        if (configDir != null && configDir.exists()) {
            // For this package the config directory holds one subdirectory per copy, so fileName
            // is removed from each child.
            if (packageName.equals("com.tencent.lolm")) {
                for (final DocumentNode child : configDir.listFiles()) {
                    final DocumentNode existing = child.findFile(fileName);
                    if (existing != null && existing.exists()) {
                        existing.delete();
                    }
                }
            }
            else {
                final DocumentNode existing = configDir.findFile(fileName);
                if (existing != null && existing.exists()) {
                    existing.delete();
                }
            }
            return 0;
        }
        return -3;
    }
    
    /**
     * Depth-first: children are deleted before their directory, since a non-empty directory cannot
     * be deleted. The first failure stops the walk and leaves the rest in place.
     */
    public static boolean deleteRecursively(final File file) {
        if (file != null && file.isDirectory()) {
            final String[] list = file.list();
            for (int i = 0; i < list.length; ++i) {
                if (!deleteRecursively(new File(file, list[i]))) {
                    return false;
                }
            }
        }
        return file.delete();
    }
    
    /**
     * Distance from point (n, n2) to the farthest corner of the rectangle (0,0)–(n3,n4). For point
     * (1,1) in a 4×3 rectangle the corners give √2, √10, √13 and √5, so it returns √13 ≈ 3.61.
     */
    public static float maxDistance(final float n, final float n2, final float n3, final float n4) {
        final float distance = distance(n, n2, 0.0f, 0.0f);
        final float distance2 = distance(n, n2, n3, 0.0f);
        final float distance3 = distance(n, n2, n3, n4);
        final float distance4 = distance(n, n2, 0.0f, n4);
        float n5;
        if (distance > distance2 && distance > distance3 && distance > distance4) {
            n5 = distance;
        }
        else if (distance2 > distance3 && distance2 > distance4) {
            n5 = distance2;
        }
        else if (distance3 > distance4) {
            n5 = distance3;
        }
        else {
            n5 = distance4;
        }
        return n5;
    }
    
    /**
     * Searches only the children, not view itself, and returns the first match in child order. A
     * non-ViewGroup gives null.
     */
    public static View findChildViewById(final View view, final int n) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup viewGroup = (ViewGroup)view;
        int i = 0;
        final int childCount = viewGroup.getChildCount();
        while (i < childCount) {
            final View viewById = viewGroup.getChildAt(i).findViewById(n);
            if (viewById != null) {
                return viewById;
            }
            ++i;
        }
        return null;
    }
    
    /**
     * The tree root must exist and be named "data". The package entry and every path segment must
     * each be a directory. An unlisted package name gives null.
     */
    public static DocumentNode findConfigDir(final Context context, final String s, final Uri uri) {
        final DocumentNode root = DocumentNode.fromTreeUri(context, uri);
        if (!root.exists()) {
            final StringBuilder sb = new StringBuilder();
            sb.append("findConfigDir: 无法访问目录");
            sb.append(uri);
            Log.e("ControlDataFileUtils", sb.toString());
            return null;
        }
        if (!"data".equals(root.getName())) {
            return null;
        }
        final DocumentNode packageDir = root.findFile(s);
        if (packageDir != null) {
            final TreeDocumentNode treePackageDir = (TreeDocumentNode)packageDir;
            if ("vnd.android.document/directory".equals(DocumentQuery.queryString(treePackageDir.context, treePackageDir.uri, "mime_type"))) {
                String[] array = null;
                Objects.requireNonNull(s);
                switch (s) {
                    default: {
                        array = null;
                        break;
                    }
                    case "com.tencent.tmgp.pubgmhd": {
                        array = SdkHelper.pubgmhdPaths;
                        break;
                    }
                    case "com.tencent.tmgp.nz": {
                        array = SdkHelper.nzPaths;
                        break;
                    }
                    case "com.tencent.mf.uam": {
                        array = SdkHelper.mfUamPaths;
                        break;
                    }
                    case "com.tencent.lolm": {
                        array = SdkHelper.lolmPaths;
                        break;
                    }
                    case "com.tencent.ig": {
                        array = SdkHelper.igPaths;
                        break;
                    }
                }
                if (array == null) {
                    return null;
                }
                DocumentNode current = packageDir;
                // Each segment is looked up inside the previous one, so the order of the path
                // arrays matters.
                for (final String s2 : array) {
                    current = current.findFile(s2);
                    if (current == null) {
                        return null;
                    }
                    final TreeDocumentNode treeCurrent = (TreeDocumentNode)current;
                    if (!"vnd.android.document/directory".equals(DocumentQuery.queryString(treeCurrent.context, treeCurrent.uri, "mime_type"))) {
                        return null;
                    }
                }
                return current;
            }
        }
        return null;
    }
    
    /**
     * Sums file lengths recursively. A null listing (not a directory, unreadable, or a null file)
     * throws inside the try, and the method returns whatever was summed so far.
     */
    public static long getDirectorySize(final File file) {
        long n = 0L;
        try {
            for (final File file2 : file.listFiles()) {
                if (file2.isDirectory()) {
                    n += getDirectorySize(file2);
                }
                else {
                    n += file2.length();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return n;
    }
    
    /**
     * Non-primitive classes come back unchanged. Each primitive maps to its wrapper, and void maps
     * to Void.
     */
    public static final Class toBoxedClass(final TypeRef typeRef) {
        Checks.requireNotNull(typeRef, "<this>");
        final Class clazz = (Class)((ClassRef)typeRef).getJavaClass();
        if (!clazz.isPrimitive()) {
            return clazz;
        }
        final String name = clazz.getName();
        Class clazz2 = null;
        switch (name) {
            default: {
                clazz2 = clazz;
                break;
            }
            case "void": {
                clazz2 = Void.class;
                break;
            }
            case "short": {
                clazz2 = Short.class;
                break;
            }
            case "long": {
                clazz2 = Long.class;
                break;
            }
            case "int": {
                clazz2 = Integer.class;
                break;
            }
            case "float": {
                clazz2 = Float.class;
                break;
            }
            case "double": {
                clazz2 = Double.class;
                break;
            }
            case "char": {
                clazz2 = Character.class;
                break;
            }
            case "byte": {
                clazz2 = Byte.class;
                break;
            }
            case "boolean": {
                clazz2 = Boolean.class;
                break;
            }
        }
        return clazz2;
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
     * Sums the internal cache, the external cache only while mounted, and the "listen" directory,
     * then converts to KiB.
     */
    public static String getCacheSizeText(final Context context) {
        final long directorySize = getDirectorySize(context.getCacheDir());
        Log.d("Cache", Strings.builder("cache路径").append(context.getCacheDir()).toString());
        Log.d("Cache", "内部存储" + directorySize);
        long n = directorySize;
        if (Environment.getExternalStorageState().equals("mounted")) {
            n = directorySize + getDirectorySize(context.getExternalCacheDir());
            Log.d("Cache", "外部+内部存储" + n);
        }
        // getDir creates the directory if absent, so the size is 0 rather than a failure.
        final long n2 = (getDirectorySize(context.getDir("listen", 0)) + n) / 1024L;
        final int n3 = (int)(n2 / 1024L);
        final int n4 = (int)(n2 % 1024L);
        Log.d("Cache", "m" + n3);
        Log.d("Cache", "kbs" + n4);
        // The part after the dot is the first two digits of the leftover KiB, padded with one "0".
        // For example, 5,800 KiB gives 5 and 680, so "5.68M"; a leftover of 7 gives "5.70M".
        final String value = String.valueOf(n4);
        String s;
        if (value.length() >= 2) {
            s = value.substring(0, 2);
        }
        else {
            s = StringJoin.concat(value, "0");
        }
        return n3 + "." + s + "M";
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
    
    public static boolean isLgeOrSamsung() {
        // Locale.ENGLISH keeps the lowercasing independent of the device locale, e.g. the Turkish
        // dotless i.
        return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("lge") || Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("samsung");
    }
    
    public static final void reportConvertEvent(final String s, final JSONObject jsonObject) {
        final TrackEvent trackEvent = new TrackEvent(s);
        // Attributes are cleared explicitly. Only the send tag carries the "Convert:" prefix; the
        // event name stays as given.
        trackEvent.attributes = null;
        trackEvent.params = jsonObject;
        trackEvent.send("Convert:" + s);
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
    
    /**
     * Reverses toState for failures. FailedState becomes a failure result again, and every other
     * value passes through.
     */
    public static final Object unwrapResult(final Object o) {
        return (o instanceof FailedState) ? CoreSupport.failure(((FailedState)o).cause) : o;
    }
    
    /**
     * Only runs while the elevation overlay is enabled. It adds up the elevation of every ancestor
     * View, and calls updateZ only when the total changed.
     */
    public static void setParentElevation(final View view, final ShapeDrawable shapeDrawable) {
        final ElevationOverlay elevationOverlay = shapeDrawable.state.elevationOverlay;
        if (elevationOverlay != null && elevationOverlay.enabled) {
            float n = 0.0f;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                final View parentView = (View)parent;
                final WeakHashMap<View, ViewAnimator> animators = ViewHelper.animators;
                n += ViewHelper.Api21.getElevation(parentView);
            }
            final ShapeDrawable.State state = shapeDrawable.state;
            if (state.parentElevation != n) {
                state.parentElevation = n;
                shapeDrawable.updateZ();
            }
        }
    }
    
    /**
     * An absent property yields defaultValue. A malformed value or one outside minValue..maxValue
     * throws IllegalStateException instead of falling back.
     */
    public static final long getLongProperty(final String name, long defaultValue, final long minValue, final long maxValue) {
        final String systemProperty = getSystemProperty(name);
        if (systemProperty != null) {
            CoreSupport.checkRadix(10);
            final int length = systemProperty.length();
            Long parsed = null;
            // base-10 parse that accumulates negatively so Long.MIN_VALUE fits; null on any malformed input
            parse: {
                if (length == 0) {
                    break parse;
                }
                final char first = systemProperty.charAt(0);
                // Digits are accumulated as negatives against -Long.MAX_VALUE, so negating at the
                // end fits. The '-' branch widens the limit to Long.MIN_VALUE.
                long limit = -9223372036854775807L;
                int start;
                boolean negative;
                // A leading character below '0' must be a sign, and a lone "+" or "-" is rejected.
                if (Checks.compare(first, 48) < 0) {
                    if (length == 1) {
                        break parse;
                    }
                    if (first == '-') {
                        limit = Long.MIN_VALUE;
                        start = 1;
                        negative = true;
                    }
                    else if (first == '+') {
                        start = 1;
                        negative = false;
                    }
                    else {
                        break parse;
                    }
                }
                else {
                    start = 0;
                    negative = false;
                }
                long value = 0L;
                // This is Long.MIN_VALUE / 36 truncated. While value stays above it, value × 10
                // cannot overflow, and on the first crossing the bound is tightened to limit / 10.
                long limitBeforeMultiply = -256204778801521550L;
                for (int i = start; i < length; ++i) {
                    final int digit = Character.digit((int)systemProperty.charAt(i), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    if (value < limitBeforeMultiply) {
                        if (limitBeforeMultiply != -256204778801521550L) {
                            break parse;
                        }
                        limitBeforeMultiply = limit / 10;
                        if (value < limitBeforeMultiply) {
                            break parse;
                        }
                    }
                    final long multiplied = value * 10;
                    // multiplied - digit would pass the limit, so "9223372036854775808" fails
                    // while "-9223372036854775808" parses.
                    if (multiplied < limit + digit) {
                        break parse;
                    }
                    value = multiplied - digit;
                }
                parsed = negative ? value : -value;
            }
            if (parsed == null) {
                throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + systemProperty + "'");
            }
            defaultValue = parsed;
            // The range is checked after parsing, so getPositiveLongProperty rejects "0" with an
            // exception.
            if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                throw new IllegalStateException("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + defaultValue + "'");
            }
        }
        return defaultValue;
    }
    
    public static final String getSystemProperty(final String name) {
        // Returns null both when the property is unset and when it cannot be read.
        final int availableProcessors = SystemProps.AVAILABLE_PROCESSORS;
        String property = null;
        try {
            property = System.getProperty(name);
        }
        catch (SecurityException ignored) {
            // not readable under a security manager: treated as unset
        }
        return property;
    }
    
    /**
     * A dispatched continuation uses its own toString. Others show "toString@identityHex", falling
     * back to the class name when toString throws.
     */
    public static final String describeObject(final Resumable continuation) {
        String s;
        if (continuation instanceof DispatchedResumable) {
            s = continuation.toString();
        }
        else {
            Object description;
            try {
                description = continuation + "@" + identityHex(continuation);
            }
            catch (Throwable t) {
                description = CoreSupport.failure(t);
            }
            s = (String)(ResultOps.exceptionOf(description) != null ? continuation.getClass().getName() + "@" + identityHex(continuation) : description);
        }
        return s;
    }
    
    /**
     * A failure becomes FailedState. A success with a cancellation callback is wrapped in
     * ValueWithCallback, and otherwise the value is returned as is.
     */
    public static final Object toState(Object o, final Action1 onCancellation) {
        final Throwable error = ResultOps.exceptionOf(o);
        if (error == null) {
            if (onCancellation != null) {
                o = new ValueWithCallback(o, onCancellation);
            }
        }
        else {
            o = new FailedState(error);
        }
        return o;
    }
    
    public static final Object callWithCompletion(final ResumeContext context, final Object receiver, final Object countOrElement, final Action2 block, final Resumable continuation) {
        // The thread context is restored in finally, so it is reset even when block throws.
        final Object oldValue = ThreadContexts.update(context, countOrElement);
        Object result;
        try {
            final FrameResumable frame = new FrameResumable<>(continuation, context);
            // block must take two arguments (receiver and frame), or the arity check fails before
            // the call.
            TypeChecks.checkArity(block, 2);
            result = block.invoke(receiver, frame);
        }
        finally {
            ThreadContexts.restore(context, oldValue);
        }
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            Checks.requireNotNull(continuation, "frame");
        }
        return result;
    }
    
    /**
     * Same return codes as copyFileToTree. A toast is shown only when the write itself fails, not
     * when createFile returns null.
     */
    public static int writeConfigFile(final Context context, final String packageName, final String fileName, final String content) {
        final String treeUri = context.getSharedPreferences("config", 0).getString("pubg_tree_uri", null);
        if (treeUri == null) {
            return -2;
        }
        final DocumentNode configDir = findConfigDir(context, packageName, Uri.parse(treeUri));
        if (configDir != null && configDir.exists()) {
            // Writes content into every child directory. The first failure returns -1 and leaves
            // the children already written in place.
            if (packageName.equals("com.tencent.lolm")) {
                for (final DocumentNode child : configDir.listFiles()) {
                    final DocumentNode existing = child.findFile(fileName);
                    if (existing != null && existing.exists()) {
                        existing.delete();
                    }
                    final DocumentNode created = child.createFile(fileName);
                    if (created == null) {
                        return -1;
                    }
                    try (OutputStream stream = context.getContentResolver().openOutputStream(((TreeDocumentNode)created).uri)) {
                        // getBytes() uses the platform default charset, which is UTF-8 on Android.
                        stream.write(content.getBytes());
                        stream.flush();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        new ToastMessage(context, Strings.builder("\u5199\u5165\u5931\u8d25: ").append(ex.getMessage()).toString()).show(1, 17);
                        return -1;
                    }
                }
                return 0;
            }
            final DocumentNode existing = configDir.findFile(fileName);
            if (existing != null && existing.exists()) {
                existing.delete();
            }
            final DocumentNode created = configDir.createFile(fileName);
            if (created == null) {
                return -1;
            }
            try (OutputStream stream = context.getContentResolver().openOutputStream(((TreeDocumentNode)created).uri)) {
                stream.write(content.getBytes());
                stream.flush();
            }
            catch (Exception ex) {
                ex.printStackTrace();
                new ToastMessage(context, Strings.builder("\u5199\u5165\u5931\u8d25: ").append(ex.getMessage()).toString()).show(1, 17);
                return -1;
            }
            return 0;
        }
        return -3;
    }
    
    /**
     * Half-open range: (2, 5) gives 2..4. An end of Integer.MIN_VALUE would underflow n2 - 1, so
     * it yields the empty range.
     */
    public static final IntSpan createIntRange(final int n, final int n2) {
        IntSpan intSpan;
        if (n2 <= Integer.MIN_VALUE) {
            final IntSpan.Companion companion = IntSpan.COMPANION;
            intSpan = IntSpan.EMPTY;
        }
        else {
            intSpan = new IntSpan(n, n2 - 1);
        }
        return intSpan;
    }
    
    /**
     * n must be positive. The new step keeps the sign of the old one, e.g. n=2 on a step of -1
     * gives -2.
     */
    public static final IntStepSpan stepRange(final IntStepSpan progression, final int n) {
        Checks.requireNotNull(progression, "<this>");
        final boolean b = n > 0;
        final Integer n2 = n;
        Checks.requireNotNull(n2, "step");
        if (b) {
            return new IntStepSpan(progression.first, progression.last, (progression.step > 0) ? n : (-n));
        }
        throw new IllegalArgumentException("Step must be positive, was: " + n2 + '.');
    }
    
    /**
     * readFully needs exactly two bytes and throws EOFException on fewer. Bytes 0x34, 0x12 give
     * 0x1234 = 4660.
     */
    public static short readShortLE(final DataInput dataInput) throws IOException {
        final byte[] array = new byte[2];
        dataInput.readFully(array);
        return ByteBuffer.wrap(array).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }
    
    public static boolean matchesMagicBytes(final byte[] array) {
        // Any length other than 8 fails before the bytes are compared.
        if (array.length != 8) {
            return false;
        }
        for (int i = 0; i < 8; ++i) {
            if (array[i] != SdkHelper.magicBytes[i]) {
                return false;
            }
        }
        return true;
    }
    
    public static final void addSuppressedSafe(final Throwable t, final Throwable t2) {
        Checks.requireNotNull(t, "<this>");
        Checks.requireNotNull(t2, "exception");
        // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so that
        // case is skipped.
        if (t != t2) {
            PlatformSupport.IMPL.addSuppressed(t, t2);
        }
    }
    
    public static void require(final boolean b, final String s) {
        if (!b) {
            throw new IllegalArgumentException(s);
        }
    }
    
    public static Object requireNonNullValue(final Object o) {
        Objects.requireNonNull(o, "Argument must not be null");
        return o;
    }
    
    /**
     * Null sorts before non-null. The same reference, including both null, gives 0 without calling
     * compareTo.
     */
    public static final int compareNullable(final Comparable comparable, final Comparable comparable2) {
        int result = 0;
        Label_0022: {
            if (comparable == comparable2) {
                result = 0;
            }
            else {
                if (comparable == null) {
                    result = -1;
                    break Label_0022;
                }
                if (comparable2 == null) {
                    result = 1;
                    break Label_0022;
                }
                result = comparable.compareTo(comparable2);
            }
        }
        return result;
    }
    
    public static final Resumable createResumable(final Action2 block, final Object o, final Resumable completion) {
        Checks.requireNotNull(completion, "completion");
        // block must be a BaseResumable, or the cast throws ClassCastException.
        return ((BaseResumable)block).create(o, completion);
    }
    
    public static float distance(final float n, final float n2, final float n3, final float n4) {
        return (float)Math.hypot(n3 - n, n4 - n2);
    }
    
    public static final IntStepSpan intRange(final int n, final int n2) {
        return new IntStepSpan(n, n2, -1);
    }
    
    public static float lerp(final float n, final float n2, final float n3) {
        // Not clamped: n3=0 gives n and n3=1 gives n2. lerp(10, 20, 0.25) = 12.5.
        return n3 * n2 + (1.0f - n3) * n;
    }
    
    public static final String getSimpleClassName(final Object obj) {
        return obj.getClass().getSimpleName();
    }
    
    public static final String identityHex(final Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }
    
    public static final boolean isCancellableMode(final int mode) {
        // These are the two modes produced by obtainCancellable.
        return mode == 1 || mode == 2;
    }
    
    public static final LazyValue createLazy(final Action0 initializer) {
        Checks.requireNotNull(initializer, "initializer");
        return new SyncLazy<>(initializer);
    }
    
    public static void setViewTreeOwner(final View view, final androidx.lifecycle.Oo0oOu186Oo0oOu842u186_2 owner) {
        // Stores owner under the view-tree ViewModelStoreOwner tag on view.
        view.setTag(R.id.view_tree_view_model_store_owner, owner);
    }
    
    public static final boolean getBooleanProperty(final String name, final boolean defaultValue) {
        final String systemProperty = getSystemProperty(name);
        if (systemProperty == null) {
            return defaultValue;
        }
        // Any value other than "true", ignoring case, gives false rather than an error.
        return Boolean.parseBoolean(systemProperty);
    }
    
    public static long getPositiveLongProperty(final String name, final long defaultValue) {
        return getLongProperty(name, defaultValue, 1L, Long.MAX_VALUE);
    }
    
    public static int getIntProperty(final String name, final int defaultValue, final int minValue, final int maxValue, final int defaultsMask) {
        // Bit 0x4 replaces minValue with 1, and bit 0x8 replaces maxValue with Integer.MAX_VALUE.
        // Both bounds stay within int, so the cast cannot truncate.
        return (int)getLongProperty(name, defaultValue, (defaultsMask & 0x4) != 0x0 ? 1 : minValue, (defaultsMask & 0x8) != 0x0 ? Integer.MAX_VALUE : maxValue);
    }
    
    @Override
    public Object construct() {
        // Returns a new deque on every call.
        return new ArrayDeque<>();
    }
    
    @Override
    public void onViewChanged(final View view) {
    }
    
    @Override
    public void onCleared() {
    }
    
    public void getCornerPath(final ShapePath shapePath, final float angle, final float size) {
        throw null;
    }
    
    public void handleResult(final Object o) {
        final Throwable error = (Throwable)o;
        Objects.requireNonNull(ErrorHandlers.DEFAULT.get());
    }
    
    @Override
    public EncodePolicy getPolicy(final EncodeOptions options) {
        return EncodePolicy.SOURCE;
    }
    
    @Override
    public boolean writeGifData(final Object o, final File file, final EncodeOptions options) {
        final GifImage gifImage = (GifImage)((ResourceHolder)o).get();
        boolean b;
        try {
            // asReadOnlyBuffer gives an independent position, so writing does not move the
            // decoder's own buffer. Only IOException maps to false.
            BufferFiles.writeToFile(gifImage.state.frameLoader.decoder.getData().asReadOnlyBuffer(), file);
            b = true;
        }
        catch (IOException ex) {
            // 5 is Log.WARN.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", (Throwable)ex);
            }
            b = false;
        }
        return b;
    }
    
    @Override
    public List lookup(final String hostname) {
        try {
            Checks.requireParameter(hostname, "hostname");
            try {
                final InetAddress[] allByName = InetAddress.getAllByName(hostname);
                Checks.requireValue(allByName, "InetAddress.getAllByName(hostname)");
                final int length = allByName.length;
                // Zero addresses give the shared empty list and one gives a single-element list.
                // Larger arrays are copied.
                return length != 0
                        ? length != 1
                        ? new ArrayList<>(new ArrayView(allByName, false))
                        : ListUtil.listOf(allByName[0])
                        : EmptyItems.INSTANCE;
            }
            catch (NullPointerException ex) {
                // A NullPointerException from the resolver is turned into UnknownHostException,
                // keeping the original as cause.
                final UnknownHostException ex2 = new UnknownHostException(StringJoin.concat("Broken system behaviour for dns lookup of ", hostname));
                ex2.initCause((Throwable)ex);
                throw ex2;
            }
        }
        catch (Throwable t) {
            // Rethrows unchanged, so the checked UnknownHostException escapes although lookup does
            // not declare it.
            throw sneakyThrow(t);
        }
    }
    
    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
