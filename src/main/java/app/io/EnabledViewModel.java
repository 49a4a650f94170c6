package app.io;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** VIP state of the personal tab; observers redraw the VIP banner when it changes. */
public class EnabledViewModel extends ViewModel {
    public final MutableLiveData<Boolean> enabledLive = new MutableLiveData<>();

    public void setEnabled(boolean enabled) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            enabledLive.setValue(enabled);
        } else {
            enabledLive.postValue(enabled);
        }
    }
}
