/*
 * Countdown timer that ignores ticks and, on expiry, has its HomePresenter run auto-registration
 * login; durations are milliseconds as CountDownTimer defines.
 */
package app.home;

import android.os.CountDownTimer;

public class LoginCountdown extends CountDownTimer {
    public final HomePresenter presenter;

    public LoginCountdown(HomePresenter homePresenter, long j, long j2) {
        super(j, j2);
        this.presenter = homePresenter;
    }

    public void onFinish() {
        HomePresenter.callAutoRegister(this.presenter);
    }

    public void onTick(long j) {
    }
}
