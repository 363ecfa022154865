/*
 * Robolectric tests that drive the app's screens end to end: splash, home list, stretching header,
 * search, post details and download link. Activities are started through their launcher entry or
 * from the intent a previous screen started, so each test follows the route a user takes. The
 * interstitial ad posts its load result to the main looper and checks the network only when that
 * task runs. So idle() is what lets ad callbacks fire, and calling noNetwork() between a tap and
 * idle() makes that pending load fail.
 */
package com.welsavia.dev.moxel8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Starts an activity as the launcher does: through its MAIN/LAUNCHER entry in the manifest. */
    private static <T extends Activity> ActivityController<T> launch(Class<T> type) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Only manifest activities with a MAIN/LAUNCHER filter are found, so a screen reachable
        // only from another screen fails here instead of being built directly.
        for (ResolveInfo info : getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.equals(type.getName())) {
                // Makes the intent explicit, so the activity receives the same component and
                // extras a launcher would send.
                main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                ActivityController<T> controller = Robolectric.buildActivity(type, main).setup();
                // Drains work that onCreate/onResume posted, such as an ad load, before the test
                // inspects the screen.
                idle();
                return controller;
            }
        }
        throw new AssertionError(type.getName() + " has no launcher entry");
    }

    private static void idle() {
        // Runs the tasks that are due on the main looper now, including any that those tasks post
        // along the way.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void noNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetworkInfo() returns null, which both the app's online
        // check and the ad's pending load see.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Only the class name is compared, so the target package in the intent is not checked.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits out the splash's one-second timer, then returns the screen it opened. */
    private static Intent passSplash() throws InterruptedException {
        Activity_Splash splash = launch(Activity_Splash.class).get();
        // Allows at most 200 × 50 ms = 10 s of real time. Sleeping lets the splash's timer come
        // due, and idle() then runs it.
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(splash.isFinishing());
        // Pops the intent of the started activity, or returns null if none was started.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOnlineOpensFixedPostAfterLoadingAndAd() throws InterruptedException {
        Intent details = passSplash();
        assertOpens(Activity_Detials.class, details);
        assertEquals("post_image_1", details.getStringExtra("post_image"));
        // The online splash showed a progress dialog while the ad loaded; by the time the post
        // opened, it had been dismissed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());

        // The network drops while the ad loads, so it fails to load: the post still opens.
        Activity_Splash splash = launch(Activity_Splash.class).get();
        // Steps one task at a time, so the loop stops as soon as the new splash shows its own
        // loading dialog, before its ad load has run.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == loading; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The network is cut while the ad load is still queued, so when the load runs it reports a
        // failure instead of success.
        noNetwork();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertOpens(Activity_Detials.class, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashLeftWithinTheDelayShowsAndOpensNothing() throws InterruptedException {
        // Left straight after onCreate: a cold setup() can outlast the one-second timer.
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).create().get();
        splash.onBackPressed();
        // Waits 1.5 s, past the one-second timer, so a timer that was not cancelled would have
        // fired by the next idle().
        Thread.sleep(1500);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashOfflineOpensFixedPostAtOnce() throws InterruptedException {
        noNetwork();
        // Offline, the splash opens the post without the ad path, so no dialog is ever created.
        assertOpens(Activity_Detials.class, passSplash());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeListsPostsAsRowsUnderHeader() {
        MainActivity home = launch(MainActivity.class).get();
        ListView list = home.findViewById(R.id.listView);
        assertEquals(1, list.getHeaderViewsCount());
        // The header counts as a list item, so the count is the number of posts plus one.
        assertEquals(home.your_data.size() + 1, list.getCount());
        // Child 0 is the header at the top, so child 1 is the first post's row.
        TextView title = list.getChildAt(1).findViewById(R.id.list_title);
        assertEquals("Mech Tank Mod", title.getText().toString());
        assertNotNull(list.getChildAt(1).findViewById(R.id.list_image).getBackground());
    }

    @Test
    public void pullAtTopStretchesHeaderUpToTwiceItsHeightUntilLifted() {
        ActivityController<MainActivity> controller = launch(MainActivity.class);
        controller.windowFocusChanged(true);
        ListView list = controller.get().findViewById(R.id.listView);
        ImageView header = controller.get().findViewById(R.id.layout_header_image);
        // Read after layout; this is the height setViewsBounds records as the normal height.
        int normal = header.getHeight();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The finger moves 50 px and then 40 px down while the list is already at its top. The
        // negative deltaY reaches overScrollBy, and the header grows by roughly the distance
        // pulled.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 60, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 10, 100, 0));
        idle();
        assertTrue(header.getHeight() > normal && header.getHeight() < 2 * normal);
        // A further 300 px pull overshoots. Math.min in overScrollBy holds the height at the
        // bound, which this test expects to be exactly twice the normal height.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 10, 400, 0));
        idle();
        assertEquals(2 * normal, header.getHeight());
        // ACTION_UP makes onTouchEvent restore the recorded normal height.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 10, 400, 0));
        idle();
        assertEquals(normal, header.getHeight());
    }

    @Test
    public void rowTapOpensItsPostThroughAdOnlineAndAtOnceOffline() {
        MainActivity home = launch(MainActivity.class).get();
        ListView list = home.findViewById(R.id.listView);
        list.getChildAt(1).performClick();
        // Online, a tap first shows a loading dialog, and no screen opens until the queued ad work
        // runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Mech Tank Mod", shadowOf(home).getNextStartedActivity().getStringExtra("post_title"));

        // The network drops while the ad loads, so it fails to load: the row's post still opens.
        list.getChildAt(1).performClick();
        noNetwork();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Mech Tank Mod", shadowOf(home).getNextStartedActivity().getStringExtra("post_title"));

        // The network is still off from the step above, so this tap opens the post at once, with
        // no idle() needed.
        list.getChildAt(1).performClick();
        assertEquals("Mech Tank Mod", shadowOf(home).getNextStartedActivity().getStringExtra("post_title"));
    }

    /** Types text into the home screen's search field and taps the search button. */
    private static Intent search(String query) {
        MainActivity home = launch(MainActivity.class).get();
        ((EditText) home.findViewById(R.id.searchv)).setText(query);
        home.findViewById(R.id.s_buton).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static Activity_Search results(String query) {
        // The results screen is built from the intent the home screen started, so the query
        // travels as a real extra.
        Activity_Search screen = Robolectric.buildActivity(Activity_Search.class, search(query)).setup().get();
        idle();
        return screen;
    }

    @Test
    public void searchListsTitlesContainingTextInAnyCase() {
        ListView list = results("TANK").findViewById(R.id.listView);
        // "TANK" matches "Mech Tank Mod" regardless of case, and that is the only match. The
        // results list has no header, so this row is child 0.
        assertEquals(1, list.getCount());
        assertEquals("Mech Tank Mod", ((TextView) list.getChildAt(0).findViewById(R.id.list_title)).getText().toString());
        // An empty query and a query with no match both leave the home screen without starting any
        // activity.
        assertNull(search(""));
        assertNull(search("no such title"));
    }

    /** Taps the first search result for "mech" and returns the screen it opened. */
    private static Intent openFirstResult() {
        Activity_Search screen = results("mech");
        ((ListView) screen.findViewById(R.id.listView)).getChildAt(0).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void resultTapOpensItsPostWithoutAd() {
        Intent details = openFirstResult();
        assertOpens(Activity_Detials.class, details);
        assertEquals("Mech Tank Mod", details.getStringExtra("post_title"));
        // Opening a post from search results goes straight to details, so no loading dialog is
        // created.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void detailsShowsThePostItIsGiven() {
        Activity_Detials details = Robolectric.buildActivity(Activity_Detials.class, openFirstResult()).setup().get();
        assertEquals("Mech Tank Mod", text(details, R.id.post_title));
        assertTrue(text(details, R.id.post_discription).startsWith("The tank is the fifth vehicle"));
        assertNotNull(details.findViewById(R.id.post_header_image).getBackground());

        // An image name that matches no drawable leaves the header without a background, and the
        // screen still builds.
        Intent unknownImage = new Intent(getApplication(), Activity_Detials.class).putExtra("post_image", "no_such_image");
        details = Robolectric.buildActivity(Activity_Detials.class, unknownImage).setup().get();
        assertNull(details.findViewById(R.id.post_header_image).getBackground());
    }

    @Test
    public void downloadOpensThePostLink() {
        Activity_Detials details = Robolectric.buildActivity(Activity_Detials.class, openFirstResult()).setup().get();
        details.findViewById(R.id.downlaod_button).performClick();
        Intent view = shadowOf(details).getNextStartedActivity();
        // The download button hands the post's link to any app that can view it, through
        // ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://filecred.com/A19G55BA"), view.getData());
    }
}
