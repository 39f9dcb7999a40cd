package com.pelremex.saccoapp;

import android.app.DatePickerDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.DatePicker;

/** The tests' own screen, standing for the screens that hand the adapters and the date picker in. */
public class HostActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    public int[] dateSet;

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        dateSet = new int[]{year, month, dayOfMonth};
    }
}
