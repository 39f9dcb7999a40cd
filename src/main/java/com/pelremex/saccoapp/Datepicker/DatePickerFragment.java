/*
 * Opens a date picker preset to today's date and hands the chosen date to the hosting activity,
 * which must implement DatePickerDialog.OnDateSetListener or the cast throws ClassCastException.
 */
package com.pelremex.saccoapp.Datepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {

    @NonNull
    @Override
    /* getting current date */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int years = c.get(Calendar.YEAR);
        // Zero-based, as DatePickerDialog expects, so no adjustment is needed.
        int months = c.get(Calendar.MONTH);
        int days = c.get(Calendar.DAY_OF_MONTH);

        /* The hosting activity receives the picked date */
        return new DatePickerDialog(getActivity(), (DatePickerDialog.OnDateSetListener) getActivity(), years, months, days );

    }
}
