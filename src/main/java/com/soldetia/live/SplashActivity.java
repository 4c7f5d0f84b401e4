/*
 * Start screen. It shows the app version, a banner ad, and three ways on: Join, Create, and Terms.
 * Join and Create first check for an active, connected network and show a toast if there is none.
 * Otherwise they open JoinRoomActivity (with an empty meeting_url) or CreateRoomActivity. Every
 * navigation from here finishes this activity, and other screens return by starting a new one.
 * Back must be pressed twice within one second to leave the app.
 */
package com.soldetia.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SplashActivity extends Activity {

    public Button joinButton;
    public Button createButton;
    public TextView versionText;
    public TextView termsText;
    public AdView adView;

    /**
     * Returns false when there is no active network, or when it is not both available and
     * connected.
     */
    public boolean isNetworkAvailable(ConnectivityManager cm) {

        // One getActiveNetworkInfo() call, so the null check covers the two reads after it.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();

    }

    /**
     * Set by the first back press and cleared by a delayed task 1000 ms later. The == true test
     * unboxes the Boolean.
     */
    public Boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        // A second press inside the window sends the user to the home screen, finishes this
        // activity and ends the process.
        if(backPressedOnce == true)
        {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            System.exit(0);
        }
        else
        {
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            backPressedOnce  = true;
            // The no-argument Handler posts to the looper of the current thread, the main thread
            // here. For example, a press at 0 s shows the toast; a press at 0.6 s exits; a press
            // at 1.2 s only shows the toast again and restarts the window.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 1000);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the framework rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_activity);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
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

        /* Version */
        versionText = findViewById(R.id.app_version);
        // The version text is a fixed string, matching the version sent in the join requests.
        versionText.setText("Version "+"1.0.2");
        /* Version */

        /* Join */
        joinButton = findViewById(R.id.join_room);
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The connectivity state is read fresh on each tap, not cached from onCreate.
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                if (!isNetworkAvailable(cm)) {

                    Toast.makeText(getApplicationContext(), "Internet required for this.", Toast.LENGTH_LONG).show();

                } else {

                    Intent intent2 = new Intent(SplashActivity.this, JoinRoomActivity.class);
                    // JoinRoomActivity needs this extra to be present; an empty value leaves its
                    // ID field blank.
                    intent2.putExtra("meeting_url","");
                    startActivity(intent2);
                    finish();
                }

            }
        });
        /* Join */

        /* Create */
        createButton = findViewById(R.id.create_room);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                if (!isNetworkAvailable(cm)) {

                    Toast.makeText(getApplicationContext(), "Internet required for this.", Toast.LENGTH_LONG).show();

                } else {

                    // CreateRoomActivity is started with no extras.
                    Intent intent2 = new Intent(SplashActivity.this, CreateRoomActivity.class);
                    startActivity(intent2);
                    finish();
                }

            }
        });
        /* Create */

        /* Terms And Conditions */
        termsText = findViewById(R.id.terms_and_conditions);
        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Terms opens without a network check, and this screen finishes;
                // TermAndConditionActivity comes back by starting a new SplashActivity.
                Intent intent2 = new Intent(SplashActivity.this, TermAndConditionActivity.class);
                startActivity(intent2);
                finish();

            }
        });
        /* Terms And Conditions */

    }
}
