/*
 * Shows one post on its own screen. It reads the title, description, drawable name and download
 * link from the launching Intent's extras, fills the header image and two text views, and loads a
 * banner ad. The download button passes the link to whichever app handles a view intent for that
 * URI. The splash screen, the main list adapter and the search adapter all launch this screen with
 * the same four extra keys read here, and PollFish is set up again on every resume.
 */
package com.welsavia.dev.moxel8;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pollfish.constants.Position;
import com.pollfish.main.PollFish;

public class Activity_Detials extends Activity {

    public String post_title;
    public String post_detail;
    public String post_header_img;
    public String download_lnk;
    public Intent intent;
    public Button button_download;
    public ImageView Post_Header_Img;
    public TextView Post_Title;
    public TextView Post_Detail;
    InterstitialAd interstitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detials);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Post_Header_Img = findViewById(R.id.post_header_image);
        Post_Title = findViewById(R.id.post_title);
        Post_Detail = findViewById(R.id.post_discription);

        button_download = findViewById(R.id.downlaod_button);

        intent = getIntent();
        post_title = intent.getStringExtra("post_title");
        post_detail = intent.getStringExtra("post_detail");
        post_header_img = intent.getStringExtra("post_image");
        download_lnk = intent.getStringExtra("download_link");

        // getIdentifier looks the drawable up by name in this package and returns 0 when no
        // drawable has that name; setBackgroundResource(0) then clears the background, so the
        // image view stays empty instead of failing.
        int resID = getResources().getIdentifier(post_header_img, "drawable", getPackageName());
        Post_Header_Img.setBackgroundResource(resID);
        Post_Title.setText(post_title);
        Post_Detail.setText(post_detail);

        button_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the download_lnk field captured in onCreate. The local intent below
                // shadows the field of the same name, so the field still holds the launching
                // Intent.
                Uri uri = Uri.parse(download_lnk);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, so this initialisation repeats each
        // time with the fixed arguments shown.
        PollFish.init(this, "YOUR_POLLFISH_API_KEY", Position.MIDDLE_RIGHT, 5);

    }
}
