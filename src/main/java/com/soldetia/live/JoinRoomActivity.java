/*
 * Collects a meeting ID or URL, a name and an email, checks them locally, then joins through two
 * chained Volley POST requests. The first request sends the entered value with a Basic
 * authorization header. If the reply's status is "0200", a second request built from the reply's
 * room_id and the user's name and email goes to ParticipantRequest. Any other status shows an
 * "Invalid Meeting ID or URL" dialog. The click handler writes meetingId, userName and userEmail,
 * and the first response listener reads them later, so they always hold the values from the latest
 * tap. Back and Up both return to SplashActivity.
 */
package com.soldetia.live;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

public class JoinRoomActivity extends AppCompatActivity {

    /**
     * Filled from the trimmed field text on each Join tap. userName and userEmail are read again
     * inside the first response callback to build the participant payload.
     */
    public String meetingId, userName, userEmail;
    public Button joinButton;

    public EditText roomIdField, nameField, emailField;
    public Bundle extras;
    public ProgressDialog progressDialog;
    public String meetingUrl;
    public AdView adView;

    /**
     * Sets up the dialog as an indeterminate, non-cancelable spinner whose message is parsed as
     * HTML, so callers can colour the text with a font tag. Because it is not cancelable, the back
     * key cannot close it; only the request callbacks hide it.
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

        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile(regex);
        // matches() must cover the whole string, so surrounding spaces would fail; the caller
        // trims before calling.
        Matcher m = p.matcher(email);
        return m.matches();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.join_room_activity);

        extras = getIntent().getExtras();
        // The extra must be present: the length check further down calls a method on this value.
        // SplashActivity passes an empty string when there is no URL. getExtras() must also be
        // non-null here.
        meetingUrl = extras.getString("meeting_url");

        // The completion callback is empty, and the ad is requested right away without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Every ad callback is empty, so ad events do not change this screen.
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

        // Non-null only because the toolbar was installed as the support action bar on the line
        // above.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Join Meeting");

        // Created once and reused by every Join tap; both request callbacks hide this same
        // instance.
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);

        // Up starts a new SplashActivity and finishes this one, the same as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(JoinRoomActivity.this, SplashActivity.class);
                startActivity(intent2);
                finish();
            }
        });

        roomIdField = findViewById(R.id.room_id);

        // The field is prefilled only for a non-empty URL, so an empty extra leaves the hint
        // visible.
        if(meetingUrl.length()>0) {
            roomIdField.setText(meetingUrl);
        }

        nameField = findViewById(R.id.name);
        emailField = findViewById(R.id.email);
        joinButton = findViewById(R.id.join_room);
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trimming means a value of only spaces counts as empty in the checks below.
                meetingId = roomIdField.getText().toString().trim();
                userName = nameField.getText().toString().trim();
                userEmail = emailField.getText().toString().trim();

                // All three checks always run, so every bad field shows its error at once. Each
                // failure calls requestFocus, so the last failing field in check order (email,
                // then name, then meeting ID) keeps the focus. For example, with an empty name and
                // an empty ID, both fields show errors and focus lands on the ID field.
                boolean validation = true;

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

                if(userName.length()==0){
                    nameField.setError("Please Enter Name");
                    nameField.requestFocus();
                    validation=false;
                }

                if(meetingId.length()==0){
                    roomIdField.setError("Meeting ID or URL");
                    roomIdField.requestFocus();
                    validation=false;
                }

                /*
                * Validation Check
                * 1. EMAIL
                * 2. NAME
                * 3. MEETING ID
                * */

                if(validation)
                {
                    try {

                        showProgressDialog(progressDialog,"<font color='#000000'>Please wait....</font>");
                        JSONObject jsonObject = new JSONObject();
                        // Both requests send the same version string that the home screen
                        // displays.
                        jsonObject.put("version","1.0.2");
                        jsonObject.put("value",meetingId);

                        // The POST body is this JSON object. The anonymous subclass below
                        // overrides getHeaders to add authorization to this first request only.
                        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, "https://rooms.example/web/getRoomName",jsonObject, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // Compares the status case-insensitively with "0200". A
                                    // missing "status" key throws JSONException, which is caught
                                    // by the outer catch below and hides the spinner.
                                    if(response.getString("status").equalsIgnoreCase("0200")) {
                                        try {

                                            // The second payload is made from the room_id returned
                                            // by the first reply and the name and email captured
                                            // at tap time. A missing room_id is caught by the
                                            // inner catch, so the participant request is not sent.
                                            JSONObject jsonObjects = new JSONObject();
                                                jsonObjects.put("version", "1.0.2");
                                                jsonObjects.put("room_id", response.getString("room_id"));
                                                jsonObjects.put("user_name", userName);
                                                jsonObjects.put("user_email", userEmail);

                                            Request<JSONObject> requests = new ParticipantRequest(this, Request.Method.POST, "https://rooms.example/web/saveParticipant", jsonObjects,
                                                    new ParticipantResponseListener(JoinRoomActivity.this),
                                                    new ParticipantErrorListener(JoinRoomActivity.this));

                                            // Each request gets its own new queue from
                                            // Volley.newRequestQueue instead of a shared one.
                                            RequestQueue requestQueue = Volley.newRequestQueue(JoinRoomActivity.this);
                                            requests.setShouldCache(false);
                                            // The first attempt waits 30000 ms. With Volley's
                                            // default of one retry and a backoff multiplier of 1,
                                            // the retry waits 30000 + 30000 × 1 = 60000 ms.
                                            // Caching is turned off so each tap reaches the
                                            // server.
                                            requests.setRetryPolicy(new DefaultRetryPolicy(
                                                    30000,
                                                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                                            // at last adding the request to the
                                            // requestqueue.
                                            requestQueue.add(requests);


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    else{
                                        // The alert_box layout is inflated and shown as a custom
                                        // dialog. Its two title views are filled in after show(),
                                        // which works because setView holds the same inflated
                                        // view.
                                        LayoutInflater myinflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        final View myLayout = myinflater.inflate(R.layout.alert_box, null);
                                        AlertDialog.Builder builder = new AlertDialog.Builder(JoinRoomActivity.this);
                                        builder.setView(myLayout); // Set the content view for your AlertDialog
                                        AlertDialog dialog = builder.show(); // Create and show the AlertDialog
                                        // Tapping outside does not close the dialog; the OK button
                                        // closes it.
                                        dialog.setCanceledOnTouchOutside(false);
                                        TextView title1 = myLayout.findViewById(R.id.title1);
                                        title1.setText("");
                                        title1.setText("Meeting Information");
                                        TextView title2 = myLayout.findViewById(R.id.title2);
                                        title2.setText("");
                                        title2.setText("Invalid Meeting ID or URL.");
                                        Button buttonOk = myLayout.findViewById(R.id.ok);
                                        buttonOk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                    // This runs on both branches. On success it runs right after
                                    // the participant request is queued, so the spinner does not
                                    // wait for the second request.
                                    progressDialog.hide();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Reached for exceptions from the status read or the dialog
                                    // setup. The spinner is hidden so the screen is not left
                                    // blocked.
                                    progressDialog.hide();
                                }

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Network and HTTP errors only hide the spinner; no message is
                                // shown.
                                progressDialog.hide();
                            }
                        }){
                            @Override
                            public Map<String, String> getHeaders() {
                                HashMap<String, String> headers = new HashMap<String, String>();
                                String creds = "API_USERNAME:API_PASSWORD";
                                // NO_WRAP: a trailing newline would make the header value illegal.
                                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                                // The header name is lowercase; HTTP header names are
                                // case-insensitive.
                                headers.put("authorization", auth);
                                return headers;
                            }
                        };

                        // The first request uses the same 30 s timeout, retry and no-cache
                        // settings as the participant request.
                        RequestQueue requestQueue = Volley.newRequestQueue(JoinRoomActivity.this);
                        request.setShouldCache(false);
                        request.setRetryPolicy(new DefaultRetryPolicy(
                                30000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                        // at last adding the request to the
                        // requestqueue.
                        requestQueue.add(request);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

    }

    /**
     * Returning true marks the back key as handled here.
     */
    @Override
    public boolean onKeyDown(
            int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back opens SplashActivity and finishes this screen, as Up does.
            case KeyEvent.KEYCODE_BACK:
                Intent intent2 = new Intent(this, SplashActivity.class);
                startActivity(intent2);
                finish();
                return true;

            default:
                break;
        }

        // All other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }



}
