/*
 * Builds its dialog lazily on the first show, with five NumberPicker columns and two buttons made
 * in code. Every column change runs readPickers, which copies the columns into selectedTime, and
 * then updatePickers, which clamps selectedTime to the range and resets each column's bounds and
 * value from it. OK runs readPickers once more and hands the formatted selectedTime to the
 * handler. startTime and endTime are fixed at construction; selectedTime is the state both steps
 * share.
 */
package cn.norvibex.snowonline.widgets.datetimepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date-time picker dialog limited to [startDate, endDate]. All times are "yyyy-MM-dd HH:mm"; the
 * handler gets the picked time in that form.
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * The pattern has no seconds, so parsed times have zero seconds and formatted results leave
     * them out.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar startTime = Calendar.getInstance();
    private final Calendar endTime = Calendar.getInstance();
    private final Calendar selectedTime = Calendar.getInstance();
    /**
     * Only applied when ranges are set, so a change takes effect at the next show or value change.
     */
    private boolean isLoop;
    private Dialog dialog;
    private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;

    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        // An unparsable string becomes the current time through parse, so a bad start or end turns
        // into "now".
        startTime.setTime(parse(startDate));
        endTime.setTime(parse(endDate));
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(FORMAT).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * mode 0 shows date and time columns; mode 1 shows the date only (the time part keeps the
     * value of selectedTime).
     */
    public void show(String selectedTime, int mode) {
        // The dialog and its pickers are built once and reused by later calls.
        if (dialog == null) {
            createDialog();
        }
        // The parameter hides the field here, hence this.
        this.selectedTime.setTime(parse(selectedTime));
        // Any mode other than 1 shows the hour and minute columns.
        int timeVisibility = mode == 1 ? View.GONE : View.VISIBLE;
        hourPicker.setVisibility(timeVisibility);
        minutePicker.setVisibility(timeVisibility);
        // Runs before the dialog shows, so the columns carry their ranges and the clamped value
        // when first seen.
        updatePickers();
        dialog.show();
        // Full screen width, with the height fitted to the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void createDialog() {
        LinearLayout pickers = new LinearLayout(context);
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Reading first and then updating lets a change in one column narrow or widen the
                // others; for example, moving off the start year opens all twelve months.
                readPickers();
                updatePickers();
            }
        };
        yearPicker = addPicker(pickers, changeListener);
        monthPicker = addPicker(pickers, changeListener);
        dayPicker = addPicker(pickers, changeListener);
        hourPicker = addPicker(pickers, changeListener);
        minutePicker = addPicker(pickers, changeListener);

        LinearLayout buttons = new LinearLayout(context);
        Button cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button okButton = new Button(context);
        okButton.setText("确定");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The columns already hold the clamped time; reading them again reports exactly
                // what is shown.
                readPickers();
                dialog.dismiss();
                handler.handle(new SimpleDateFormat(FORMAT).format(selectedTime.getTime()));
            }
        });
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pickers);
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
    }

    private NumberPicker addPicker(LinearLayout parent, NumberPicker.OnValueChangeListener listener) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps focus out of the picker's text field, so values change only by scrolling.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.gravity = Gravity.CENTER_VERTICAL;
        parent.addView(picker, params);
        return picker;
    }

    private void readPickers() {
        int year = yearPicker.getValue();
        // The month column shows 1 to 12, while Calendar months start at 0.
        int month = monthPicker.getValue() - 1;
        // Setting day 1 first lets getActualMaximum report the new month's length; day 31 picked
        // with February of a non-leap year becomes 28.
        selectedTime.set(year, month, 1);
        // A day past the end of the newly chosen month falls back to its last day.
        int day = Math.min(dayPicker.getValue(), selectedTime.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Seconds are set to zero, but milliseconds keep whatever the Calendar held before.
        selectedTime.set(year, month, day, hourPicker.getValue(), minutePicker.getValue(), 0);
    }

    // Keeps the selection within range and limits each column to the values still reachable.
    private void updatePickers() {
        // Clamping comes before anything is read back, so every column value below lies within its
        // range.
        if (selectedTime.before(startTime)) {
            selectedTime.setTimeInMillis(startTime.getTimeInMillis());
        }
        if (selectedTime.after(endTime)) {
            selectedTime.setTimeInMillis(endTime.getTimeInMillis());
        }
        int year = selectedTime.get(Calendar.YEAR);
        int month = selectedTime.get(Calendar.MONTH);
        int day = selectedTime.get(Calendar.DAY_OF_MONTH);
        int hour = selectedTime.get(Calendar.HOUR_OF_DAY);
        // Each first or last flag holds only while every coarser column sits on that bound. With a
        // start of 10:30 on the start day, minutes begin at 30 only while the hour is 10.
        boolean firstYear = year == startTime.get(Calendar.YEAR);
        boolean lastYear = year == endTime.get(Calendar.YEAR);
        boolean firstMonth = firstYear && month == startTime.get(Calendar.MONTH);
        boolean lastMonth = lastYear && month == endTime.get(Calendar.MONTH);
        boolean firstDay = firstMonth && day == startTime.get(Calendar.DAY_OF_MONTH);
        boolean lastDay = lastMonth && day == endTime.get(Calendar.DAY_OF_MONTH);
        boolean firstHour = firstDay && hour == startTime.get(Calendar.HOUR_OF_DAY);
        boolean lastHour = lastDay && hour == endTime.get(Calendar.HOUR_OF_DAY);
        setRange(yearPicker, startTime.get(Calendar.YEAR), endTime.get(Calendar.YEAR), year);
        // Months are shifted by one for display, matching readPickers.
        setRange(monthPicker, firstYear ? startTime.get(Calendar.MONTH) + 1 : 1,
                lastYear ? endTime.get(Calendar.MONTH) + 1 : 12, month + 1);
        setRange(dayPicker, firstMonth ? startTime.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? endTime.get(Calendar.DAY_OF_MONTH) : selectedTime.getActualMaximum(Calendar.DAY_OF_MONTH), day);
        setRange(hourPicker, firstDay ? startTime.get(Calendar.HOUR_OF_DAY) : 0,
                lastDay ? endTime.get(Calendar.HOUR_OF_DAY) : 23, hour);
        setRange(minutePicker, firstHour ? startTime.get(Calendar.MINUTE) : 0,
                lastHour ? endTime.get(Calendar.MINUTE) : 59, selectedTime.get(Calendar.MINUTE));
    }

    /**
     * Bounds are set before the value, because NumberPicker clamps a value outside min to max.
     */
    private void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(isLoop);
        picker.setValue(value);
    }
}
