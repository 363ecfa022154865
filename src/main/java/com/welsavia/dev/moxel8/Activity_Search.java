/*
 * Lists search results. It takes the static MainActivity.search_data_list, which the search button
 * fills just before starting this screen, and binds it to a ListView through Adapter_search, with
 * a banner ad above. Tapping a row opens the details screen.
 */
package com.welsavia.dev.moxel8;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Activity_Search extends Activity{

    ListView list_view;
    Adapter_search list_view_adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        list_view = findViewById(R.id.listView);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The list is shared by reference through a static field, so this screen shows whatever
        // the most recent search stored there.
        ArrayList<search_data> search_data_list = MainActivity.search_data_list;

        list_view_adapter = new Adapter_search(Activity_Search.this, search_data_list);
        list_view.setAdapter(list_view_adapter);

    }
}
