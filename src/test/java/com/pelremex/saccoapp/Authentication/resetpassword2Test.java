package com.pelremex.saccoapp.Authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelremex.saccoapp.Await;
import com.pelremex.saccoapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sacco.SaccoServer;

@RunWith(RobolectricTestRunner.class)
public class resetpassword2Test {

    @Before
    public void setUp() throws Exception {
        // start returns the running server when one exists, so calling it before every test starts
        // it only once per JVM.
        SaccoServer.start();
    }

    private resetpassword2 reset(String resetCode, String p1, String p2) {
        // The tests treat RST456 as the valid reset code for this phone number and RST000 as a
        // wrong one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), resetpassword2.class)
                .putExtra("phone", "0722000111").putExtra("reset", resetCode);
        resetpassword2 activity = Robolectric.buildActivity(resetpassword2.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.password)).setText(p1);
        ((EditText) activity.findViewById(R.id.password2)).setText(p2);
        activity.findViewById(R.id.reset).performClick();
        return activity;
    }

    @Test
    public void matchingPasswordsAreAcceptedAndLoginOpens() throws Exception {
        final resetpassword2 activity = reset("RST456", "newpass", "newpass");
        // Finishing is the sign that the request came back as a success, and only after it is the
        // started intent checked.
        Await.until(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(login.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongResetCodeShowsTheRefusal() throws Exception {
        resetpassword2 activity = reset("RST000", "newpass", "newpass");
        // The toast is expected to carry the refusal message as the server words it.
        Await.until(() -> "Wrong reset code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void differentOrShortPasswordsAreRefusedAndSendNothing() throws Exception {
        resetpassword2 activity = reset("RST456", "newpass", "otherpass");
        // Mismatched passwords are expected to clear both fields at once, before any waiting.
        assertEquals("", ((EditText) activity.findViewById(R.id.password)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.password2)).getText().toString());
        // aWhile idles the looper for a full second, so a request that should not have been sent
        // would have time to be answered.
        Await.aWhile();
        assertEquals("Your password are not matching", snackbar(activity));

        activity = reset("RST456", "ab", "ab");
        Await.aWhile();
        assertEquals("All fields are required", snackbar(activity));
        // A toast count of zero means no server answer arrived for either refused attempt.
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(!activity.isFinishing());
    }

    /**
     * The snackbar's text view is looked up in the activity's hierarchy, and a null there means no
     * snackbar was shown.
     */
    private static String snackbar(resetpassword2 activity) {
        TextView text = (TextView) activity.findViewById(R.id.snackbar_text);
        assertNotNull(text);
        return text.getText().toString();
    }
}
