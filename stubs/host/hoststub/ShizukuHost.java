package hoststub;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import org.robolectric.Shadows;

import java.lang.reflect.Field;

import moe.shizuku.server.IRemoteProcess;
import moe.shizuku.server.IShizukuApplication;
import moe.shizuku.server.IShizukuService;
import moe.shizuku.server.IShizukuServiceConnection;
import rikka.shizuku.Shizuku;

/**
 * Stand-in for the Shizuku server app (moe.shizuku.privileged.api), run in the test process: it is
 * "installed" in the package manager, hands its binder to the Shizuku client library the way the
 * real server does, answers permission requests (grants or refuses, as the test chose) and starts
 * requested user services by instantiating their class in this process.
 */
public final class ShizukuHost extends IShizukuService.Stub {
    public static final String PACKAGE = "moe.shizuku.privileged.api";

    private final boolean grantOnRequest;
    private boolean granted;

    private ShizukuHost(boolean grantOnRequest) {
        this.grantOnRequest = grantOnRequest;
    }

    /** Installs the Shizuku app and starts its service; requests are answered with grantOnRequest. */
    public static ShizukuHost start(Context context, boolean grantOnRequest) {
        ShizukuHost host = new ShizukuHost(grantOnRequest);
        installPackage(context);
        setClientField("binder", host);
        setClientField("service", host);
        setClientField("permissionGranted", false);
        return host;
    }

    /** Puts the Shizuku app into the package manager. */
    private static void installPackage(Context context) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** Clears what the client library remembers about a server (the state of a fresh process). */
    public static void reset() {
        setClientField("binder", null);
        setClientField("service", null);
        setClientField("permissionGranted", false);
    }

    private static void setClientField(String name, Object value) {
        try {
            Field field = Shizuku.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static IShizukuApplication clientApplication() {
        try {
            Field field = Shizuku.class.getDeclaredField("SHIZUKU_APPLICATION");
            field.setAccessible(true);
            return (IShizukuApplication) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user answers the server's prompt; the reply reaches the app on a binder thread. */
    @Override
    public void requestPermission(int requestCode) {
        granted = grantOnRequest;
        Bundle reply = new Bundle();
        reply.putBoolean("shizuku:request-permission-reply-allowed", granted);
        Thread binderThread = new Thread(() -> {
            try {
                clientApplication().dispatchRequestPermissionResult(requestCode, reply);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
        binderThread.start();
        try {
            binderThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean checkSelfPermission() {
        return granted;
    }

    /** Starts the user service named by the arguments and hands its binder to the connection. */
    @Override
    public int addUserService(IShizukuServiceConnection connection, Bundle args) throws RemoteException {
        if (!granted) {
            throw new SecurityException("Shizuku permission not granted");
        }
        ComponentName component = args.getParcelable("shizuku:user-service-arg-component");
        try {
            IBinder service = (IBinder) Class.forName(component.getClassName()).getDeclaredConstructor().newInstance();
            connection.connected(service);
            return 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getVersion() {
        return 13;
    }

    @Override
    public int getUid() {
        return 2000;
    }

    @Override
    public int checkPermission(String permission) {
        return 0;
    }

    @Override
    public IRemoteProcess newProcess(String[] cmd, String[] env, String dir) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSELinuxContext() {
        return "u:r:shell:s0";
    }

    @Override
    public String getSystemProperty(String name, String defaultValue) {
        return defaultValue;
    }

    @Override
    public void setSystemProperty(String name, String value) {
    }

    @Override
    public int removeUserService(IShizukuServiceConnection connection, Bundle args) {
        return 0;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale() {
        return false;
    }

    @Override
    public void attachApplication(IShizukuApplication application, Bundle args) {
    }

    @Override
    public void exit() {
    }

    @Override
    public void attachUserService(IBinder binder, Bundle options) {
    }

    @Override
    public void dispatchPackageChanged(Intent intent) {
    }

    @Override
    public boolean isHidden(int uid) {
        return false;
    }

    @Override
    public void dispatchPermissionConfirmationResult(int requestUid, int requestPid, int requestCode, Bundle data) {
    }

    @Override
    public int getFlagsForUid(int uid, int mask) {
        return 0;
    }

    @Override
    public void updateFlagsForUid(int uid, int mask, int value) {
    }
}
