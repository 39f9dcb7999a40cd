/*
 * Lets a member check one of three balances (savings, shares or dividends) by entering a
 * transaction PIN. Each card opens a dialog inflated from the same layout. Its Check button
 * validates the PIN length, then posts a form request to one server script on the activity's
 * single Volley queue, with the "finc_name" field naming the balance. The phone number sent with
 * it is read from the local SQLite user store when Volley builds the body. The first element of
 * the JSON reply either shows a Toast, when "code" is "Fail", or shows a non-cancellable dialog
 * whose Ok button leaves this screen.
 */
package com.pelremex.saccoapp.Sacco_Loans;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pelremex.saccoapp.R;
import com.pelremex.saccoapp.SessionManager.SQLiteHandler;
import com.pelremex.saccoapp.SessionManager.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Check_loan extends AppCompatActivity {

    /**
     * Tapping one of these cards opens the PIN dialog for savings, shares or dividends.
     */
    CardView cardviewMysavings, cardviewshares, cardviewDevidends;
    /**
     * Replaced with a new handler inside each getParams before the phone number is read.
     */
    private SQLiteHandler db;
    /**
     * Assigned here and in each getParams, but not read anywhere in this class.
     */
    private SessionManager session;
    /**
     * Shared by all three card handlers; each tap overwrites it with a new builder before showing
     * a dialog.
     */
    AlertDialog.Builder mBuilder;
    /**
     * Created once in onCreate and stopped in onDestroy; every balance request is added here.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, or they find no views and return null.
        setContentView(R.layout.check_balance);
        cardviewMysavings = (CardView)findViewById(R.id.cardviewMysavings);
        cardviewshares = (CardView)findViewById(R.id.cardviewshares);
        cardviewDevidends = (CardView)findViewById(R.id.cardviewDevidends);

        // Each getParams below reassigns this field, so requests read from the handler created
        // there rather than this one.
        db = new SQLiteHandler(getApplicationContext());
        session = new SessionManager(getApplicationContext());
        // One queue serves the three checks until this screen is destroyed.
        requestQueue = Volley.newRequestQueue(Check_loan.this);

        // Each tap builds a new dialog, so the PIN field always starts empty.
        cardviewMysavings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBuilder = new AlertDialog.Builder(Check_loan.this);
                // Inflated with a null parent; the dialog supplies the container through setView
                // below.
                final View mView = getLayoutInflater().inflate(R.layout.check_bance_acc, null);

                // Declared final because the Check listener reads it after this method returns.
                final EditText pins = (EditText)mView.findViewById(R.id.pins);
                Button check = (Button)mView.findViewById(R.id.check);
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Captured once per tap; getParams sends this value even if the field is
                        // edited before the request goes out.
                        final String inspins = pins.getText().toString();

                        // In effect only input of three or more characters passes: "12" has length
                        // 2 and shows the Snackbar, while "1234" has length 4 and is sent.
                        if (inspins.length() < 2 || inspins.equals("") || inspins .length() < 3) {
                            Snackbar.make(view, "Enter required credential", Snackbar.LENGTH_LONG)
                                    .show();
                        } else {
                            // A POST whose form body comes from getParams below; the same script
                            // serves all three balances.
                            StringRequest strReg = new StringRequest(Request.Method.POST,
                                    "https://members-api.example/app/" + "check_savings_shares_n_devidends.php", new Response.Listener<String>() {

                                @Override
                                public void onResponse(String response) {
                                    Log.d("BALANCE RESPONSE", response);
                                    try {
                                        // The body must be a JSON array whose first element has
                                        // "code" and "message". A non-array body, an empty array
                                        // or a missing key throws JSONException, which is logged
                                        // and reported in a Toast.
                                        JSONArray jsonArray = new JSONArray(response);
                                        JSONObject data = jsonArray.getJSONObject(0);

                                        // The comparison is exact and case-sensitive: "Fail" shows
                                        // a Toast, while any other value, such as "fail" or
                                        // "Success", opens the message dialog.
                                        String code = data.getString("code");
                                        if (code.equals("Fail")) {
                                            Toast.makeText(Check_loan.this, data.getString("message"), Toast.LENGTH_SHORT).show();

                                        } else {

                                            // On success the server's message text is shown as is;
                                            // this code does not parse any balance figures.
                                            AlertDialog.Builder build = new AlertDialog.Builder(Check_loan.this);
                                            build.setMessage(data.getString("message"));
                                            // Because setCancelable(false) is chained on, Back and
                                            // outside taps do not close the dialog, and Ok is the
                                            // only way out.
                                            build.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The savings result leads to the loans screen, and
                                                    // finish removes this screen from the back stack.
                                                    Intent intent = new Intent(Check_loan.this, loans.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }).setCancelable(false);
                                            AlertDialog alert = build.create();
                                            alert.show();

                                        }
                                    }
                                    catch (JSONException e) {
                                        // The stack trace goes to the log, while the user sees a
                                        // generic retry message.
                                        e.printStackTrace();
                                        Toast.makeText(Check_loan.this, "The server's reply could not be read. Try again.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, new Response.ErrorListener()

                            {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                    // Every Volley failure, whether a timeout, no connection or an
                                    // HTTP error status, gets this same message.
                                    Toast.makeText(Check_loan.this, "Check your internect connection and try again.", Toast.LENGTH_SHORT).show();
                                }
                            }) {

                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    // Volley calls this when it builds the request body, not when
                                    // the request is created, so these values are read at send
                                    // time.
                                    Map<String, String>params = new HashMap<String, String>();
                                    // Recreates both helpers on each send, so the user details
                                    // come from a newly opened handler.
                                    db = new SQLiteHandler(getApplicationContext());
                                    session = new SessionManager(getApplicationContext());

                                    // User details come from the local SQLite store; the key "phone"
                                    // must match what SQLiteHandler writes, or get returns null.
                                    HashMap<String, String> user = db.getUserDetails();
                                    // If the stored details have no "phone" entry, this is null
                                    // and a null value is put under "phone_no".
                                    String phoneno = user.get("phone");

                                    // These three keys form the whole request body; the server
                                    // script receives them as form fields.
                                    params.put("phone_no", phoneno);
                                    // This literal is the only difference from the shares and
                                    // dividends requests.
                                    params.put("finc_name", "savings");
                                    // The PIN is sent exactly as typed, with no trimming or
                                    // hashing.
                                    params.put("transact_pin", inspins);
                                    return params;
                                }
                            };
                            // The request goes on this screen's queue and this handler returns at
                            // once.
                            requestQueue.add(strReg);
                        }

                    }
                });

                // The Check button does not close this dialog, so it stays open during the
                // request, and each further tap sends another request.
                mBuilder.setView(mView);
                AlertDialog dialog = mBuilder.create();
                dialog.show();
            }
        });

        // Same flow as savings, except that a short PIN is reported in a Toast, finc_name is
        // "shares", and Ok restarts this screen.
        cardviewshares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBuilder = new AlertDialog.Builder(Check_loan.this);
                final View mView = getLayoutInflater().inflate(R.layout.check_bance_acc, null);

                final EditText pins = (EditText)mView.findViewById(R.id.pins);
                Button check = (Button)mView.findViewById(R.id.check);
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read once per tap and sent as typed, just as in the savings dialog.
                        final String inspins = pins.getText().toString();

                        // As with savings, fewer than three characters is rejected: "ab" is
                        // refused and "abc" is sent.
                        if (inspins.length() < 2 || inspins.equals("") || inspins .length() < 3) {
                            // A Toast is used here where the savings dialog uses a Snackbar on the
                            // tapped button.
                            Toast.makeText(Check_loan.this, "Enter required credential", Toast.LENGTH_SHORT).show();
                        } else {
                            StringRequest strReg = new StringRequest(Request.Method.POST,
                                    "https://members-api.example/app/" + "check_savings_shares_n_devidends.php", new Response.Listener<String>() {

                                @Override
                                public void onResponse(String response) {
                                    Log.d("BALANCE RESPONSE", response);
                                    try {
                                        JSONArray jsonArray = new JSONArray(response);
                                        JSONObject data = jsonArray.getJSONObject(0);

                                        String code = data.getString("code");
                                        // Only the exact value "Fail" takes this branch; every
                                        // other code shows the message dialog.
                                        if (code.equals("Fail")) {
                                            Toast.makeText(Check_loan.this, data.getString("message"), Toast.LENGTH_SHORT).show();

                                        } else {

                                            AlertDialog.Builder build = new AlertDialog.Builder(Check_loan.this);
                                            build.setMessage(data.getString("message"));
                                            build.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Starts a new instance of this activity and
                                                    // finishes the current one, so Ok returns the user
                                                    // to a fresh card screen.
                                                    Intent intent = new Intent(Check_loan.this, Check_loan.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }).setCancelable(false);
                                            AlertDialog alert = build.create();
                                            alert.show();

                                        }
                                    }
                                    catch (JSONException e) {
                                        e.printStackTrace();
                                        // Raised when the body is not a JSON array, the array is
                                        // empty, or "code" or "message" is missing.
                                        Toast.makeText(Check_loan.this, "The server's reply could not be read. Try again.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, new Response.ErrorListener()

                            {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                    // Any network or HTTP failure shows this message; the dialog
                                    // stays open so the user can tap Check again.
                                    Toast.makeText(Check_loan.this, "Check your internect connection and try again.", Toast.LENGTH_SHORT).show();
                                }
                            }) {

                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String>params = new HashMap<String, String>();
                                    // Reassigns the activity's db and session fields from this
                                    // background callback as well.
                                    db = new SQLiteHandler(getApplicationContext());
                                    session = new SessionManager(getApplicationContext());

                                    HashMap<String, String> user = db.getUserDetails();
                                    // Null when the stored details have no "phone" entry.
                                    String phoneno = user.get("phone");

                                    params.put("phone_no", phoneno);
                                    // Selects the shares balance; the phone and PIN fields are
                                    // built the same way as for savings.
                                    params.put("finc_name", "shares");
                                    params.put("transact_pin", inspins);
                                    return params;
                                }
                            };
                            // Queued on the shared queue; the reply arrives later through the
                            // listeners above.
                            requestQueue.add(strReg);
                        }

                    }
                });

                mBuilder.setView(mView);
                AlertDialog dialog = mBuilder.create();
                // Each card tap creates and shows a new dialog; earlier dialogs are not closed
                // here.
                dialog.show();
            }
        });

        // Same flow as shares, with finc_name set to "devidends" and Ok again restarting this
        // screen.
        cardviewDevidends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBuilder = new AlertDialog.Builder(Check_loan.this);
                final View mView = getLayoutInflater().inflate(R.layout.check_bance_acc, null);

                final EditText pins = (EditText)mView.findViewById(R.id.pins);
                Button check = (Button)mView.findViewById(R.id.check);
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String inspins = pins.getText().toString();

                        // Same length rule as the other two dialogs: fewer than three characters
                        // shows a Toast, and no request is made.
                        if (inspins.length() < 2 || inspins.equals("") || inspins .length() < 3) {
                            Toast.makeText(Check_loan.this, "Enter required credential", Toast.LENGTH_SHORT).show();
                        } else {
                            StringRequest strReg = new StringRequest(Request.Method.POST,
                                    "https://members-api.example/app/" + "check_savings_shares_n_devidends.php", new Response.Listener<String>() {

                                @Override
                                public void onResponse(String response) {
                                    Log.d("BALANCE RESPONSE", response);
                                    try {
                                        // A reply that is a JSON object rather than an array fails
                                        // here and goes to the catch below.
                                        JSONArray jsonArray = new JSONArray(response);
                                        JSONObject data = jsonArray.getJSONObject(0);

                                        String code = data.getString("code");
                                        // An exact "Fail" shows the server's message in a short
                                        // Toast and leaves the PIN dialog open.
                                        if (code.equals("Fail")) {
                                            Toast.makeText(Check_loan.this, data.getString("message"), Toast.LENGTH_SHORT).show();

                                        } else {

                                            AlertDialog.Builder build = new AlertDialog.Builder(Check_loan.this);
                                            build.setMessage(data.getString("message"));
                                            build.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Restarts this activity, as the shares result does,
                                                    // rather than going to the loans screen.
                                                    Intent intent = new Intent(Check_loan.this, Check_loan.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }).setCancelable(false);
                                            AlertDialog alert = build.create();
                                            alert.show();

                                        }
                                    }
                                    catch (JSONException e) {
                                        e.printStackTrace();
                                        // Same handling as the other dialogs: the stack trace is
                                        // logged and a retry message is shown.
                                        Toast.makeText(Check_loan.this, "The server's reply could not be read. Try again.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, new Response.ErrorListener()

                            {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                    // No retry is scheduled here; the user must tap Check again.
                                    Toast.makeText(Check_loan.this, "Check your internect connection and try again.", Toast.LENGTH_SHORT).show();
                                }
                            }) {

                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String>params = new HashMap<String, String>();
                                    // Like the other two getParams, this replaces the activity's
                                    // fields on every send.
                                    db = new SQLiteHandler(getApplicationContext());
                                    session = new SessionManager(getApplicationContext());

                                    HashMap<String, String> user = db.getUserDetails();
                                    String phoneno = user.get("phone");

                                    params.put("phone_no", phoneno);
                                    // Sent exactly as written in this literal under the
                                    // "finc_name" key.
                                    params.put("finc_name", "devidends");
                                    params.put("transact_pin", inspins);
                                    return params;
                                }
                            };
                            // Added to the queue that onDestroy stops, so it shares that lifetime.
                            requestQueue.add(strReg);
                        }

                    }
                });

                mBuilder.setView(mView);
                AlertDialog dialog = mBuilder.create();
                dialog.show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers before the activity is torn down, so requests still
        // waiting on it are no longer dispatched.
        requestQueue.stop();
        super.onDestroy();
    }
}
