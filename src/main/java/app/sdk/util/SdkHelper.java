/*
 * Helpers that copy, write and delete files inside a per-package config directory reached through
 * a storage-access tree URI, plus unrelated static utilities for file sizes, system properties,
 * geometry, views and comparisons. The file operations read the tree URI saved under
 * "pubg_tree_uri" in the "config" preferences, resolve the target directory with findConfigDir,
 * and report 0 on success, -2 when no URI is saved, -3 when the directory cannot be found and -1
 * when creating or writing a document fails. findConfigDir starts at a tree root that must be
 * named "data", enters the package directory, then walks that package's fixed segment list. The
 * remaining helpers share no state with these operations or with each other.
 */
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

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

import androidx.documentfile.provider.DocumentFile;

import app.util.ToastHelper;
import event.TrackEvent;

/**
 * Shared singleton. The static helpers below do not depend on its state.
 */
public class SdkHelper
{
    public static final SdkHelper INSTANCE = new SdkHelper();
    /**
     * Path segments below a package directory that findConfigDir walks in this order; every
     * segment must exist as a directory or the lookup yields null.
     */
    public static final String[] pubgmhdPaths = { "files", "UE4Game", "ShadowTrackerExtra", "ShadowTrackerExtra", "Saved", "Config", "Android" };
    public static final String[] igPaths = { "files", "UE4Game", "ShadowTrackerExtra", "ShadowTrackerExtra", "Saved", "SaveGames" };
    public static final String[] lolmPaths = { "files", "SaveData", "Local" };
    public static final String[] mfUamPaths = { "files", "UE4Game", "UAGame", "UAGame", "Saved", "Config", "Android" };
    public static final String[] nzPaths = { "files", "UE4Game", "NZM", "NZM", "Saved", "Config", "Android" };
    /**
     * Eight-byte signature for matchesMagicBytes, which hardcodes the length 8, so this array must
     * keep exactly eight entries.
     */
    public static final byte[] magicBytes = new byte[] { 108, 116, 108, 111, 118, 101, 122, 104 };
    public static boolean sdkInitialized;
    public static Class optionsClass;
    public static Class configClass;
    public static Method requireApiMethod;
    public static Method setStatEnabledMethod;
    public static Method reportQQMethod;
    
    /**
     * Replaces fileName in the package's config directory with a byte copy of the local file at
     * sourcePath. Any exception, including a missing source file, is caught and reported as -1.
     */
    public static int copyFileToTree(final Context context, final String sourcePath, final String packageName, final String fileName) {
        final File file = new File(sourcePath);
        final String treeUri = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("pubg_tree_uri", null);
        if (treeUri == null) {
            return -2;
        }
        final Uri uri = Uri.parse(treeUri);
        try {
            DocumentFile.fromTreeUri(context, uri);
            final DocumentFile configDir = findConfigDir(context, packageName, uri);
            if (configDir == null) {
                return -3;
            }
            // An existing document with the same name is deleted first so that the created
            // document replaces it rather than sitting beside it.
            final DocumentFile existing = configDir.findFile(fileName);
            if (existing != null && existing.exists()) {
                existing.delete();
            }
            final DocumentFile created = configDir.createFile("application/octet-stream", fileName);
            if (created == null) {
                return -1;
            }
            // Both streams close through try-with-resources even when the copy fails, and any
            // error reaches the outer catch.
            try (InputStream input = new FileInputStream(file);
                 OutputStream output = context.getContentResolver().openOutputStream(created.getUri())) {
                // Copies in 8 KiB chunks until read returns -1 at end of file, writing only the
                // count actually read each time.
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
     * Handler() with no argument binds to the current thread's Looper and fails on a thread
     * without one, so such threads get a handler on the main looper.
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
     * Deletes fileName from the package's config directory and returns 0 whether or not the file
     * existed. For the package using lolmPaths, the file is removed from each child of that
     * directory instead.
     */
    public static int clearConfigFile(final Context context, final String packageName, final String fileName) {
        final String treeUri = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("pubg_tree_uri", null);
        if (treeUri == null) {
            return -2;
        }
        final DocumentFile configDir = findConfigDir(context, packageName, Uri.parse(treeUri));
        if (configDir != null && configDir.exists()) {
            if (packageName.equals("com.tencent.lolm")) {
                for (final DocumentFile child : configDir.listFiles()) {
                    final DocumentFile existing = child.findFile(fileName);
                    if (existing != null && existing.exists()) {
                        existing.delete();
                    }
                }
            }
            else {
                final DocumentFile existing = configDir.findFile(fileName);
                if (existing != null && existing.exists()) {
                    existing.delete();
                }
            }
            return 0;
        }
        return -3;
    }
    
    /**
     * Deletes children before their parent, because a directory can only be deleted once it is
     * empty. Stops at the first failed deletion and returns false, so entries not yet reached stay
     * on disk.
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
     * Returns the largest distance from point (n, n2) to the corners (0,0), (n3,0), (n3,n4) and
     * (0,n4). Example: point (1,1) with n3=4 and n4=3 gives 1.41, 3.16, 3.61 and 2.24, so 3.61. On
     * ties the strict comparisons pick a later branch, which holds the same value.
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
     * Searches each direct child's subtree in order and returns the first match. The group itself
     * is never matched, and a view that is not a ViewGroup gives null.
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
     * Resolves the config directory for package s. Returns null when the root is inaccessible or
     * not named "data", when the package directory is missing, when the package has no segment
     * list, or when any segment is missing or is not a directory.
     */
    public static DocumentFile findConfigDir(final Context context, final String s, final Uri uri) {
        final DocumentFile root = DocumentFile.fromTreeUri(context, uri);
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
        final DocumentFile packageDir = root.findFile(s);
        if (packageDir != null) {
            if (packageDir.isDirectory()) {
                String[] array = null;
                // A switch on a null String would throw anyway; this makes the null check explicit
                // before the switch.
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
                // Each step descends one level. For nzPaths the walk ends at
                // files/UE4Game/NZM/NZM/Saved/Config/Android below the package directory.
                DocumentFile current = packageDir;
                for (final String pathSegment : array) {
                    current = current.findFile(pathSegment);
                    if (current == null) {
                        return null;
                    }
                    if (!current.isDirectory()) {
                        return null;
                    }
                }
                return current;
            }
        }
        return null;
    }
    
    /**
     * Sums file lengths recursively. listFiles gives null for a non-directory or on an I/O error,
     * and the loop then throws. The exception is caught here, so that call returns what it has
     * summed so far (0 at the top level), while its parent keeps its other totals.
     */
    public static long getDirectorySize(final File file) {
        long n = 0L;
        try {
            for (final File childFile : file.listFiles()) {
                if (childFile.isDirectory()) {
                    n += getDirectorySize(childFile);
                }
                else {
                    n += childFile.length();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return n;
    }
    
    /**
     * Non-primitive classes come back unchanged, and each primitive maps to its wrapper by name,
     * with void mapping to Void. The default branch is only reached if a primitive name is not
     * listed.
     */
    public static final Class toBoxedClass(final Class clazz) {
        if (!clazz.isPrimitive()) {
            return clazz;
        }
        final String name = clazz.getName();
        Class boxed = null;
        switch (name) {
            default: {
                boxed = clazz;
                break;
            }
            case "void": {
                boxed = Void.class;
                break;
            }
            case "short": {
                boxed = Short.class;
                break;
            }
            case "long": {
                boxed = Long.class;
                break;
            }
            case "int": {
                boxed = Integer.class;
                break;
            }
            case "float": {
                boxed = Float.class;
                break;
            }
            case "double": {
                boxed = Double.class;
                break;
            }
            case "char": {
                boxed = Character.class;
                break;
            }
            case "byte": {
                boxed = Byte.class;
                break;
            }
            case "boolean": {
                boxed = Boolean.class;
                break;
            }
        }
        return boxed;
    }
    
    /**
     * Total size of the internal cache, the external cache when storage is mounted, and the app's
     * "listen" directory, as whole MiB plus two decimal digits. Bytes become KiB by truncating
     * division, so a remainder under 1024 bytes is dropped.
     */
    public static String getCacheSizeText(final Context context) {
        final long directorySize = getDirectorySize(context.getCacheDir());
        Log.d("Cache", "cache路径" + context.getCacheDir());
        Log.d("Cache", "内部存储" + directorySize);
        long n = directorySize;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null. getDirectorySize then catches the resulting
            // exception and contributes 0.
            n = directorySize + getDirectorySize(context.getExternalCacheDir());
            Log.d("Cache", "外部+内部存储" + n);
        }
        // Context.getDir creates the "listen" directory when it is absent, so an empty or new
        // directory adds 0 rather than failing.
        final long n2 = (getDirectorySize(context.getDir("listen", Context.MODE_PRIVATE)) + n) / 1024L;
        final int n3 = (int)(n2 / 1024L);
        final int n4 = (int)(n2 % 1024L);
        Log.d("Cache", "m" + n3);
        Log.d("Cache", "kbs" + n4);
        // The part after the dot is the leftover KiB in hundredths of a MiB, two digits. For
        // example, 5,800 KiB gives 5 and 680, and 680 KiB is 0.66 MiB, so "5.66M".
        final String value = String.valueOf(n4 * 100 / 1024 + 100).substring(1);
        // Adding 100 before dropping the first character pads to two digits: a fraction of 5
        // becomes "105" and then "05".
        String s;
        if (value.length() >= 2) {
            s = value.substring(0, 2);
        }
        else {
            s = value + "0";
        }
        return n3 + "." + s + "M";
    }
    
    /**
     * Lowercasing with Locale.ENGLISH makes the check independent of the device locale's case
     * rules and of the manufacturer string's casing.
     */
    public static boolean isLgeOrSamsung() {
        return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("lge") || Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("samsung");
    }
    
    /**
     * Builds an event named s, clears its attributes, attaches jsonObject as params and sends it
     * under the label "Convert:" followed by s.
     */
    public static final void reportConvertEvent(final String s, final JSONObject jsonObject) {
        final TrackEvent trackEvent = new TrackEvent(s);
        trackEvent.attributes = null;
        trackEvent.params = jsonObject;
        trackEvent.send("Convert:" + s);
    }
    
    /**
     * An unset or unreadable property returns defaultValue without any range check. A set property
     * must parse as a base-10 long, optionally signed, and lie in minValue..maxValue inclusive;
     * otherwise IllegalStateException is thrown. Example: "+42" gives 42, while "4a" and a lone
     * "-" are rejected.
     */
    public static final long getLongProperty(final String name, long defaultValue, final long minValue, final long maxValue) {
        final String systemProperty = getSystemProperty(name);
        if (systemProperty != null) {
            final int length = systemProperty.length();
            Long parsed = null;
            // base-10 parse that accumulates negatively so Long.MIN_VALUE fits; null on any malformed input
            parse: {
                if (length == 0) {
                    break parse;
                }
                final char first = systemProperty.charAt(0);
                // Digits are accumulated as negative numbers, so the bound is -Long.MAX_VALUE for
                // positive input and Long.MIN_VALUE for negative input.
                long limit = -9223372036854775807L;
                int start;
                boolean negative;
                // '+' and '-' sort below '0'; any other character below '0' rejects, and so does a
                // sign with nothing after it. Characters at or above '0' are checked later as
                // digits.
                if (Character.compare(first, '0') < 0) {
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
                // Starts at a preset bound. The first time the value drops below it, the bound is
                // replaced by limit / 10 and checked again. Any further drop below the bound ends
                // the parse, because multiplying by ten would overflow.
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
                    // Rejects when subtracting the digit would pass limit. For
                    // "9223372036854775808", 18 digits give -922337203685477580, times ten is
                    // -9223372036854775800, which is below limit + 8 = -9223372036854775799, so it
                    // fails. With a leading '-' the limit is Long.MIN_VALUE and the value is
                    // accepted.
                    if (multiplied < limit + digit) {
                        break parse;
                    }
                    value = multiplied - digit;
                }
                // Positive input is negated back. Its bound is -Long.MAX_VALUE, so this negation
                // cannot overflow.
                parsed = negative ? value : -value;
            }
            if (parsed == null) {
                throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + systemProperty + "'");
            }
            defaultValue = parsed;
            if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                throw new IllegalStateException("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + defaultValue + "'");
            }
        }
        return defaultValue;
    }
    
    /**
     * Returns null both when the property is unset and when reading it throws SecurityException.
     */
    public static final String getSystemProperty(final String name) {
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
     * Writes content as a new document named fileName, replacing any existing one. String.getBytes
     * uses the platform default charset, which is UTF-8 on Android. On a write error it shows a
     * long centered toast with the exception message and returns -1.
     */
    public static int writeConfigFile(final Context context, final String packageName, final String fileName, final String content) {
        final String treeUri = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("pubg_tree_uri", null);
        if (treeUri == null) {
            return -2;
        }
        final DocumentFile configDir = findConfigDir(context, packageName, Uri.parse(treeUri));
        if (configDir != null && configDir.exists()) {
            if (packageName.equals("com.tencent.lolm")) {
                // For the package using lolmPaths, one copy is written into each child of the
                // config directory. A failure returns -1 at once, so earlier children keep the new
                // file and later ones are untouched. With no children, nothing is written and 0 is
                // returned.
                for (final DocumentFile child : configDir.listFiles()) {
                    final DocumentFile existing = child.findFile(fileName);
                    if (existing != null && existing.exists()) {
                        existing.delete();
                    }
                    final DocumentFile created = child.createFile("application/octet-stream", fileName);
                    if (created == null) {
                        return -1;
                    }
                    try (OutputStream stream = context.getContentResolver().openOutputStream(created.getUri())) {
                        stream.write(content.getBytes());
                        stream.flush();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        new ToastHelper(context, "\u5199\u5165\u5931\u8d25: " + ex.getMessage()).show(Toast.LENGTH_LONG, Gravity.CENTER);
                        return -1;
                    }
                }
                return 0;
            }
            final DocumentFile existing = configDir.findFile(fileName);
            if (existing != null && existing.exists()) {
                existing.delete();
            }
            final DocumentFile created = configDir.createFile("application/octet-stream", fileName);
            if (created == null) {
                return -1;
            }
            try (OutputStream stream = context.getContentResolver().openOutputStream(created.getUri())) {
                stream.write(content.getBytes());
                stream.flush();
            }
            catch (Exception ex) {
                ex.printStackTrace();
                new ToastHelper(context, "\u5199\u5165\u5931\u8d25: " + ex.getMessage()).show(Toast.LENGTH_LONG, Gravity.CENTER);
                return -1;
            }
            return 0;
        }
        return -3;
    }
    
    /**
     * DataInput.readShort is big-endian, so two bytes are read and decoded little-endian instead:
     * bytes 0x34, 0x12 give 0x1234. readFully throws EOFException if fewer than two bytes remain.
     */
    public static short readShortLE(final DataInput dataInput) throws IOException {
        final byte[] array = new byte[2];
        dataInput.readFully(array);
        return ByteBuffer.wrap(array).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }
    
    /**
     * True only for an array of exactly eight bytes equal to magicBytes position by position.
     */
    public static boolean matchesMagicBytes(final byte[] array) {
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
    
    /**
     * Throwable.addSuppressed throws IllegalArgumentException when a throwable suppresses itself,
     * so that case is skipped.
     */
    public static final void addSuppressedSafe(final Throwable t, final Throwable suppressedThrowable) {
        if (t != suppressedThrowable) {
            t.addSuppressed(suppressedThrowable);
        }
    }
    
    public static void require(final boolean b, final String s) {
        if (!b) {
            throw new IllegalArgumentException(s);
        }
    }
    
    /**
     * Returns its argument so the check can be used inline.
     */
    public static Object requireNonNullValue(final Object o) {
        Objects.requireNonNull(o, "Argument must not be null");
        return o;
    }
    
    /**
     * Null sorts before any non-null value; the same reference, including two nulls, compares as
     * 0. Example: (null, "a") gives -1 and ("a", null) gives 1.
     */
    public static final int compareNullable(final Comparable comparable, final Comparable otherComparable) {
        int result = 0;
        ordering: {
            if (comparable == otherComparable) {
                result = 0;
            }
            else {
                if (comparable == null) {
                    result = -1;
                    break ordering;
                }
                if (otherComparable == null) {
                    result = 1;
                    break ordering;
                }
                result = comparable.compareTo(otherComparable);
            }
        }
        return result;
    }
    
    /**
     * Euclidean distance between (n, n2) and (n3, n4). Math.hypot avoids overflow and underflow in
     * the intermediate squares.
     */
    public static float distance(final float n, final float n2, final float n3, final float n4) {
        return (float)Math.hypot(n3 - n, n4 - n2);
    }
    
    /**
     * Blends from n at fraction 0 to n2 at fraction 1: lerp(10, 20, 0.25) = 0.25·20 + 0.75·10 =
     * 12.5. The fraction is not clamped, so values outside 0..1 extrapolate.
     */
    public static float lerp(final float n, final float n2, final float n3) {
        return n3 * n2 + (1.0f - n3) * n;
    }
    
    public static final String getSimpleClassName(final Object obj) {
        return obj.getClass().getSimpleName();
    }
    
    /**
     * Uses the identity hash, so overridden hashCode methods are ignored. Distinct objects can
     * still share a value.
     */
    public static final String identityHex(final Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }
    
    /**
     * True only for modes 1 and 2.
     */
    public static final boolean isCancellableMode(final int mode) {
        return mode == 1 || mode == 2;
    }
    
    /**
     * Stores owner under the lifecycle library's view-tree tag, which ViewTreeViewModelStoreOwner
     * reads when walking up from a view.
     */
    public static void setViewTreeOwner(final View view, final androidx.lifecycle.ViewModelStoreOwner owner) {
        view.setTag(R.id.view_tree_view_model_store_owner, owner);
    }
    
    /**
     * Boolean.parseBoolean gives true only for "true" in any case, so a set value such as "yes"
     * returns false rather than defaultValue.
     */
    public static final boolean getBooleanProperty(final String name, final boolean defaultValue) {
        final String systemProperty = getSystemProperty(name);
        if (systemProperty == null) {
            return defaultValue;
        }
        return Boolean.parseBoolean(systemProperty);
    }
    
    /**
     * Restricts the range to 1..Long.MAX_VALUE, so a set value of 0 or less throws.
     */
    public static long getPositiveLongProperty(final String name, final long defaultValue) {
        return getLongProperty(name, defaultValue, 1L, Long.MAX_VALUE);
    }
    
    /**
     * Bit 0x4 of defaultsMask replaces minValue with 1, and bit 0x8 replaces maxValue with
     * Integer.MAX_VALUE. Example: mask 0x4 with minValue 0 checks 1..maxValue. The checked range
     * fits in an int, so the cast keeps the value.
     */
    public static int getIntProperty(final String name, final int defaultValue, final int minValue, final int maxValue, final int defaultsMask) {
        return (int)getLongProperty(name, defaultValue, (defaultsMask & 0x4) != 0x0 ? 1 : minValue, (defaultsMask & 0x8) != 0x0 ? Integer.MAX_VALUE : maxValue);
    }
    
    /**
     * Returns a new empty ArrayDeque on every call.
     */
    public Object construct() {
        return new ArrayDeque<>();
    }
    
    public void onViewChanged(final View view) {
    }
    
    public void onCleared() {
    }
    
    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast is erased at runtime, so the throwable passes through unchanged whatever its
        // type, and the method never returns normally.
        throw (T)thrown;
    }
}
