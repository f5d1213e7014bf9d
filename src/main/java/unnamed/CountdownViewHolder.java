/*
 * Abstract base for Countdown implementations that hold the countdown TextView through a weak
 * reference, so keeping the holder does not keep the view alive.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 持有倒计时 {@link TextView} (使用弱引用持有，防止内存泄漏)；
 */
public abstract class CountdownViewHolder implements Countdown {

    private WeakReference<TextView> mCountdownTvRef;

    public CountdownViewHolder(TextView countdownTv) {
        if (countdownTv != null) {
            mCountdownTvRef = new WeakReference<>(countdownTv);
        }
    }

    protected TextView getTextView() {
        // Returns null when the constructor got null or the view has since been garbage-collected,
        // so callers must check before use.
        return mCountdownTvRef == null ? null : mCountdownTvRef.get();
    }
}
