/*
 * Shows an AlertDialog holding a DatePicker and a 24-hour TimePicker, both limited to the start
 * and end times parsed in the constructor. The constructor builds the dialog once. show() clamps
 * the initial time into that range, loads it into the pickers and remembers its hour and minute.
 * The positive button reads the pickers back through getSelectedTime(), clamps again and passes a
 * "yyyy-MM-dd HH:mm" string to the ResultHandler. showSpecificTime() decides whether the picked or
 * the remembered hour and minute go into that result, and the constructor must have run before any
 * of these calls.
 */
package com.fenlemex.agenttraining.utils.time;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择弹窗：日期(可带时分)限制在开始时间和结束时间之间。
 * 点"确定"回调 "yyyy-MM-dd HH:mm"，点"清空"回调 "清空"，点"取消"不回调。
 */
public class CustomDatePicker {

    /**
     * 定义结果回调接口
     */
    public interface ResultHandler {
        /**
         * Called from the dialog's button listeners with either the formatted selected time or the
         * clear marker.
         */
        void handle(String time);
    }

    /**
     * Used both to parse full inputs and to format every result, so results always carry minute
     * precision.
     */
    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    /**
     * Its length, 10 characters, is the cut-off in parse(): any longer input is read with the
     * date-and-time pattern.
     */
    private static final String FORMAT_DATE = "yyyy-MM-dd";

    private ResultHandler handler;
    private Calendar startCalendar, endCalendar;
    private AlertDialog datePickerDialog;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private boolean isLoop = true;
    // 只选日期时，回调里的时分用show()传进来的时分
    private int selectedHour, selectedMinute;

    /**
     * @param startDate 可选的最早时间 "yyyy-MM-dd HH:mm"
     * @param endDate   可选的最晚时间 "yyyy-MM-dd HH:mm"
     * @param title     弹窗标题
     */
    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate, String title) {
        this.handler = resultHandler;
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        // Both bounds go through parse(), so an unparseable bound becomes the current time instead
        // of throwing.
        startCalendar.setTime(parse(startDate));
        endCalendar.setTime(parse(endDate));

        datePicker = new DatePicker(context);
        // These limits only restrict whole days; an hour or minute outside the range on the first
        // or last day is corrected by the clamping in getSelectedTime().
        datePicker.setMinDate(startCalendar.getTimeInMillis());
        datePicker.setMaxDate(endCalendar.getTimeInMillis());
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        // The ScrollView keeps both stacked pickers reachable when the dialog is shorter than
        // their combined height.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);

        datePickerDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(scrollView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The pickers are read at click time, so the result reflects every change
                        // made after show().
                        handler.handle(getSelectedTime());
                    }
                })
                .setNeutralButton("清空", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.handle("清空");
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    /**
     * 是否显示时分的选择(默认显示)
     */
    public void showSpecificTime(boolean show) {
        timePicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 滚动是否循环。系统的DatePicker/TimePicker自己决定滚轮是否循环，这里只记下设置。
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * 弹出选择框
     *
     * @param time 初始选中的时间 "yyyy-MM-dd" 或 "yyyy-MM-dd HH:mm"，超出范围时取最近的边界
     */
    public void show(String time) {
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(parse(time));
        // Clamping before updateDate keeps the values inside the DatePicker's min and max; an
        // input a day before the start opens on the start day, showing the start's hour and
        // minute.
        if (selectedCalendar.before(startCalendar)) {
            selectedCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
        } else if (selectedCalendar.after(endCalendar)) {
            selectedCalendar.setTimeInMillis(endCalendar.getTimeInMillis());
        }
        datePicker.updateDate(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH),
                selectedCalendar.get(Calendar.DAY_OF_MONTH));
        // Remembered so that a date-only pick, with the time picker hidden, still returns this
        // hour and minute.
        selectedHour = selectedCalendar.get(Calendar.HOUR_OF_DAY);
        selectedMinute = selectedCalendar.get(Calendar.MINUTE);
        timePicker.setCurrentHour(selectedHour);
        timePicker.setCurrentMinute(selectedMinute);
        datePickerDialog.show();
    }

    /**
     * 选中的时间，超出范围时取最近的边界
     */
    private String getSelectedTime() {
        Calendar selectedCalendar = Calendar.getInstance();
        // The time picker's visibility, set only through showSpecificTime(), is the switch between
        // picked and remembered hour and minute.
        boolean specificTime = timePicker.getVisibility() == View.VISIBLE;
        selectedCalendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                specificTime ? timePicker.getCurrentHour() : selectedHour,
                specificTime ? timePicker.getCurrentMinute() : selectedMinute, 0);
        // The bounds are parsed at whole minutes, so zeroing milliseconds makes comparisons depend
        // only on the chosen minute.
        selectedCalendar.set(Calendar.MILLISECOND, 0);
        // Needed because the DatePicker limits days only: choosing the start day with an hour
        // earlier than the start's hour returns the start time itself.
        if (selectedCalendar.before(startCalendar)) {
            selectedCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
        } else if (selectedCalendar.after(endCalendar)) {
            selectedCalendar.setTimeInMillis(endCalendar.getTimeInMillis());
        }
        return new SimpleDateFormat(FORMAT_DATE_TIME, Locale.CHINA).format(selectedCalendar.getTime());
    }

    /**
     * 解析 "yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd"，解析不了时用当前时间
     */
    private Date parse(String time) {
        // The pattern is chosen by length alone: a 16-character date-and-time string uses the
        // longer pattern, a 10-character date uses the shorter one.
        String format = time.length() > FORMAT_DATE.length() ? FORMAT_DATE_TIME : FORMAT_DATE;
        try {
            // DateFormat.parse(String) may stop before the end of the text, so trailing characters
            // after a valid prefix do not cause a failure.
            return new SimpleDateFormat(format, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            // The current time returned here is then handled like any other value, clamping to the
            // bounds included.
            Log.e("时间格式不对", "" + time, e);
            return new Date();
        }
    }
}
