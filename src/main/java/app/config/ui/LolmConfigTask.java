/*
 * Applies a chosen frame-rate setting to the game by writing or deleting its Setting file off the
 * UI thread, then reacts on the UI side. doInBackground picks the action from gameInfo.fpsLabel,
 * turns any exception into status -1, reports the outcome as an event, and returns the status
 * boxed. onResult closes the loading dialog, shows a toast for each known status, and on success
 * schedules the game launch. The activity supplies the context, the status sent with the event,
 * and the target for the dialog, event and launch calls.
 */
package app.config.ui;

import android.os.Handler;
import android.view.Gravity;

import app.sdk.util.SdkHelper;
import app.util.GameInfo;
import app.util.AppUtils;
import app.util.IntervalChecker;
import app.util.ToastHelper;
import app.util.TaskExecutor;

import com.bravotra.dequalitypro.activity.ConfigLolmActivity;

/**
 * Background task that writes or clears the Setting file in the game's package folder for the
 * chosen fpsLabel, then hands the status code to the UI.
 */
public final class LolmConfigTask extends TaskExecutor.Task {

    /**
     * Gives the context used for file access and toasts, the status passed to reportEvent, and the
     * activity handed to dismissLoadingDialog and launchPackage.
     */
    public final ConfigLolmActivity configLolmActivity;

    /**
     * Only fpsLabel is read here; the whole object also travels with the reported event.
     */
    public final GameInfo gameInfo;

    public LolmConfigTask(ConfigLolmActivity configLolmActivity, GameInfo gameInfo) {
        this.configLolmActivity = configLolmActivity;
        this.gameInfo = gameInfo;
    }

    @Override
    public final Object doInBackground() {
        // Holds the SdkHelper status code, which onResult maps to a message.
        int result;
        try {
            // The fpsLabel "默认" deletes the Setting file instead of writing one.
            if ("默认".equals(this.gameInfo.fpsLabel)) {
                result = SdkHelper.clearConfigFile(this.configLolmActivity.context, "com.tencent.lolm", "Setting");
            } else {
                // "90FPS" writes the first payload and every other fpsLabel writes the second. Both
                // strings are passed through as they are.
                result = SdkHelper.writeConfigFile(this.configLolmActivity.context, "com.tencent.lolm", "Setting", settingFor(this.gameInfo.fpsLabel));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception becomes -1, the same code as a failed write, so the user sees the
            // generic failure toast.
            result = -1;
        }
        // Only 0 counts as success, so -1, -2 and -3 are all reported as open_fail.
        ConfigLolmActivity.reportEvent(this.configLolmActivity, result == 0 ? "open_success" : "open_fail", this.configLolmActivity.status, this.gameInfo);
        // Boxed so onResult can unbox it after the cast.
        return Integer.valueOf(result);
    }

    /** The game's Setting file for the chosen fps: "90FPS" gets the first payload, any other choice the second. */
    public static String settingFor(String fpsLabel) {
        // The label match is exact and case-sensitive, so "90fps" or a null label selects the
        // second payload; "90FPS".equals(null) is simply false. toString returns the chosen
        // literal's text unchanged.
        return new StringBuilder("90FPS".equals(fpsLabel) ? "H+vs4DOggQi7ygb7biEG29+ee0AT3YUrUUmFwfzaAweezd+i0T2OeYM9la0wt1RM/vyNFDXYA71W99xcn7nFBWr/K1bnzYZ6XSfbg7m/7SrVCHUeW/OX4d+6QBD9+rtaElCIyoWuaGEWDf1Q2WDjYH3cxkm8AGwl/OCuwMt/BsQHOSZtKDF/nL8DX2gt3ZSckQJl9SNEzt4GL9PShRE/bDqguNi8BfDb5fzKDxSDcxYY5FqLI+Ock8QAWKY/c+uSQKGQSu1t451U+d2lOvf5B4z31hHzv2D1fWHWwSjM6D45woxLUayXOPJxXnWUzU3PkO2t3UnPMLpolnE1uN15xNx6bkSvY7++zsjv7w4UFvK2UV5n88hL91I+cKHJuwuEZAf1cPPrrrFhPYCE+wIsmzXXYFoTTXVgKhslFBsVB5rjrgQtsT/efd5UGWTmeVG4gXXnqJId8Yf2kjkDBGFBmvFz+90kgBvYeGpH6ppj4S45YZWJZJqLX40/cYVJnH+F9qBU8b0SrN1nR3/HM+7wm6W/0lwJwNiZ11ZQ9baXm72+nuABwS8Z9yuUeWk9pwwUu6e/lLOXTSvGoeIlQ6YrO17bIe77vfrD7Fj43ISa+zqvgetg499b+L8WeSHK/6Mx3mZqYqYsX5YZArzi7oVc22i4O7FFFNwcSQ7SjWPvXFJhchxOdPTCMxeXY/hr+2Nu53YZDbdQNIEn9QzVB7+Hu9va5eATRjPm/EhC7J2o+OLn6p3K3f0QvW8UolfymlWXtErOvx66POd6YbVa0yvo1dZ956I71nfSeCGoIq4nXbTPieZAG0ovDVnXoi5A6p3kNcJN7ZDGBvMhKGDQ8kcsn7QeMcCIXTH7nFXTLR/ZCdEF63ydFBB2doRiuPE/OXlWqc/pFDdlNMdrfMWbFg2WkT0rwEYYmLZ/L1m+fVv/WkGu6S1cy23dWCQwOYLW/Yhn5IZgcyyL/8KoFsFU7JMPC1xu4HI6bNJmrA60/HY7vVkB/1a7HHo3OGsvxaNLBQe6K/UI8tUDzdsqfuHrwyhR6HsQyxzDNCa6sYJwxUX6Twko5BNkt5MyHcmQQxYTXpeeTHCw4E+wMqUon6DoxIX7w1f36n0x7KHNNj5XtokurzERxY+HSKQw5GlTfDuDKqqQyQV6XQh0P/aJt3rpjRrKE3nDDtyOOTLjQwEnLesJAc8ZHtJYprusfI6juBm6sHqGCf0ko2nRF5BmTaGiQKybYsQtZw4GanLpzNHRuDrnkLb24o1tNNzfrvs/TeRmhn4nXerrcdx+RD7BvwmhLUEnpw45Bnze73rIgYCXDjWmk5siJOk46PFarhSlb7P9wqVpPpgqPH03n/LFKXK13JLLFZofqB4N4rHDjHxaoWFRVCrmSv4tEcx/AGieHdYZzDPfMHN7NnLMmYVG5sdlrpnk5fmUTUC9eXdhzhhrBopLhLe4HAeStX5yq6IUzOWLD0BvOBt1q+zoBXgsa/3zvK6+D71lcOcoPFPiWMHJYy7WjsuAum16tAAUh6qtZ95AxGWBpa0KpxXG7nfs/qz9lsAKzntGhGurROS/qNnq/W/Gsi1JCsKs6Wp3QoyLp3NbCxuLJD2m5bizBe9LJWewqeEMW/a9gSldxJUIyEVxop+GeGIuZUuOKwgYOQQPRok9KO8YVXDrqvI43wCyoepH3bV9OgPMWdxzDkfmkhqFNNMvGLblKzHtaTm9GqYm09E+mHa6pugbyTckoCMpt2ToWZ2lys+UftWkvwVR9xTtAVUVMknHqq8tzsO/FzY6cFMJUgyjuWzSBK/84lGHgitIDCCqTICgtdXlqjUqyaD7XYEAnUv6vxL0pPd6h8UdXxzO2vnu" : "H+vs4DOggQi7ygb7biEG29+ee0AT3YUrUUmFwfzaAweezd+i0T2OeYM9la0wt1RM/vyNFDXYA71W99xcn7nFBWr/K1bnzYZ6XSfbg7m/7SrVCHUeW/OX4d+6QBD9+rtaElCIyoWuaGEWDf1Q2WDjYH3cxkm8AGwl/OCuwMt/BsQHOSZtKDF/nL8DX2gt3ZSckQJl9SNEzt4GL9PShRE/bB+/WX+qPIWgBTUcLb9HBChgMNMHIAvnObvXhAntpej+T6KOl3GVGDZGA6m14Nf0pm74RI1opbaWuGU9/WMG9+vEdV3e7reQwR1AKmzeExTw3gOQgI0sZoGa/oEsLmVtnIKF4wBnkkEUVdnOaIVVcU5cSw6Y5E6O0sN9f+yJHdsC0Ki8+81TTt5r6ol7qNPX8vEJ70qAn6xdHqm02pSwqm7bXx15LLfYlp1tbd5+hHOWb/PtL20Vc7YXUHssWIzRFEgBr1SieqolbhNXnlCCJ2Iz3OstFvgtEgB6HSYMEKBg0Oyi7fjdpymO3Hve6WL/dgEiK4rybIV9oc4ySirx46OUkE/UrE7lh1A2/j2z5WmAtWGcivDnOqPPpDKLRXFj40Ds/iAC175JT4UNsRc/fs6huhEIGzlkxujuVsJ/f2o2Ciu28okSlTKOyRs/gSARTEkt45GO/wnVZfrxDd9NSsLXeF52IG6BDUkG9aV3ABMuF7cj5yZcB90eEkh/uLBdS5y+BBjpq9yq8t2ai6VRp0kY3YeCPLwJv2fK/6Is7BC+gHxV8pVomvZ/sonAT9Ta2ZoP92motacbaWMGK7MGLpw+qAvLh4AKZD9qCwjIBjLQDhhFCRlaPyr2iKx7ZMXo9cLIfcjaCNsx5CbyrYL7L07z19KI6TBzEIkMEwSjWwXMM1KEiXQpbWK6DAZPBAH8pwVJfdRz8kC5BLoVJbbYKtu9oFRbUISu9luFqg1nUX8Qh82BQAMyQyNHqilzbYwgRnMN0uqD/AbTeW6Mou1WOAjwg9rwG2fT28lNqE0GAl9Ud34Ez895ltVHi22NMizvxNth8rZay0CzjnMI+g4BpiztCx09+qgi4s7KZo4LP7l1Wu4by0WxQCdXdxdcU7VeC/45M9YaFcO/Srl/gFv4mrNlP958GJ4lkXDlWch2eUx2wVgNpQkffvcv+dHgH41mZlBAoEc7y734nHTsvjthbaO/oRXO0EdgKZqSksWnKI9fHDL47JxR2rN9jqn8B3SJMorarPSqa8RTqvw2CWVagupPhDlbZk5Naj2DyvllLSLDLZC/fW9dmVUb9Cu7cHDWDYSFhG/HTVZHcpk16+7fvw4ib37kJ1zKrfCCcJFaQQak3aX93iK+l50JTRywysUWbKImCjIOmMZZoyBcMp5P2X9dzOhb/kC+CUICh+s5GkrzOlAKIyr1cEtegYWzHVezeUEtbX9n9CXM6wB+e3LWaoffMh6EegbKrUnxpmxdRHu3clI3F+IAtXtz5NcH9gOwPgdHbUh1H3xkt7nNiBS3224fQyJzhLgD6TkyZeCdm7QQEHbsSoQC+n57LJQ9gyOMtDxCQN8JJIeWmPk8egHY3XIaAQP5UiaYxc6uE6Fnhu5TXoXtkFyGndccqIVAQtaaIcPpdRimQ5+EaBAUDQmCZvYuoFo9tsWDdsPZCYDFYsgNMG9HEeqA6nDtzzgw5kdgogMjchoMmTYOdCgaPkkgPNx8S5DCC5rpSR9x1O7MiquoCQhSBdLGWpYWi80rheP0WQfnmVbIjFJpoWTFOQ3T/7H3DzYaniPox+gXDvhZaB0i9ksSWiXlXklfPsO4X2QK/HfNyVV+1aA4ONRuMTdVan2jn+meBjraWlniUBe1Hs54").toString();
    }

    @Override
    public final void onResult(Object obj) {
        // Expects an Integer, which doInBackground always returns.
        Integer writeStatus = (Integer) obj;
        // Dismissed before the switch, so the dialog closes for every code, including ones with no
        // matching case.
        ConfigLolmActivity.dismissLoadingDialog(this.configLolmActivity);
        // 0: success, -1: write failed, -2: no access to the Data folder, -3: game folder missing
        switch (writeStatus.intValue()) {
            case -3:
                // The missing-folder and no-access cases pass 1 as the first show argument, as
                // success does, while the write failure passes 0.
                new ToastHelper(this.configLolmActivity.context, "找不到游戏包目录，请先启动一次游戏").show(1, Gravity.CENTER);
                return;
            case -2:
                new ToastHelper(this.configLolmActivity.context, "请先授权访问Data目录").show(1, Gravity.CENTER);
                return;
            case -1:
                new ToastHelper(this.configLolmActivity.context, "配置失败").show(0, Gravity.CENTER);
                return;
            case 0:
                new ToastHelper(this.configLolmActivity.context, "修改成功，即将启动游戏...").show(1, Gravity.CENTER);
                // Runs only on the success path, before the launch is scheduled.
                IntervalChecker.getInstance(this.configLolmActivity.context).checkInterval();
                // The no-argument Handler binds to the calling thread's Looper and runs the launch
                // after 1000 ms, so the game opens about a second after the success toast appears.
                new Handler().postDelayed(() -> AppUtils.launchPackage(this.configLolmActivity, "com.tencent.lolm"), 1000);
                return;
            default:
                // Any other code shows nothing; the dialog is already gone.
                return;
        }
    }
}
