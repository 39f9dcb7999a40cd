/*
 * Shows DatePickerFragment in HostActivity and checks that its dialog opens on today's date. It
 * then picks a date, taps the positive button and expects the activity's onDateSet to have
 * recorded the picked day.
 */
package com.pelremex.saccoapp.Datepicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.pelremex.saccoapp.HostActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatePickerFragmentTest {

    @Test
    public void opensOnTodayAndHandsThePickedDateToTheActivity() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.show(activity.getSupportFragmentManager(), "datePicker");
        // show does not add the fragment at once; idling the main looper runs the pending
        // transaction, so getDialog returns the shown dialog.
        shadowOf(Looper.getMainLooper()).idle();

        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), dialog.getDatePicker().getYear());
        assertEquals(today.get(Calendar.MONTH), dialog.getDatePicker().getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), dialog.getDatePicker().getDayOfMonth());

        // Months are zero-based as in Calendar, so 4 is May, and the same 4 is expected back in
        // dateSet.
        dialog.getDatePicker().updateDate(2024, 4, 17);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again lets the click's callback reach the activity before dateSet is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[]{2024, 4, 17}, activity.dateSet);
    }
}
