/*
 * Shows a created meeting's details and lets the user join or share it. The name, email, room_id
 * and room_url extras are read once in onCreate into fields. The name, email and room ID are
 * displayed, and the click handlers reuse these fields. Join starts a Jitsi Meet SDK conference on
 * the room URL, using the name as the display name. Share sends a plain-text invitation through
 * the system chooser. Up and back both start CreateRoomActivity and finish this screen.
 */
package com.soldetia.live;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;

public class ViewRoomActivity extends AppCompatActivity {

    public Button joinButton, shareButton;
    public EditText nameField, emailField, roomIdField;
    public Bundle extras;
    /**
     * Loaded from the intent in onCreate. A missing key leaves the matching field null.
     */
    public String userName, userEmail, roomId, roomUrl;
    public ProgressDialog progressDialog;
    public AdView adView;

    /**
     * Same spinner helper as on the join screen: indeterminate, non-cancelable, with an HTML
     * message.
     */
    public void showProgressDialog(ProgressDialog pb, String msg) {
        pb.setMessage(Html.fromHtml(msg));
        pb.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pb.setIndeterminate(true);
        pb.setProgress(0);
        pb.setCancelable(false);
        pb.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_room_activity);

        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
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
        // This must come before getSupportActionBar(), which otherwise returns no toolbar-backed
        // action bar.
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Meeting Details");

        // Up returns to CreateRoomActivity instead of the start screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(ViewRoomActivity.this, CreateRoomActivity.class);
                startActivity(intent2);
                finish();
            }
        });

        // getExtras() must be non-null, because the four reads below call methods on it.
        extras = getIntent().getExtras();
        userName = extras.getString("name");
        userEmail = extras.getString("email");
        roomId = extras.getString("room_id");
        roomUrl = extras.getString("room_url");

        nameField = findViewById(R.id.name);
        emailField = findViewById(R.id.email);
        // Concatenating with "" turns a null extra into the text "null" instead of throwing. For
        // example, a missing "email" extra shows "null" in the email field.
        nameField.setText(""+userName);
        emailField.setText(""+userEmail);

        roomIdField = findViewById(R.id.room_id);
        roomIdField.setText(""+roomId);

        // One spinner is shared by the Join and Share handlers.
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);

        /* Join */
        joinButton = findViewById(R.id.join_room);
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showProgressDialog(progressDialog,"<font color='#000000'>Please wait....</font>");
                JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
                // A null name becomes the display name "null" through the same concatenation.
                userInfo.setDisplayName(""+userName);

                // The conference is opened from the room_url extra; the room ID is only shown and
                // shared.
                JitsiMeetConferenceOptions options
                        = new JitsiMeetConferenceOptions.Builder()
                        .setRoom(roomUrl)
                        .setUserInfo(userInfo)
                        .build();
                JitsiMeetActivity.launch(ViewRoomActivity.this, options);
                // launch() only starts a new activity and returns at once, so the spinner is
                // dismissed almost as soon as it is shown.
                progressDialog.dismiss();

            }
        });

        /* Share */
        shareButton = findViewById(R.id.share_room);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showProgressDialog(progressDialog,"<font color='#000000'>Please wait....</font>");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The invitation is an inviting line with the user's name, a blank line, a join
                // heading, the room URL, a blank line, and "Meeting ID: " plus the ID. Null values
                // appear as "null".
                String shareBody = userName+" is inviting you to a scheduled Confera meeting.\n" +
                        "\n" +
                        "Join Confera Meeting\n" +
                        ""+roomUrl+"\n" +
                        "\n" +
                        "Meeting ID: "+roomId;
                // The text/plain type lets any app that accepts plain text appear in the chooser.
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sendIntent, "Choose One Application."));
                // startActivity returns at once, so the spinner is dismissed as soon as the
                // chooser is launched.
                progressDialog.dismiss();
            }
        });

    }

    @Override
    public boolean onKeyDown(
            int keyCode, KeyEvent event) {
        // Only the back key is intercepted; returning true marks it as handled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes to CreateRoomActivity and finishes this activity, as Up does.
                Intent intent2 = new Intent(this, CreateRoomActivity.class);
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
