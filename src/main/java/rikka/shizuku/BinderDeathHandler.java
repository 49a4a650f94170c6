package rikka.shizuku;

import android.os.IBinder;

/**
 * A death recipient that calls `died` on a [ShizukuServiceConnection] when kind is 0,
 * and otherwise notifies a [ShizukuRemoteProcess].
 */
public final class BinderDeathHandler 
implements IBinder.DeathRecipient {
    public final int kind;
    public final Object target;

    public BinderDeathHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every kind except 0 takes the remote-process path; a target of the wrong type throws
     * ClassCastException here.
     */
    @Override public final void binderDied() {switch (kind) {
        case 0 -> ((ShizukuServiceConnection) target).died();
        default -> ShizukuRemoteProcess.onRemoteDied((ShizukuRemoteProcess) target);
    }}
}
