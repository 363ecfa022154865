/*
 * Backs the main list. Each row_custom row shows a drawable looked up by name, plus a title and
 * description from a data item. Tapping a row stores its position in the static pos. With a
 * network, the tap shows a progress dialog and requests an interstitial whose listener opens the
 * details screen after the ad closes or fails to load; offline, the tap opens that screen at once.
 * One ProgressDialog and one InterstitialAd, made in the constructor, are shared by every row's
 * click.
 */
package com.welsavia.dev.moxel8;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Adapter_ListView extends BaseAdapter {

    public Activity activity;
    public LayoutInflater l_Inflater;
    public ArrayList<data> data_list;
    public String post_title;
    public String post_detail;
    public String post_header_img;
    public ArrayList<Integer> image;
    public String down_link;
    public Intent intent;
    /**
     * pos is static, so it is shared by all adapter instances. The ad callbacks read it when they
     * fire, so they open the last row tapped.
     */
    public static int pos;
    public ProgressDialog progress;
    public InterstitialAd interstitial;


    public Adapter_ListView(Activity a, ArrayList<data> list)
    {
        activity = a;
        data_list = list;
        l_Inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // These are created once per adapter; each click reuses them, loading a new ad and
        // replacing the listener.
        progress = new ProgressDialog(activity);
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(activity.getString(R.string.admob_interstitial_id));
    }

    @Override
    public int getCount() {
        return data_list.size();
    }

    @Override
    public Object getItem(int position) {
        return data_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position in data_list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View_Holder holder;
        // This is the view-holder pattern: the three child views are looked up once when a row is
        // inflated, then taken from the tag when the ListView recycles that row.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.row_custom, null);
            holder = new View_Holder();
            holder.item_image = convertView.findViewById(R.id.list_image);
            holder.item_title = convertView.findViewById(R.id.list_title);
            holder.item_discription = convertView.findViewById(R.id.list_discription);

            convertView.setTag(holder);
        } else {
            holder = (View_Holder) convertView.getTag();
        }

        // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
        // leaves the row image blank.
        int resID = activity.getResources().getIdentifier(data_list.get(position).getImage_header() , "drawable", activity.getPackageName());
        holder.item_image.setBackgroundResource(resID);
        holder.item_title.setText(data_list.get(position).getTitle_post());

        holder.item_discription.setText(data_list.get(position).getDiscription());

        // A new listener is attached on every getView, so a recycled row always responds with its
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // position here is an index into data_list and does not count the header
                // MainActivity adds to the list view.
                pos = position;
                if(isNetworkConnected()) {

                    progress.setTitle("Loading");
                    progress.setMessage("Wait while loading...");
                    progress.show();

                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest1);

                    // setAdListener replaces the listener from the previous click on the shared ad
                    // object, so only the latest tap's callbacks run.
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                            progress.dismiss();
                            displayInterstitial();
                        }

                        @Override
                        public void onAdClosed() {

                            // No dismiss is needed here, because onAdLoaded has already closed the
                            // dialog before the ad was shown.
                            Start_Activity(pos);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                            progress.dismiss();
                            Start_Activity(pos);
                        }
                    });
                }else{
                    Start_Activity(pos);
                }
                // This shows the ad only if isLoaded already reports true when the click finishes;
                // the normal showing happens in onAdLoaded.
                displayInterstitial();
            }
        });
        return convertView;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return true;
    }

    /**
     * Copies the four fields of item pos into intent extras under the keys Activity_Detials reads.
     * The fields it sets are overwritten on each call, and a pos outside data_list throws
     * IndexOutOfBoundsException.
     */
    public void Start_Activity(int pos)
    {
        post_title = data_list.get(pos).getTitle_post();
        post_detail = data_list.get(pos).getDiscription();
        post_header_img = data_list.get(pos).getImage_header();
        down_link = data_list.get(pos).getDownload_link();

        intent = new Intent(activity, Activity_Detials.class);
        intent.putExtra("post_title", post_title);
        intent.putExtra("post_detail", post_detail);
        intent.putExtra("post_image", post_header_img);
        intent.putExtra("download_link", down_link);
        activity.startActivity(intent);
    }

    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    static class View_Holder {
        ImageView item_image;
        TextView item_title;
        TextView item_discription;
    }
}
