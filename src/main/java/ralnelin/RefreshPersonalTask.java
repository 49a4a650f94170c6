package ralnelin;

import com.bravotra.dequalitypro.fragment.FragmentPersonal;

public final class RefreshPersonalTask implements Runnable {
    public static final RefreshPersonalTask INSTANCE = new RefreshPersonalTask();

    /**
     * 刷新个人页面
     */
    @Override
    public final void run() {
        FragmentPersonal.viewModel.refresh(false);
    }
}
