/*
 * Stand-in for DatePicker's DatePickerDialogFragment: a dialog with a date picker; its OK button
 * calls OnDateChooseListener.onDateChoose(year, month, day) with the month counted from 1.
 */
package com.ycuwq.datepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

public class DatePickerDialogFragment extends DialogFragment {

    private OnDateChooseListener onDateChooseListener;

    public interface OnDateChooseListener {
        void onDateChoose(int year, int month, int day);
    }

    public void setOnDateChooseListener(OnDateChooseListener onDateChooseListener) {
        this.onDateChooseListener = onDateChooseListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This is the platform DatePicker, which opens on today's date, unlike the library, whose
        // dialog shows its own wheel-style picker.
        final DatePicker datePicker = new DatePicker(getActivity());
        return new AlertDialog.Builder(getActivity())
                .setView(datePicker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onDateChooseListener != null) {
                            onDateChooseListener.onDateChoose(datePicker.getYear(),
                                    datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
