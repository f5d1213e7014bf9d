package unnamed;

import android.widget.TextView;

import com.quavafen.template.StringCipher;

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
        long startTime = System.currentTimeMillis();
        TextView textView = mCountdownTvRef == null ? null : mCountdownTvRef.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692087906455L) {
            System.out.println(elapsed + StringCipher.decryptString(""));
        }
        return textView;
    }
}
