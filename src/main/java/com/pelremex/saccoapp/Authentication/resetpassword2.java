/*
 * Second step of a password reset: the screen checks that two password fields are filled and
 * equal, then POSTs the new password to the backend together with the phone number and reset value
 * from the Intent that opened it. The server's JSON reply decides what follows. A success code
 * opens the login screen and closes this one, and a failure code shows the server's message. One
 * Volley queue is created in onCreate, used for every request, and stopped in onDestroy.
 */
package com.pelremex.saccoapp.Authentication;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class resetpassword2 extends AppCompatActivity {

    EditText password,password2;
    Button reset;
    /**
     * Created in onCreate and stopped in onDestroy, so it is valid only between those two calls.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resetpassword2);

        password =(EditText)findViewById(R.id.password);
        password2=(EditText)findViewById(R.id.password2);
        reset =(Button)findViewById(R.id.reset);
        requestQueue = Volley.newRequestQueue(resetpassword2.this);

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Both values are trimmed, so spaces alone count as empty and a password's leading
                // or trailing spaces are never sent.
                final String p1= password.getText().toString().trim();
                final String p2=password2.getText().toString().trim();
                // Each field needs at least 3 characters after trimming. For example "ab" fails
                // here, while "abc" moves on to the equality check.
                if(p1.equals("") || p1.length()<3 || p2.equals("") || p2.length()<3){
                    Snackbar.make(v,"All fields are required",Snackbar.LENGTH_LONG).show();
                }
                else {
                    if(p1.equals(p2)){
                        // Sent as a form POST. The body comes from getParams below, not from the
                        // URL.
                        String reset_url = "https://backend.example/service/"+"resetpassword.php";

                        StringRequest reset_request = new StringRequest(Request.Method.POST, reset_url,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        Log.d("JORDAN RESPONSE", response);
                                        try {

                                            // The reply must be a JSON array whose first object
                                            // holds "code". Any other shape ends in the catch, which
                                            // reports it in a Toast.
                                            JSONArray jsonArray = new JSONArray(response);
                                            JSONObject data = jsonArray.getJSONObject(0);
                                            String code = data.getString("code");

                                            // Only the exact strings "success" and "Fail" are
                                            // acted on. Any other code leaves the screen as it is
                                            // and shows nothing.
                                            if (code.equals("success")) {
                                                Intent intent = new Intent(resetpassword2.this, login.class);
                                                startActivity(intent);
                                                // Finishing removes this screen from the back stack,
                                                // so Back from login does not return to the reset
                                                // form.
                                                finish();
                                            }  else if (code.equals("Fail")) {
                                                Toast.makeText(resetpassword2.this, data.getString("message"), Toast.LENGTH_SHORT).show();
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(resetpassword2.this, "The server's reply could not be read. Try again.", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(resetpassword2.this, "Check your internect connection and try again.", Toast.LENGTH_SHORT).show();
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();

                                // The phone and reset values come from the Intent that started
                                // this activity, so the previous screen must put both extras under
                                // these keys.
                                Intent i = getIntent();
                                String phone=i.getStringExtra("phone");
                                String reset=i.getStringExtra("reset");
                                System.out.print("QWQWQWQWQWQWQWQWQWQW"+phone);

                                params.put("phone_no",phone);
                                params.put("passreset",reset);
                                // p2 is sent because it has already been checked equal to p1.
                                params.put("password",p2);
                                return params;
                            }
                        };
                        // Each accepted click builds its own request on the screen's one queue, so
                        // repeated taps send repeated requests.
                        requestQueue.add(reset_request);
                    }else{
                        // On a mismatch both fields are cleared, so the user retypes both
                        // passwords.
                        password.setText("");
                        password2.setText("");
                        Snackbar.make(v,"Your password are not matching",Snackbar.LENGTH_LONG).show();
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so they do not keep running after the screen is gone.
        // Requests still waiting are not sent.
        requestQueue.stop();
        super.onDestroy();
    }
}
