/*
 * Acts as the splash screen. It waits about one second on a background AsyncTask, then, back on
 * the UI thread, decides how to leave. With an active network it shows a blocking progress dialog,
 * requests an interstitial, and opens the details screen for one fixed post after the ad closes or
 * fails to load. Without a network it opens that screen at once. In both paths the splash finishes
 * itself after starting the next activity. The progress dialog and interstitial are created once
 * in onCreate and are shared by Ad_Controller and its ad listener.
 */
package com.welsavia.dev.moxel8;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Activity_Splash extends Activity{

    TextView text_start_game;
    RelativeLayout layout_full_screen;
    Intent in;

    public ProgressDialog progress;
    public InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        progress = new ProgressDialog(this);
        interstitial = new InterstitialAd(this);
        // The ad unit id comes from a string resource, so every screen that reads
        // admob_interstitial_id uses the same unit.
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));

        // The sleep runs off the UI thread; Timer.onPostExecute then calls Ad_Controller back on
        // the UI thread.
        new Timer().execute();

    }

    /**
     * Returns true whenever getActiveNetworkInfo reports any active network. It does not check
     * whether that network can actually load an ad.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return true;
    }

    /**
     * Shows the ad only once it has finished loading; before that, the call has no effect.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Runs on the UI thread from Timer.onPostExecute. With a network, the details screen opens
     * only after the ad is closed or has failed to load. Without one, it opens at once.
     */
    public void Ad_Controller() {
        if(isNetworkConnected())
        {
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            // The dialog stays up and cannot be cancelled until onAdLoaded or onAdFailedToLoad
            // dismisses it.
            progress.show();
            progress.setCancelable(false);

            AdRequest adRequest1 = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest1);

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    progress.dismiss();
                    displayInterstitial();
                }

                @Override
                public void onAdClosed() {
                    // The extras use the same four keys Activity_Detials reads. "post_image" must
                    // name a drawable in res/drawable for the header image to appear.
                    Intent intent = new Intent(Activity_Splash.this, Activity_Detials.class);
                    intent.putExtra("post_title","Pixelmon MOD For MCPE");
                    intent.putExtra("post_detail","The Pixelmon Mod for Minecraft is one of the most viewed mods in minecraftforums in which the reason is just very clear. The Mod seems to be the only “perfect” pokemon mods that you could find in any minecraft mods website. Pixelmon Mod gives you the ability to find this pokemons in the wild and there are 44 types of pokemons added which includes the new skills of the pokemons. Of course everywhere that you see pokemon, there is always the pokedex right? and yes, this mod also adds the pokedex system which will record every pokemon creature you find in the game.");
                    intent.putExtra("post_image","post_image_1");
                    intent.putExtra("download_link","http://pixelmonmod.com/downloads.php");
                    startActivity(intent);
                    // Finishing the splash means Back from the details screen does not return
                    // here.
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    progress.dismiss();
                    // A failed load reuses onAdClosed, so the details screen still opens without
                    // an ad.
                    onAdClosed();
                }
            });
        }else{
                // The offline branch repeats the intent built in onAdClosed, so any change to the
                // fixed post has to be made in both places.
                Intent intent = new Intent(Activity_Splash.this, Activity_Detials.class);
                intent.putExtra("post_title","Pixelmon MOD For MCPE");
                intent.putExtra("post_detail","The Pixelmon Mod for Minecraft is one of the most viewed mods in minecraftforums in which the reason is just very clear. The Mod seems to be the only “perfect” pokemon mods that you could find in any minecraft mods website. Pixelmon Mod gives you the ability to find this pokemons in the wild and there are 44 types of pokemons added which includes the new skills of the pokemons. Of course everywhere that you see pokemon, there is always the pokedex right? and yes, this mod also adds the pokedex system which will record every pokemon creature you find in the game.");
                intent.putExtra("post_image","post_image_1");
                intent.putExtra("download_link","http://pixelmonmod.com/downloads.php");
                startActivity(intent);
                finish();
            }
        // The ad was only just requested, so this shows it only if isLoaded already reports true;
        // the usual showing happens in onAdLoaded.
        displayInterstitial();
    }


    /**
     * Fixed delay before Ad_Controller, which is skipped if the splash has been left or destroyed
     * meanwhile. The result string is always empty and unused.
     */
    public class Timer extends AsyncTask<String , Void, String> {

        @Override
        protected void onPreExecute() {}


        @Override
        protected String doInBackground(String... urls) {

            String response = "";
            try {
                // Sleeping is the task's only work; an interrupt just ends the wait early.
                Thread.sleep(1000);	//1000 ms = 1 sec

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result)
        {
            // This guard keeps a splash that is closing or gone, for example one the user backed
            // out of during the one-second wait, from showing a dialog or starting activities.
            if (!isFinishing() && !isDestroyed())
                Ad_Controller();
        }
    }



}
