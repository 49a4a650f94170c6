package jalreTo;

import com.bravotra.dequalitypro.fragment.FragmentPersonal;

/** Resumes the invoice page of the personal tab once the login it asked for has finished. */
public final class LoginCallback implements miteDor.Callback {
    public final FragmentPersonal host;

    public LoginCallback(FragmentPersonal host) {
        this.host = host;
    }

    @Override
    public void onDone() {
        host.loginAndOpenWeb();
    }
}
