/*
 * Runs a countdown in a text view, shows the seconds left and calls a finish listener at the end.
 * Set the duration with setCountDownTimes or the XML attribute, then call startCountDown.
 * stopCountDown cancels and drops the timer, so the next start builds a new one.
 */
package com.zallato.partner.pub.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zallato.partner.R;

import java.text.NumberFormat;

@SuppressLint("AppCompatCustomView")
public class TimeCountDownTextView extends TextView {
    private static final long MAX_DURATION = 15 * 86400000;  // 15天之内

    private long countDownTime;
    private CountDownTimer countDownTimer = null;
    private CountDownFinishListener finishListener;
    private String format;
    private long lastSecondsLeft;
    private long pendingTime1, pendingTime2, pendingTime3;

    public TimeCountDownTextView(Context context) {
        super(context);
    }

    public TimeCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public TimeCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @SuppressLint({"CustomViewStyleable", "Recycle"})
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeCountDownView);
        // The attribute is read as a float and truncated to whole milliseconds.
        countDownTime = (long) typedArray.getFloat(0, 0);
        format = typedArray.getString(1);
        if (TextUtils.isEmpty(format)) format = getContext().getString(R.string.count_down_default_format);
    }

    public void setCountDownTimes(long timeMillis, String format) {
        if (!TextUtils.isEmpty(format)) this.format = format;
        countDownTime = timeMillis;
    }

    public void setCountDownTimes(long timeMillis) {
        countDownTime = timeMillis;
    }

    public void startCountDown() {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumIntegerDigits(2);
        nf.setMinimumIntegerDigits(2);

        // The duration is clamped to the range 0 to MAX_DURATION, so 20 days becomes 15 days and
        // -5 becomes 0.
        if (countDownTime < 0) {
            countDownTime = 0;
        } else if (countDownTime > MAX_DURATION) {
            countDownTime = MAX_DURATION;
        }

        // An existing timer is cancelled and restarted with the duration it was built with. A
        // duration set since then takes effect only after stopCountDown has cleared the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        } else {
            countDownTimer = new CountDownTimer(countDownTime, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Only the seconds within the current minute are shown, so 59,400 ms left
                    // shows 59s but 61,000 ms shows 1s.
                    long seconds = (millisUntilFinished / 1000) % 60;
                    lastSecondsLeft = seconds;
                    setText("发送动态码"+lastSecondsLeft+"s");
                }

                @Override
                public void onFinish() {
                    // With no listener set, the finish passes silently and the text keeps the last
                    // tick's value.
                    if (finishListener != null) finishListener.onCountDownFinish();
                }
            };
        }
        countDownTimer.start();
    }

    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setOnCountDownFinishListener(CountDownFinishListener listener) {
        finishListener = listener;
    }

    public interface CountDownFinishListener {
        void onCountDownFinish();
    }
}
