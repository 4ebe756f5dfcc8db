// Stand-in for ztextviewlib's scroll-text adapter under the code's short name: shows its items one after
// another in an AutoVerticalScrollTextView, advancing on a Handler every interval, and reports a tap on
// the item shown.
package cc.ibooker.ztextviewlib;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    /** Tap on the item shown: its position and text. */
    public interface b_2 {
        void a(int position, CharSequence text);
    }

    private final AutoVerticalScrollTextView view;
    private final List<CharSequence> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 3000L;
    private int index;
    private b_2 listener;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (items.isEmpty()) {
                return;
            }
            index = (index + 1) % items.size();
            view.setText(items.get(index));
            handler.postDelayed(this, interval);
        }
    };

    public a_2(AutoVerticalScrollTextView view, List<CharSequence> items) {
        this.view = view;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /** Interval between items, in milliseconds. */
    public void a(long interval) {
        this.interval = interval;
    }

    /** Text colour. */
    public void a(int color) {
        view.setTextColorAll(color);
    }

    /** Text size, in sp. */
    public void a(float size) {
        view.setTextSizeAll(size);
    }

    /** Tap listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Shows the first item and starts advancing. */
    public void a() {
        if (view.driver != null && view.driver != this) {
            view.driver.handler.removeCallbacks(view.driver.advance);
        }
        view.driver = this;
        handler.removeCallbacks(advance);
        index = 0;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !items.isEmpty()) {
                    listener.a(index, items.get(index));
                }
            }
        });
        if (items.isEmpty()) {
            view.setCurrentText("");
            return;
        }
        view.setCurrentText(items.get(0));
        if (items.size() > 1) {
            handler.postDelayed(advance, interval);
        }
    }
}
