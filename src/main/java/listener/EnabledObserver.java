package listener;

import androidx.lifecycle.Observer;

import com.bravotra.dequalitypro.fragment.FragmentPersonal;

/** Redraws the personal tab's VIP banner when the VIP state changes (kind 0). */
public final class EnabledObserver implements Observer<Boolean> {
    public final FragmentPersonal fragment;
    public final int kind;

    public EnabledObserver(FragmentPersonal fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean enabled) {
        // The view may already be gone when a posted value arrives.
        if (fragment.binding != null) {
            fragment.updateVipUi(enabled);
        }
    }
}
