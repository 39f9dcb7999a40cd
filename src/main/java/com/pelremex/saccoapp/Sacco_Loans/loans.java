package com.pelremex.saccoapp.Sacco_Loans;

import android.support.v7.app.AppCompatActivity;

/**
 * The loans screen, which Check_loan opens after a savings check.
 */
public class loans extends AppCompatActivity {
}
