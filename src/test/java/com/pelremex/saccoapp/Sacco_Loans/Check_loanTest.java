package com.pelremex.saccoapp.Sacco_Loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.pelremex.saccoapp.Await;
import com.pelremex.saccoapp.R;
import com.pelremex.saccoapp.SessionManager.SQLiteHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sacco.SaccoServer;

@RunWith(RobolectricTestRunner.class)
public class Check_loanTest {

    private Check_loan activity;

    @Before
    public void setUp() throws Exception {
        SaccoServer.start();
        // The member is stored before the screen is built, so whatever the screen reads when it is
        // created finds this member. The tests treat 1234 as this member's PIN.
        new SQLiteHandler(RuntimeEnvironment.getApplication()).addUser("0712345678", "secret1");
        activity = Robolectric.buildActivity(Check_loan.class).setup().get();
    }

    /** Taps a card, enters the PIN in its dialog and taps Check; returns the PIN dialog. */
    private Dialog check(int card, String pin) {
        activity.findViewById(card).performClick();
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((EditText) pinDialog.findViewById(R.id.pins)).setText(pin);
        pinDialog.findViewById(R.id.check).performClick();
        return pinDialog;
    }

    private AlertDialog awaitAnswer(final Dialog pinDialog) throws InterruptedException {
        // The answer is recognised by a new dialog object, compared by reference, and not by a
        // change of text in the old one.
        Await.until(() -> ShadowDialog.getLatestDialog() != pinDialog);
        AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(answer.isShowing());
        return answer;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps Ok on the answer; returns the screen that it opens. */
    private String ok(AlertDialog answer) throws InterruptedException {
        // The answer's Ok is its negative button, not its positive one.
        answer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Await.until(() -> activity.isFinishing());
        // getNextStartedActivity takes the intent off the queue, so each call to ok reads the
        // intent started after its own tap.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void savingsShowsTheBalanceAndOkOpensLoans() throws Exception {
        AlertDialog answer = awaitAnswer(check(R.id.cardviewMysavings, "1234"));
        // The balance is expected to arrive already formatted, with thousands grouping and two
        // decimals, so 12500 shows as 12,500.00.
        assertEquals("Your savings balance is KES 12,500.00", message(answer));
        assertEquals(loans.class.getName(), ok(answer));
    }

    @Test
    public void sharesAndDividendsShowTheirBalanceAndOkReopensTheScreen() throws Exception {
        AlertDialog answer = awaitAnswer(check(R.id.cardviewshares, "1234"));
        assertEquals("Your shares balance is KES 4,000.00", message(answer));
        assertEquals(Check_loan.class.getName(), ok(answer));

        // A new screen is built because ok left the first one finishing.
        activity = Robolectric.buildActivity(Check_loan.class).setup().get();
        answer = awaitAnswer(check(R.id.cardviewDevidends, "1234"));
        assertEquals("Your dividends balance is KES 850.50", message(answer));
        assertEquals(Check_loan.class.getName(), ok(answer));
    }

    @Test
    public void aWrongPinShowsTheRefusal() throws Exception {
        Dialog pinDialog = check(R.id.cardviewMysavings, "9999");
        Await.until(() -> "Wrong transaction PIN".equals(ShadowToast.getTextOfLatestToast()));
        // The PIN dialog is still the latest, so a refusal opens no answer dialog.
        assertSame(pinDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aShortPinIsRefusedAndSendsNothing() throws Exception {
        Dialog pinDialog = check(R.id.cardviewMysavings, "12");
        Await.aWhile();
        // The snackbar is looked up inside the PIN dialog, so it is expected on that dialog's own
        // view.
        TextView snackbar = (TextView) pinDialog.findViewById(R.id.snackbar_text);
        assertNotNull(snackbar);
        assertEquals("Enter required credential", snackbar.getText().toString());
        assertSame(pinDialog, ShadowDialog.getLatestDialog());

        pinDialog = check(R.id.cardviewshares, "12");
        // The shares card refuses a short PIN with a toast that is read without waiting, so the
        // toast has to appear at once. The savings card uses a snackbar for the same check.
        assertEquals("Enter required credential", ShadowToast.getTextOfLatestToast());
        Await.aWhile();
        // Exactly one toast was shown: the refusal itself, with no server answer after it.
        assertEquals(1, ShadowToast.shownToastCount());
        assertSame(pinDialog, ShadowDialog.getLatestDialog());
    }
}
