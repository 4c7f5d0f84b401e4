/*
 * Collects a name and e-mail, checks them on the main thread, then posts them as JSON to the rooms
 * server's createRoom endpoint through Volley with a Basic authorization header. A modal spinner
 * covers the form from the send until an answer or an error arrives. On a "0200" status, the room
 * id and URL from the reply go to ViewRoomActivity with the typed name and e-mail, and this screen
 * finishes. Any other status shows a toast and leaves the form as it was. The Up arrow and the
 * Back key both return to SplashActivity.
 */
package com.soldetia.live;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that creates a meeting on the server for a name and e-mail, then opens ViewRoomActivity
 * with the new room.
 */
public class CreateRoomActivity extends AppCompatActivity {

    /**
     * Captured from the fields at click time and read again by the response callback, so the
     * extras sent to ViewRoomActivity are the values that were posted, not whatever the fields
     * hold later.
     */
    public String userName, userEmail;
    public Button createButton;

    public EditText nameField, emailField;
    /**
     * Created once in onCreate and reused for every send; showProgressDialog reconfigures it each
     * time and the response and error callbacks hide it.
     */
    public ProgressDialog progressDialog;
    public AdView adView;

    /**
     * Makes the dialog a non-cancelable indeterminate spinner, so Back or a tap outside can't
     * dismiss it while a request is pending; the message is parsed as HTML, so font markup shows
     * as styled text.
     */
    public void showProgressDialog(ProgressDialog pb, String msg) {
        pb.setMessage(Html.fromHtml(msg));
        pb.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pb.setIndeterminate(true);
        pb.setProgress(0);
        pb.setCancelable(false);
        pb.show();
    }

    public boolean isValidEmail(String email)
    {
        String regex = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        // matches() requires the whole string to fit the pattern, not just a part of it.
        return m.matches();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_room_activity);

        // The initialization callback is empty, so nothing waits for ads before the form can be
        // used.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Every ad callback here is empty, so whether an ad loads, fails or is clicked has no
        // effect on the form.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });

        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        // Shows the Up arrow; its click goes to the navigation listener below, which opens the
        // splash rather than a parent activity.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Create Meeting");

        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the splash explicitly and finishes, the same steps onKeyDown takes for
                // Back.
                Intent intent2 = new Intent(CreateRoomActivity.this, SplashActivity.class);
                startActivity(intent2);
                finish();
            }
        });

        nameField = findViewById(R.id.name);
        emailField = findViewById(R.id.email);
        createButton = findViewById(R.id.create_room);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both values are trimmed, so a field holding only spaces counts as empty.
                userName = nameField.getText().toString().trim();
                userEmail = emailField.getText().toString().trim();

                // Every check runs, so all empty fields are flagged together.
                boolean validation = true;

                // The format is checked only when the field is non-empty, so an empty field gets
                // the empty-field message rather than the invalid one.
                if(userEmail.length()==0){
                    emailField.setError("Please Enter E-Mail");
                    emailField.requestFocus();
                    validation=false;
                }
                else if(!isValidEmail(userEmail))
                {
                    emailField.setError("Please Enter Valid E-Mail");
                    emailField.requestFocus();
                    validation=false;
                }

                // The name is checked last, so when both fields fail it is the name field that
                // ends up with the focus.
                if(userName.length()==0){
                    nameField.setError("Please Enter Name");
                    nameField.requestFocus();
                    validation=false;
                }

                // Nothing is sent and the spinner stays hidden unless every check passed.
                if(validation)
                {
                    try {

                        // The spinner goes up before the request is queued, because the answer
                        // comes back later through Volley's callbacks.
                        showProgressDialog(progressDialog,"<font color='#000000'>Please wait....</font>");
                        JSONObject jsonObject = new JSONObject();
                        // The body carries a fixed version string plus the trimmed name and e-mail
                        // under the keys version, user_name and user_email.
                        jsonObject.put("version","1.0.2");
                        jsonObject.put("user_name",userName);
                        jsonObject.put("user_email",userEmail);

                        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, "https://rooms.example/web/createRoom",jsonObject, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // The status is compared without regard to case; getString
                                    // throws JSONException when status, room_id or room_url is
                                    // missing, which skips both the launch and the toast but still
                                    // reaches the hide below.
                                    if(response.getString("status").equalsIgnoreCase("0200")) {
                                        Intent intent2 = new Intent(CreateRoomActivity.this, ViewRoomActivity.class);
                                        intent2.putExtra("name", userName);
                                        intent2.putExtra("email", userEmail);
                                        intent2.putExtra("room_id", response.getString("room_id"));
                                        intent2.putExtra("room_url", response.getString("room_url"));
                                        startActivity(intent2);
                                        finish();
                                    }
                                    else{
                                        Toast.makeText(getApplicationContext(), "Unable to create meeting.", Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Runs after success, refusal or a parse failure alike, so any
                                // delivered answer takes the spinner down.
                                progressDialog.hide();

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A network failure, a timeout or an HTTP error only hides the
                                // spinner: no toast and no navigation, and the form stays filled
                                // for another try.
                                progressDialog.hide();
                            }
                        }){
                            @Override
                            public Map<String, String> getHeaders() {
                                HashMap<String, String> headers = new HashMap<String, String>();
                                String creds = "API_USERNAME:API_PASSWORD";
                                // Sends the Basic scheme with the fixed credentials string in
                                // Base64; NO_WRAP keeps the encoding on one line, as a header
                                // value needs.
                                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                                headers.put("authorization", auth);
                                return headers;
                            }
                        };

                        // A new request queue is built on each send rather than shared across
                        // clicks.
                        RequestQueue requestQueue = Volley.newRequestQueue(CreateRoomActivity.this);
                        // With caching off, a click is never answered from an earlier cached
                        // reply.
                        request.setShouldCache(false);
                        // Allows 30000 ms for the first attempt, with Volley's default retry count
                        // and backoff multiplier for any retries.
                        request.setRetryPolicy(new DefaultRetryPolicy(
                                30000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                        requestQueue.add(request);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

    }

    @Override
    public boolean onKeyDown(
            int keyCode, KeyEvent event) {
        // Back is consumed here: it opens the splash, finishes and returns true. Every other key
        // goes on to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent2 = new Intent(this, SplashActivity.class);
                startActivity(intent2);
                finish();
                return true;

            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

}
