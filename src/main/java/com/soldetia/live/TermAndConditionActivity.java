/*
 * Shows a fixed privacy policy and terms text with a banner ad and a toolbar titled for the terms.
 * The text is an HTML string rendered into one TextView, so changing the policy means editing that
 * string. Nothing is read from the launching intent. Up and back both start a new SplashActivity
 * and finish this one, because the start screen finishes itself before opening this screen.
 */
package com.soldetia.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class TermAndConditionActivity extends AppCompatActivity {

    public TextView policyText;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.term_and_condition_activity);

        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The init callback is empty, and the ad load below does not wait for it.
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
        // The toolbar must be set as the support action bar before getSupportActionBar() is called
        // below; otherwise there is no action bar to set up.
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        // The Up arrow is shown, and its click is handled by the navigation listener below rather
        // than by a declared parent activity.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Term And Condition");

        // Up starts a new SplashActivity and finishes this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(TermAndConditionActivity.this, SplashActivity.class);
                startActivity(intent2);
                finish();
            }
        });

        policyText = findViewById(R.id.text1);
        // Html.fromHtml turns the b tags into bold spans and br into line breaks; other markup in
        // the string is rendered the same way.
        policyText.setText(Html.fromHtml("<b>Policy & Term And Conditions.</b><br><br>Our privacy policy demonstrates our commitment to the privacy of the users for our Confera App. Please read the following to learn more about our privacy policy, and how we treat personally identifiable information collected from you.<br><br>Please note that by visiting confera.example or using Confera App you agree to be bound by the terms and conditions of this Privacy Policy which is a legally binding agreement between you and us,confera.example,the owner of the Confera App . If you do not agree, please do not use or access this Confera App.This Privacy Policy is incorporated into and subject to the Terms of Use.<br><br>Our privacy policy is subject to change at any time, without notice. To make sure you are aware of any changes, kindly review this policy before using Confera App and confera.example website.<br><br><b>Collection and Use of Personal Information</b><br><br>While using Confera App, we would collect & store following information:<br><br>1)E-mail ID We collect and store email id.E-mail ID is also needed for help us give you latest updates.<br>2)App Version We may collect app version to help support you better.<br><br>The above information may also be used for internal analysis on our users to help us better understand, protect and serve our users.<br><br><b>Confera App Privacy Policy</b><br><br>This Privacy Policy describes the policies and procedures of Confera app, use and disclosure of your information when you use the Confera Application or your mobile phone.Confera app collects and uses email and name as described in \"Collection and Use of Personal Information\" section.The terms \"we\", \"us\", and our website refer to Confera App and the terms \"you\" and \"your\" refer to you, as a user. The term \"personal information\" means information that you provide to us which personally identifies you to be contacted or identified, such as your name and email.<br><br><b>Advertising</b><br><br>We will provide advertisement on our Confera App and Site.Please contact at contact@confera.example.<br><br>SecurityUnfortunately, no data transmission over the Internet can be 100% secure.We use SSL-encryption to protect data transmissions. We also protect your personal information from unauthorized access.<br><br><b>Changes to this Privacy Policy</b><br><br>We may at any time, without notice to you ,change this policy from time to time. Please review this policy before using Confera App or Site.<br><br><b>Support</b><br><br>Confera, India.<br><br>If you have query or suggestions about this privacy policy, or your own personal information, please e-mail us at contact@confera.example."));

    }

    @Override
    public boolean onKeyDown(
            int keyCode, KeyEvent event) {
        // Only the back key is intercepted; returning true marks it as handled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Opens a new SplashActivity and finishes this one, as Up navigation does.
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
