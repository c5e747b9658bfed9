/*
 * Stand-in for AndroidPicker 1.5.x (not served here): our own small replacement, written from this
 * app's calls. Picks one of a list of words on a wheel; 确定 calls the listener with its index and
 * the word.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker extends WheelPicker {

    private final List<String> items;
    private int selectedIndex;
    private NumberPicker wheel;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = items == null ? new ArrayList<String>() : items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        if (wheel != null) {
            wheel.setValue(Math.max(0, Math.min(index, items.size() - 1)));
        }
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        wheel = makeWheel(items.toArray(new String[0]), selectedIndex);
        FrameLayout box = new FrameLayout(activity);
        box.addView(wheel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return box;
    }

    @Override
    protected void onSubmit() {
        if (items.isEmpty()) {
            return;
        }
        selectedIndex = wheel.getValue();
        if (onOptionPickListener != null) {
            onOptionPickListener.onOptionPicked(selectedIndex, items.get(selectedIndex));
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
