/*
 * Runs a one-minute countdown on a text view. While counting, the view is disabled and shows the
 * seconds left; when done it is re-enabled and its label reset. The timer is built once in the
 * constructor, and star starts it.
 */
package qth.hh.com.carmanager.wedgit;

import android.os.CountDownTimer;
import android.widget.TextView;

public class Timer {
    private TextView sendYzm;
    private CountDownTimer countDownTimer;

    public Timer(TextView sendYzm) {
        this.sendYzm = sendYzm;
        createTime();
    }

    private void createTime() {
        // 60200 ms rather than 60000, so the first tick, with a little over 60 s left, shows 60s,
        // since 60200 / 1000 = 60 after integer division.
        countDownTimer = new CountDownTimer(60200, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendYzm.setEnabled(false);
                sendYzm.setClickable(false);
                sendYzm.setPressed(true);
                sendYzm.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                sendYzm.setEnabled(true);
                sendYzm.setClickable(true);
                sendYzm.setPressed(false);
                sendYzm.setText("获取验证码");
            }
        };
    }

    public void star() {
        if (countDownTimer != null) countDownTimer.start();
    }

}
