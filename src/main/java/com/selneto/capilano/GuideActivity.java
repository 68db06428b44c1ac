/*
 * Shows the text of one guide, chosen by the "id" extra, along with a banner and, when Facebook
 * ads are enabled, a native ad.
 */
package com.selneto.capilano;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class GuideActivity extends AppCompatActivity {

    RelativeLayout bannerguide;
    TextView guideTxt;
    RelativeLayout fl_adplaceholderguide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        Intent i = getIntent();
        // A missing extra falls back to 0, the first entry of the list.
        int id = i.getIntExtra("id", 0);

        guideTxt = findViewById(R.id.guidetxt);
        fl_adplaceholderguide = findViewById(R.id.fl_adplaceholderguide);
        bannerguide = findViewById(R.id.bannerguide);
        // The id is an adapter position in `RecyclerActivity`'s mixed list of guides and native
        // ads. Only guide rows register click listeners, so the entry at that position is a
        // `Guides` and the cast holds.
        Guides guide = (Guides) RecyclerActivity.listObject.get(id);

        guideTxt.setText(guide.getGuide());

        Ads.bannerAds(this,this,findViewById(R.id.bannerguide));
        if (Cons.FAN){
            Ads.showFacebookNativeAd(getApplicationContext(), fl_adplaceholderguide);
        }else {
            // Without Facebook ads the native ad slot is emptied.
            fl_adplaceholderguide.removeAllViews();
        }
    }
}
