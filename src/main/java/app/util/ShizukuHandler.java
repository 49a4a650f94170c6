/*
 * Binds a Shizuku UserService in a separate process and uses it to delete and write game
 * configuration files under external storage. Binding is asynchronous: bindUserService sets
 * binding and asks Shizuku to connect, serviceConnection stores userService and calls notifyAll on
 * lock, and awaitUserService waits on lock for up to BIND_TIMEOUT_MS. Each write method obtains
 * the service, deletes the target file, copies a template from assets into the files directory,
 * writes its bytes or edited text through the service, and deletes the copy. Failure reasons are
 * kept in lastError, and getShizukuStatus maps the Shizuku state to integer codes.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import app.io.IUserService;
import app.io.UserService;

import com.bravotra.dequalitypro.MyApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import rikka.shizuku.Shizuku;

/**
 * Shizuku 服务管理器。
 *
 * 该类负责绑定 Shizuku UserService、管理连接状态、等待 Binder 就绪，
 * 并向上层模块暴露常用的文件操作与游戏配置写入方法。
 *
 * 处理流程：
 * 1. 获取单例后按需调用 bindUserService，建立与 Shizuku 核心的 UserService 绑定；
 * 2. serviceConnection 回调中同步更新 userService 引用，并在失败时记录错误；
 * 3. 部分业务方法在访问 UserService 前调用 awaitUserService，阻塞等待连接就绪；
 * 4. 针对不同游戏，通过 AppUtils 提供的帮助方法拷贝模板并写入对应配置文件；
 * 5. 全程记录最近一次的错误原因，以便上层在 UI 上提示。
 */

public final class ShizukuHandler {

    /**
     * Measured against SystemClock.uptimeMillis in awaitUserService; the deadline is fixed once
     * per wait.
     */
    private static final int BIND_TIMEOUT_MS = 3000;  // 与 Shizuku 建连的最长等待时间
    /**
     * volatile is required by the double-checked locking in getInstance, so a thread that sees a
     * non-null value also sees a fully constructed object.
     */
    public static volatile ShizukuHandler instance;

    /**
     * Written only inside the connection callbacks under lock; readers copy it to a local first,
     * since a disconnect can set it to null at any time.
     */
    public volatile IUserService userService; // 目前有效的 UserService 引用（需 volatile）
    /**
     * True from the moment bindUserService commits to a bind until a callback arrives, the bind
     * call throws, or an await times out; while true, further bindUserService calls return true
     * without binding again.
     */
    public volatile boolean binding;          // 当前是否正在绑定中
    public volatile String lastError = "";    // 最近一次失败原因

    /**
     * Guards userService and binding, and is the monitor that awaitUserService waits on and the
     * callbacks notify.
     */
    public final Object lock = new Object();
    /**
     * Built once and reused for every bind request; the component must name a service class in
     * this app's package.
     */
    public final Shizuku.UserServiceArgs userServiceArgs = new Shizuku.UserServiceArgs(new ComponentName("com.bravotra.dequalitypro", UserService.class.getName()))
            .daemon(false)        // 不作为守护进程
            .processNameSuffix("service") // 以 :service 之类的进程名隔离
            .debuggable(false)
            .version(301);

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (lock) {
                binding = false;
                // pingBinder rejects a binder whose process has already died, so a dead connection
                // is recorded as a failure instead of being stored.
                if (binder != null && binder.pingBinder()) {
                    userService = IUserService.Stub.asInterface(binder);  // 转换为可调用接口
                } else {
                    userService = null;
                    setErrorMessage("Shizuku \u5e94\u7528\u670d\u52a1\u8fde\u63a5\u5931\u8d25");
                }
                // Wakes waiters on both outcomes; after a failure awaitUserService rechecks, still
                // finds null, and keeps waiting until its deadline.
                lock.notifyAll(); // 通知等待线程
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                userService = null;
                binding = false;
                setErrorMessage("Shizuku \u5e94\u7528\u670d\u52a1\u5df2\u65ad\u5f00");
                lock.notifyAll();
            }

            // Runs outside the lock after losing the service: the write mode becomes 1 if the
            // application has a persisted tree Uri, otherwise 0.
            ShizukuPermissionManager.writeMode = AppUtils.hasPersistedTreeUri(MyApplication.instance) ? 1 : 0;
        }
    };

    /**
     * 单例入口。
     *
     * 用 double-checked locking 创建实例，提供给外部调用。
     */
    public static ShizukuHandler getInstance() {
        if (instance == null) {
            synchronized (ShizukuHandler.class) {
                // The second check under the class lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new ShizukuHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 写入 NZ 系统级配置文件，控制画质、帧率、抗锯齿等参数。
     *
     * 思路：
     * 1. 先删除目标文件保证干净状态；
     * 2. 复制模版文件，读取文本内容；
     * 3. 通过映射表把配置信息转换为具体数值并替换模版；
     * 4. 调用 UserService.writeText 将内容写入目标路径。
     */
    public boolean writeSystemSetting(Context context, GameInfo gameInfo) {
        // A null from awaitUserService makes the next deleteFile call throw; that and any other
        // exception are caught below and returned as false without updating lastError.
        try {
            IUserService userService = awaitUserService();
            String storagePath = Environment.getExternalStorageDirectory().getPath()
                    + "/Android/data/com.tencent.tmgp.nz/files/UE4Game/NZM/NZM/Saved/Config/Android/NZSystemSetting.ini";

            // 删除现有文件，防止旧配置残留
            if (!userService.deleteFile(storagePath)) {
                return false;
            }

            // 复制模版文件，后续方便读取
            String assetPath = AppUtils.copyAssetToFiles(context, null, "nz_template.ini", true);
            File assetFile = new File(assetPath);

            // By this point the target has already been deleted, so returning here leaves no
            // config file at the game path.
            if (!assetFile.exists()) {
                return false;
            }

            // 读取模版内容
            String content = new String(Files.readAllBytes(assetFile.toPath()), StandardCharsets.UTF_8);

            String qualityLabel = gameInfo.qualityLabel;
            String fpsLabel = gameInfo.fpsLabel;
            String antiAliasingOnOff = gameInfo.antiAliasingOnOff;

            // 按映射表替换模版中的关键项
            content = replaceIniValue(content, "QualityLevel=", GraphicsConfigWriter.mapQualityLevel(qualityLabel)); // 画质等级

            content = replaceIniValue(content, "FPSLevel=", GraphicsConfigWriter.mapFpsLevel(fpsLabel));         // 帧率档位

            content = replaceIniValue(content, "bAntiAliasing=", GraphicsConfigWriter.mapSwitchValue(antiAliasingOnOff));      // 抗锯齿开关

            // 写回目标文件
            boolean success = userService.writeText(storagePath, content);

            // 清理模版拷贝
            AppUtils.deleteFileSafely(assetFile);
            // The template copy is deleted once writeText has returned, whatever it returned; an
            // exception thrown before that skips the cleanup.
            return success;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 写入 UAGame 的 UserDefineConfig 配置。
     *
     * 使用模版文件的字节内容直接写入。
     */
    public boolean writeUserDefineConfig(Context context, GameInfo gameInfo) {
        // Same delete-then-write flow as writeGameUserSettings, except that the template name is
        // the FPS code followed by "2.ini" instead of "1.ini". There is no existence check on the
        // copied template, so a missing copy makes readAllBytes throw, and the method returns
        // false.
        try {
            IUserService userService = awaitUserService();
            String storagePath = Environment.getExternalStorageDirectory().getPath()
                    + "/Android/data/com.tencent.mf.uam/files/UE4Game/UAGame/UAGame/Saved/Config/Android/UserDefineConfig.ini";

            if (!userService.deleteFile(storagePath)) {
                return false;
            }

            String fpsCode = FpsConfigHelper.getFpsCode(gameInfo);

            // null means no code matches this GameInfo; the target file has already been deleted
            // at this point.
            if (fpsCode == null) {
                return false;
            }

            // 拷贝与该编码对应的模版
            String assetPath = AppUtils.copyAssetToFiles(context, "u", fpsCode + "2.ini", true);
            File assetFile = new File(assetPath);

            byte[] fileBytes = Files.readAllBytes(assetFile.toPath());
            boolean success = userService.writeBytes(fileBytes, storagePath);

            AppUtils.deleteFileSafely(assetFile);
            return success;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 通过 UserService 删除指定路径文件。
     *
     * 返回 true 表示删除成功，false 表示失败，详细错误通过 lastError 暴露。
     */
    public boolean deleteFile(String path) {
        // Cleared first so a caller reading lastError after a true result does not see a stale
        // message.
        lastError = "";
        IUserService service = awaitUserService();
        // awaitUserService has already recorded the reason in lastError whenever it returns null.
        if (service == null) {
            return false;
        }

        try {
            if (!service.deleteFile(path)) {
                setErrorMessage("\u5220\u9664\u6587\u4ef6\u5931\u8d25");
                return false;
            }
            return true;
        } catch (RemoteException e) {
            logError("\u5220\u9664\u6587\u4ef6\u5931\u8d25", e);
            return false;
        }
    }

    /**
     * 记录异常并缓存错误信息，同时输出日志便于调试。
     */
    public void logError(String contextMsg, Exception exception) {
        String message = exception.getMessage();
        // If the exception carries no message, its simple class name is used instead, so the
        // stored text always has a detail after contextMsg.
        if (message == null || message.length() == 0) {
            message = exception.getClass().getSimpleName();
        }
        lastError = contextMsg + "\uff1a" + message;
        Log.e("ShizukuHandler", lastError, exception);
    }

    /**
     * 使用正则替换 ini 文件中指定键的值。
     *
     * @param content  原始文本
     * @param key      需要替换的键，如 "QualityLevel="
     * @param newValue 新值，如果为 null 则保持原状
     */
    public String replaceIniValue(String content, String key, String newValue) {
        if (newValue == null || content == null) {
            return content;
        }

        // Only '=' is escaped, which is harmless in a regex. Other regex metacharacters in key are
        // used as they are, and the keys passed here contain only letters and '='.
        String escapedKey = key.replace("=", "\\=");
        String regex = new StringBuilder("(")
                .append(escapedKey)
                .append(")[^\\r\\n]*")
                .toString();
        // Group 1 keeps the key and the rest of that line is replaced. For example, with key
        // QualityLevel= and value 3, the line QualityLevel=1 becomes QualityLevel=3. Every
        // occurrence in content is rewritten, and the match stops before \r or \n, so the
        // following lines are untouched.
        return content.replaceAll(regex, "$1" + newValue);
    }

    /**
     * 等待 UserService 建立连接，必要时触发绑定请求。
     *
     * 若超过 BIND_TIMEOUT_MS 仍未连接成功，将返回 null 并记录失败原因。
     */
    public IUserService awaitUserService() {
        // Fast path without the lock: a cached service whose binder still answers is returned with
        // no bind.
        IUserService service = userService;
        if (isBinderAlive(service)) {
            return service;
        }
        // bindUserService also returns true when a bind is already in progress, so concurrent
        // callers all wait on the same connection.
        if (!bindUserService()) {
            return null;
        }

        // Because the deadline is fixed before the loop, wakeups that find no service only shorten
        // later waits; the total wait stays within 3000 ms.
        long deadline = SystemClock.uptimeMillis() + BIND_TIMEOUT_MS;
        synchronized (lock) {
            while (true) {
                service = userService;
                if (isBinderAlive(service)) {
                    return service;
                }
                long remaining = deadline - SystemClock.uptimeMillis();
                if (remaining <= 0) {
                    // Clearing binding on timeout lets the next call start a fresh bind instead of
                    // waiting on one that never reported back.
                    binding = false;
                    break;
                }
                try {
                    lock.wait(remaining);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the caller can still see the interruption.
                    Thread.currentThread().interrupt();
                    setErrorMessage("\u7b49\u5f85 Shizuku \u5e94\u7528\u670d\u52a1\u8fde\u63a5\u88ab\u4e2d\u65ad");
                    return null;
                }
            }
        }
        // Reached only when the deadline passes with no live service.
        setErrorMessage("Shizuku \u5df2\u6388\u6743\uff0c\u4f46\u5e94\u7528\u670d\u52a1\u672a\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        return null;
    }

    /**
     * 统一记录错误并写入日志，便于 UI 层展示最后一次失败原因。
     */
    public void setErrorMessage(String message) {
        lastError = message;
        Log.e("ShizukuHandler", message);
    }

    /**
     * 写入 UAGame 的 GameUserSettings 配置。
     *
     * 与写入 UserDefineConfig.ini 的流程类似，只是目标文件不同。
     */
    public boolean writeGameUserSettings(Context context, GameInfo gameInfo) {
        try {
            IUserService userService = awaitUserService();
            String storagePath = Environment.getExternalStorageDirectory().getPath()
                    + "/Android/data/com.tencent.mf.uam/files/UE4Game/UAGame/UAGame/Saved/Config/Android/GameUserSettings.ini";

            if (!userService.deleteFile(storagePath)) {
                return false;
            }

            String fpsCode = FpsConfigHelper.getFpsCode(gameInfo);

            if (fpsCode == null) {
                return false;
            }

            // 拷贝与该编码对应的模版
            String assetPath = AppUtils.copyAssetToFiles(context, "u", fpsCode + "1.ini", true);
            File assetFile = new File(assetPath);

            byte[] fileBytes = Files.readAllBytes(assetFile.toPath());
            boolean success = userService.writeBytes(fileBytes, storagePath);

            AppUtils.deleteFileSafely(assetFile);
            return success;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 修改 ShadowTrackerExtra 的 Active.sav 存档，直接写入预置好的配置。
     */
    public boolean writeActiveSav(Context context, GameInfo gameInfo) {
        // Unlike the other write methods, this one checks for a null service and records a message
        // in lastError at every failure point.
        lastError = "";
        try {
            IUserService service = awaitUserService();
            if (service == null) {
                return false;
            }

            String storagePath = Environment.getExternalStorageDirectory().getPath()
                    + "/Android/data/com.tencent.ig/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames/Active.sav";

            if (!service.deleteFile(storagePath)) {
                setErrorMessage("\u5220\u9664 Active.sav \u5931\u8d25");
                return false;
            }
            String assetName = PubgConfigBuilder.resolveSaveFileName(gameInfo);

            // null means PubgConfigBuilder found no save file matching this GameInfo; the target
            // was already deleted.
            if (assetName == null) {
                setErrorMessage("\u672a\u627e\u5230\u5339\u914d\u7684\u914d\u7f6e\u6587\u4ef6");
                return false;
            }

            String assetPath = AppUtils.copyAssetToFiles(context, "p", assetName, true);
            File assetFile = new File(assetPath);
            boolean success = service.writeBytes(Files.readAllBytes(assetFile.toPath()), storagePath);

            // The copy is removed before success is checked, so cleanup happens whether writeBytes
            // returned true or false.
            AppUtils.deleteFileSafely(assetFile);

            if (!success) {
                setErrorMessage("\u5199\u5165 Active.sav \u5931\u8d25");
                return false;
            }

            return success;
        } catch (Exception e) {
            logError("\u4fee\u6539 Active.sav \u5931\u8d25", e);
            return false;
        }
    }

    /**
     * 主动触发绑定 UserService。
     *
     * 若已存在有效连接或正在绑定中则直接返回 true，否则调用 Shizuku API 发起绑定请求。
     */
    public boolean bindUserService() {
        // A pre-v11 Shizuku is refused before any state changes, so binding stays false.
        if (Shizuku.isPreV11()) {
            setErrorMessage("Shizuku \u7248\u672c\u8fc7\u4f4e");
            return false;
        }
        synchronized (lock) {
            // A live service or a bind already in progress both count as success, which lets
            // awaitUserService go straight to waiting.
            if (isBinderAlive(userService)) {
                return true;
            }
            if (binding) {
                return true;
            }
            // binding is set under the lock before the Shizuku call, so a second thread cannot
            // start a duplicate bind; the call itself runs outside the lock.
            binding = true;
        }
        try {
            Shizuku.bindUserService(userServiceArgs, serviceConnection);
            return true;
        } catch (Exception e) {
            synchronized (lock) {
                // Resets the flag and wakes waiters so a failed bind does not block later
                // attempts.
                binding = false;
                lock.notifyAll();
            }
            logError("\u7ed1\u5b9a Shizuku \u5e94\u7528\u670d\u52a1\u5931\u8d25", e);
            return false;
        }
    }

    /**
     * Checks run in this order and return: -5 if the Shizuku package is not installed, -4 for a
     * pre-v11 server, 0 when permission is granted and the binder answers, -2 when permission is
     * missing or the binder does not answer, -1 when the binder has not been received yet, and -3
     * for any other exception.
     */
    public int getShizukuStatus(Context context) {
        // 1. 检查 Shizuku 是否安装
        boolean isShizukuInstalled = false;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo("moe.shizuku.privileged.api", 0);
            isShizukuInstalled = (info != null);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        if (!isShizukuInstalled) {
            return -5; // Shizuku 未安装
        }

        // 2. 检查版本是否过低
        if (Shizuku.isPreV11()) {
            return -4; // 版本过低
        }

        // 3. 检查权限和是否运行
        try {
            // 尝试 ping 一下，确保 binder 是存活的
            boolean binderOk = Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED && Shizuku.pingBinder();
            return binderOk ? 0 : -2; // 权限未授予或 binder 不可用
        } catch (Exception e) {
            // 捕获到 IllegalStateException → 服务未运行
            if (e instanceof IllegalStateException && "binder haven't been received".equals(e.getMessage())) {
                return -1; // Shizuku 服务未运行
            }
            return -3; // 其他异常
        }
    }

    /**
     * 判断给定 IUserService 实例的 Binder 是否依然存活。
     */
    public boolean isBinderAlive(IUserService service) {
        // pingBinder returns false once the remote process has died, so a stale reference counts
        // as not alive.
        return service != null && service.asBinder() != null && service.asBinder().pingBinder();
    }
}
