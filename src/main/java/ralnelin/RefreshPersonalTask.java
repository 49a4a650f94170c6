package ralnelin;

import com.bravotra.dequalitypro.fragment.FragmentPersonal;

public final class RefreshPersonalTask implements Runnable {
    public static final RefreshPersonalTask INSTANCE = new RefreshPersonalTask();

    /**
     * 刷新个人页面
     */
    @Override
    public final void run() {
        // The personal tab may never have been created (screen opened from elsewhere).
        if (FragmentPersonal.viewModel != null) FragmentPersonal.viewModel.setEnabled(false);
    }
}
