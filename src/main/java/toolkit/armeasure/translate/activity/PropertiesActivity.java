/*
 * Shows a screen with a title and the installed version name, wires five buttons to back
 * navigation and to AppLinks helpers, and loads a banner and an interstitial ad. onCreate must
 * bind titleView and versionView before setupView fills them. onResume asks InterstitialAdLoader
 * to show an interstitial each time the screen comes to the front.
 */
package toolkit.armeasure.translate.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import toolkit.armeasure.translate.R;

import unnamed.AdManager;
import unnamed.AppLinks;
import unnamed.InterstitialAdLoader;
import unnamed.AdMobBannerAd;

public class PropertiesActivity extends AppCompatActivity {

    TextView titleView;
    TextView versionView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call, or every lookup below returns null
        // and the listener wiring fails.
        setContentView(R.layout.activity_properties);
        titleView = findViewById(R.id.tvTitle);
        versionView = findViewById(R.id.tvVersion);
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.btnInviteFriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLinks.inviteFriends(PropertiesActivity.this);
            }
        });
        findViewById(R.id.btnFeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLinks.sendFeedback(PropertiesActivity.this);
            }
        });
        findViewById(R.id.btnRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLinks.rateApp(PropertiesActivity.this);
            }
        });
        findViewById(R.id.btnTermOfUse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLinks.openTermsOfUse(PropertiesActivity.this);
            }
        });

        // This call must come after titleView and versionView are assigned, because setupView
        // writes to both without checking them.
        setupView();

        // The cast expects the adViewBanner view in activity_properties to be a RelativeLayout;
        // any other view type throws ClassCastException here.
        AdMobBannerAd.loadBannerWithFallback(
                this,
                (RelativeLayout) findViewById(R.id.adViewBanner)
        );
        interstitialAd = InterstitialAdLoader.createInterstitialAd();
    }

    private void setupView() {
        titleView.setText(R.string.fcpgvgo);
        try {
            // Flags of 0 request only basic package info. The app looks up its own package name,
            // so NameNotFoundException is the only checked case, and when it occurs versionView
            // keeps the text from the layout.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionView.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private AdManager interstitialAd;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so an interstitial is requested on the first
        // start as well as on every return.
        showInterstitialAd();
    }


    public void showInterstitialAd() {


        InterstitialAdLoader.showInterstitialAd(this);


    }
}
