// Stand-in for the PollFish SDK (no registry here serves it): init shows nothing.
package com.pollfish.main;

import android.app.Activity;

import com.pollfish.constants.Position;

public class PollFish {

    public static void init(Activity activity, String apiKey, Position position, int padding) {}
}
