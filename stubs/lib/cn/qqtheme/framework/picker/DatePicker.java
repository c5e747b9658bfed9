/*
 * Stand-in for AndroidPicker 1.5.x (not served here): our own small replacement, written from this
 * app's calls. Picks a date between the range's start and end on three wheels (年 月 日); 确定
 * calls the listener with the year (4 digits), month and day (2 digits each).
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Builds three NumberPicker wheels whose values are offsets from startYear, monthFirst and
 * dayFirst, so each current value is the first entry plus the wheel value. Turning the year
 * refills the months and days, and turning the month refills the days. Each refill clamps the
 * earlier choice into the new range, or moves to the first entry when resetWhileWheel is set. On
 * submit the chosen date becomes the new selection and is passed to the listener.
 */
public class DatePicker extends WheelPicker {

    private int startYear = 1970;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear = Calendar.getInstance().get(Calendar.YEAR) + 10;
    private int endMonth = 12;
    private int endDay = 31;
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private int selectedDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    private boolean useWeight = false;
    private boolean resetWhileWheel = true;
    private int labelTextColor = Color.parseColor("#333333");
    private OnYearMonthDayPickListener onDatePickListener;

    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    // the month and the day shown first on their wheels
    private int monthFirst;
    private int dayFirst;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /** True: the three wheels share the width evenly. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** True: turning the year (or month) goes back to the first month (or day); false: keeps it where it can. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    /** Colour of the words 年 月 日. */
    public void setLabelTextColor(int color) {
        labelTextColor = color;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);

        int year = clamp(selectedYear, startYear, endYear);
        String[] years = new String[endYear - startYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(startYear + i);
        }
        yearWheel = makeWheel(years, year - startYear);
        monthWheel = makeWheel(new String[0], 0);
        dayWheel = makeWheel(new String[0], 0);
        addWheel(row, yearWheel, "年");
        addWheel(row, monthWheel, "月");
        addWheel(row, dayWheel, "日");

        // For example, with the range starting 2020-03-15 and 2019-01-01 selected, the year clamps
        // to 2020, so the months run 03 to 12 with March shown, and the days run 15 to 31 with the
        // 15th shown.
        fillMonths(year, selectedMonth);
        fillDays(year, currentMonth(), selectedDay);

        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int y = currentYear();
                fillMonths(y, resetWhileWheel ? 0 : currentMonth());
                fillDays(y, currentMonth(), resetWhileWheel ? 0 : currentDay());
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDays(currentYear(), currentMonth(), resetWhileWheel ? 0 : currentDay());
            }
        });
        return row;
    }

    private void addWheel(LinearLayout row, NumberPicker wheel, String label) {
        LinearLayout.LayoutParams params = useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.addView(wheel, params);
        TextView text = new TextView(activity);
        text.setText(label);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setTextColor(labelTextColor);
        text.setPadding(dp(4), 0, dp(8), 0);
        row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Months of this year within the range; keeps month if it is there, else the nearest. */
    private void fillMonths(int year, int month) {
        int first = year == startYear ? startMonth : 1;
        int last = year == endYear ? endMonth : 12;
        if (last < first) {
            last = first;
        }
        String[] items = new String[last - first + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = twoDigits(first + i);
        }
        monthFirst = first;
        setWheelItems(monthWheel, items, clamp(month, first, last) - first);
    }

    /** Days of this month within the range; keeps day if it is there, else the nearest. */
    private void fillDays(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int first = year == startYear && month == startMonth ? startDay : 1;
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) {
            last = Math.min(last, endDay);
        }
        if (last < first) {
            last = first;
        }
        String[] items = new String[last - first + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = twoDigits(first + i);
        }
        dayFirst = first;
        setWheelItems(dayWheel, items, clamp(day, first, last) - first);
    }

    private int currentYear() {
        return startYear + yearWheel.getValue();
    }

    private int currentMonth() {
        return monthFirst + monthWheel.getValue();
    }

    private int currentDay() {
        return dayFirst + dayWheel.getValue();
    }

    @Override
    protected void onSubmit() {
        selectedYear = currentYear();
        selectedMonth = currentMonth();
        selectedDay = currentDay();
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(String.valueOf(selectedYear), twoDigits(selectedMonth), twoDigits(selectedDay));
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
