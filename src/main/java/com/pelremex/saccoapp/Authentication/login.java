package com.pelremex.saccoapp.Authentication;

import android.support.v7.app.AppCompatActivity;

/**
 * The sign-in screen, which resetpassword2 opens after a reset.
 */
public class login extends AppCompatActivity {
}
