/*
 * Serves as the home screen. put_data_here builds the post list, which Adapter_ListView shows in a
 * parallax list with a header image. The screen also loads a banner and an interstitial that shows
 * itself as soon as it loads. The search button filters posts by case-insensitive title substring
 * into the static search_data_list and opens Activity_Search only when at least one title matches.
 * PollFish is initialised again on every resume.
 */
package com.welsavia.dev.moxel8;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pollfish.constants.Position;
import com.pollfish.main.PollFish;

import java.util.ArrayList;

public class MainActivity extends Activity {

    public ArrayList<data> your_data;
    private ParallaxScollListView list_view;
    public Adapter_ListView list_view_adapter;
    public ImageButton button_Search;
    public EditText search_view;
    public String search_txt;
    public boolean match_found;

    public Integer post_header_img;
    public String post_title;
    public String post_detail;
    public Intent intent;

    /**
     * This list is static so Activity_Search can read it. Each non-empty search replaces it with a
     * new list, while an empty query leaves the previous results in place.
     */
    public static ArrayList<search_data> search_data_list;
    public static MainActivity mc;
    /**
     * The interstitial is static, so each onCreate replaces the instance and listener that were
     * shared before.
     */
    public static InterstitialAd interstitial;

    View header;
    private ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));

        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest1);

        // The ad is shown as soon as it loads, with no check of what the user is doing at that
        // moment.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitial.show();
            }
        });

        // This must run before the adapter is built below, because the adapter keeps this same
        // list.
        this.put_data_here();

        button_Search = findViewById(R.id.s_buton);
        search_view = findViewById(R.id.searchv);

        button_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                search_txt = search_view.getText().toString();

                // Empty input does nothing. Spaces are not trimmed, so a query of one space still
                // searches.
                if(!search_txt.isEmpty()) {

                    int i = 0;
                    search_data_list = new ArrayList<search_data>();
                    match_found = false;

                    while (i < your_data.size()) {

                        // Only titles are matched. For example, the query "TANK" becomes "tank",
                        // and "Mech Tank Mod" becomes "mech tank mod", which contains it, so that
                        // post is copied.
                        if (your_data.get(i).getTitle_post().toLowerCase().contains(search_txt.toLowerCase())) {

                            // The arguments follow search_data's constructor order: image, title,
                            // description, link.
                            search_data_list.add(new search_data(your_data.get(i).getImage_header(), your_data.get(i).getTitle_post(),
                                    your_data.get(i).getDiscription(), your_data.get(i).getDownload_link()));
                            match_found = true;
                        }

                        i++;
                    }
                    // With no match this screen stays put with no message, and search_data_list is
                    // left as a new empty list.
                    if(match_found)
                    {
                        Intent i1 = new Intent(MainActivity.this, Activity_Search.class);
                        startActivity(i1);
                    }

                }
            }
        });

        search_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        list_view = findViewById(R.id.listView);
        header = LayoutInflater.from(this).inflate(R.layout.listview_header, null);
        mImageView = header.findViewById(R.id.layout_header_image);

        list_view.setParallaxImageView(mImageView);
        list_view.addHeaderView(header);

        list_view_adapter = new Adapter_ListView(MainActivity.this, your_data);
        list_view.setAdapter(list_view_adapter);

    }

    public void put_data_here() {

        // Each call starts a fresh list, so any earlier entries are dropped.
        your_data = new ArrayList<data>();

        // arguments: drawable name in res/drawable, title, description, download link
        your_data.add(new data("post_image_1","Mech Tank Mod","The tank is the fifth vehicle released in the Mech Mods series. As usual everything needs to be crafted from scratch. The mod lets you drive and control a tank to the fullest extent with a customized GUI.\n\nAs expected perhaps, the tank can shoot high explosive anti tank missiles. It is really effective for quick demolishing buildings as well as make creepers explode before they explode you.","http://filecred.com/A19G55BA"));

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs every time the window regains focus, not only the first time.
        if (hasFocus) {
            list_view.setViewsBounds(2.0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PollFish.init(this, "YOUR_POLLFISH_API_KEY", Position.MIDDLE_RIGHT, 5);

    }
}
