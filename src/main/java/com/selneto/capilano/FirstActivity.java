/*
 * Entry screen. It initializes the ad SDKs, loads a banner and, when Facebook ads are enabled, a
 * native ad. A tap on the welcome text opens the guide list, going through an interstitial when
 * either network is enabled.
 */
package com.selneto.capilano;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class FirstActivity extends AppCompatActivity {

    TextView welcome;
    RelativeLayout bannerfirst;
    RelativeLayout fl_adplaceholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        welcome = findViewById(R.id.welcome);
        fl_adplaceholder = findViewById(R.id.fl_adplaceholderfirst);
        bannerfirst = findViewById(R.id.banner);

        // Runs before `bannerAds` so the SDKs are initialized before any ad view is created or
        // loaded.
        Ads.inialiseAds(this, FirstActivity.this);
        Ads.bannerAds(this,this,findViewById(R.id.banner));

        if (Cons.FAN){
            // Only the Facebook flag triggers a native ad here, because `showFacebookNativeAd`
            // uses only that SDK.
            Ads.showFacebookNativeAd(getApplicationContext(), findViewById(R.id.fl_adplaceholderfirst));
        }

        welcome.setOnClickListener(v -> {
            Intent i = new Intent(getApplicationContext(), RecyclerActivity.class);
            // With either network on, showInters starts RecyclerActivity after the ad flow. Otherwise
            // it starts directly.
            if (Cons.FAN | Cons.UNITY){
                Ads.showInters(FirstActivity.this,FirstActivity.this, i);
            } else {
                startActivity(i);
            }
        });

    }

}
