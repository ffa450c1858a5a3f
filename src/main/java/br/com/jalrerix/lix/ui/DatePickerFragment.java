package br.com.jalrerix.lix.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

/**
 * Date dialog opened on the "year", "month" (zero-based) and "day" arguments; the picked date
 * goes to the callback set with setCallBack.
 */
public class DatePickerFragment extends DialogFragment {

    private DatePickerDialog.OnDateSetListener ondateSet;

    public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
        ondateSet = ondate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments fall back to today.
        Calendar c = Calendar.getInstance();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int year = args.getInt("year", c.get(Calendar.YEAR));
        int month = args.getInt("month", c.get(Calendar.MONTH));
        int day = args.getInt("day", c.get(Calendar.DAY_OF_MONTH));
        return new DatePickerDialog(getActivity(), ondateSet, year, month, day);
    }
}
