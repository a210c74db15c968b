/*
 * Exercises the home activity against the stub shop through its fields and views. It covers the
 * latest-images grid, refresh with its interstitial ad, offline handling, the category panel and
 * links, rating, social pages, back, mail and push registration. Most tests begin with start,
 * which builds the activity and waits for three loaded cells. Outgoing intents are read from
 * Robolectric's record of started activities, and handle makes the package manager find an outside
 * app for an intent.
 */
package com.ellebex.ellebex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

public class SplashScreenTest extends AgainstStubShop {

    /**
     * The expected cells, each a name with its image's top-left colour, in order; several tests
     * compare the home grid against this list.
     */
    private static final String[] LATEST = {"Red wrap gown #c82828", "Green peplum top #28a03c", "Blue kimono #2846c8"};

    /**
     * Every test that needs a loaded screen starts here, and it fails if the three cells are not
     * loaded within idleUntil's limit.
     */
    private SplashScreen start() throws InterruptedException {
        SplashScreen activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        idleUntil(shows(activity.recyclerView3, 3));
        return activity;
    }

    private static SwipeRefreshLayout spinner(SplashScreen activity) {
        return activity.findViewById(R.id.swipe_refresh_layout1);
    }

    /**
     * Holds once the refresh spinner has stopped, which the tests treat as the end of a reload.
     */
    private static BooleanSupplier stopped(final SwipeRefreshLayout spinner) {
        return new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !spinner.isRefreshing();
            }
        };
    }

    private static Intent next(SplashScreen activity) {
        // Takes the next intent the activity started, or null when none is left; each call
        // consumes one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets an outside app handle intent. */
    private static void handle(Intent intent) {
        // A ResolveInfo naming an outside package and class is enough for the package manager to
        // report a handler for intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.handler.example";
        info.activityInfo.name = "Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void startShowsTheLatestImagesInOrderSkippingIncompleteEntries() throws InterruptedException {
        // Only the three complete entries may appear, in the order the shop returns them.
        assertEquals(Arrays.asList(LATEST), grid(start().recyclerView3));
    }

    @Test
    public void refreshShowsTheLoadedAdThenReloadsAndWithoutAdReloadsAtOnce() throws InterruptedException {
        SplashScreen activity = start();
        // An ad is loaded after start, so the first refresh shows it and it then reports not
        // loaded, while the spinner is already running.
        activity.onRefresh();
        assertFalse(activity.mInterstitialAd.isLoaded());
        assertTrue(spinner(activity).isRefreshing());
        idleUntil(stopped(spinner(activity)));
        // With no ad loaded, the second refresh reloads at once. The grid afterwards still has
        // exactly the three cells, so a reload replaces the list rather than appending to it.
        activity.onRefresh();
        assertTrue(spinner(activity).isRefreshing());
        idleUntil(stopped(spinner(activity)));
        assertEquals(Arrays.asList(LATEST), grid(activity.recyclerView3));
    }

    @Test
    public void offlineShowsTheReloadPanelAndReloadFetchesAgain() throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the activity treat the device as offline when it is created.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // An offline start shows the network error toast and the reload panel, and no spinner
        // runs.
        assertEquals(activity.getString(R.string.network_error_text), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.mNetworkStatus.getVisibility());
        assertFalse(spinner(activity).isRefreshing());

        // Once the network is restored, pressing reload fetches the grid and hides the panel
        // again.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.mReloadBtn.performClick();
        idleUntil(shows(activity.recyclerView3, 3));
        assertEquals(View.GONE, activity.mNetworkStatus.getVisibility());
    }

    @Test
    public void failedRequestKeepsTheImagesShownAndStopsTheSpinner() throws InterruptedException {
        SplashScreen activity = start();
        // Sending requests under a path the stub does not serve makes the next fetch fail; the
        // grid must still show the three earlier images.
        System.setProperty("shop.url", shop.url() + "gone/");
        activity.fetchImages3();
        idleUntil(stopped(spinner(activity)));
        assertEquals(Arrays.asList(LATEST), grid(activity.recyclerView3));
    }

    @Test
    public void tappingAnImageOpensTheSlideshowOnItOverTheWholeList() throws InterruptedException {
        SplashScreen activity = start();
        // Tapping the second cell must open the slideshow on page 1 with all three images, not
        // just the tapped one.
        tap(activity.recyclerView3, 1);
        idleFor(100);
        DialogFragment slideshow = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("slideshow");
        ViewPager pager = slideshow.getView().findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void searchLayoutExpandsThenCollapsesTheCategoryPanel() throws InterruptedException {
        SplashScreen activity = start();
        // The panel starts hidden, and a click shows it at once; after 1100 ms of looper time its
        // height must be 700. A second click collapses it, and it must end up GONE.
        assertEquals(View.GONE, activity.mSearchListLayout.getVisibility());
        activity.mSearchLayout.performClick();
        assertEquals(View.VISIBLE, activity.mSearchListLayout.getVisibility());
        idleFor(1100);
        assertEquals(700, activity.mSearchListLayout.getHeight());
        activity.mSearchLayout.performClick();
        idleFor(1100);
        assertEquals(View.GONE, activity.mSearchListLayout.getVisibility());
    }

    @Test
    public void eachCategoryOpensCollectionsWithItsKeyThroughItsAdThenAtOnce() throws InterruptedException {
        // links and keys line up by index: the i-th category view must open Collections with the
        // i-th key.
        int[] links = {R.id.asoebi, R.id.bishop, R.id.bodycon, R.id.croptops, R.id.fillhem, R.id.jumpsuit,
                R.id.kimono, R.id.midigown, R.id.offshoulder, R.id.peplum, R.id.ruffleandpuffle, R.id.shift,
                R.id.sleeveless, R.id.waterfall, R.id.otherstyles};
        String[] keys = {"ankaraex_r_images", "ankarabishop_images", "ankarabodycon_images", "ankaracroptop_images",
                "ankarafillhem_images", "ankarajumpsuit_images", "ankarakimono_images", "ankaramidi_images",
                "ankaraoff_images", "ankarapeplum_images", "ankararuffle_images", "ankarashift_images",
                "ankarasleeves_images", "ankarawaterfall_images", "ankaraothers_images"};
        SplashScreen activity = start();
        for (int i = 0; i < links.length; i++) {
            // Each link is clicked twice: the first click goes through that category's ad and the
            // second opens directly, and both must start Collections with the same key.
            for (int click = 0; click < 2; click++) {
                activity.findViewById(links[i]).performClick();
                Intent intent = next(activity);
                assertEquals(Collections.class.getName(), intent.getComponent().getClassName());
                assertEquals(keys[i], intent.getStringExtra("link"));
            }
        }
        // After all the clicks, neither mIA1 nor mIA17 may report a loaded ad.
        assertFalse(activity.mIA1.isLoaded() || activity.mIA17.isLoaded());
    }

    @Test
    public void rateOpensTheStoreAndWithoutAStoreAppTheWebPage() throws InterruptedException {
        SplashScreen activity = start();
        activity.mSplashText.performClick();
        // The first rate click targets the store app's details page for this package.
        assertEquals(Uri.parse("market://details?id=com.ellebex.ellebex"), next(activity).getData());

        // checkActivities(true) makes starting an intent with no handler throw, so the store
        // intent now fails and the activity must fall back to the web page, which handle has given
        // a handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/apps/details?id=com.ellebex.ellebex")));
        activity.mSplashText.performClick();
        assertEquals(Uri.parse("http://play.google.com/apps/details?id=com.ellebex.ellebex"), next(activity).getData());
    }

    @Test
    public void socialButtonsOpenTheShopsPages() throws InterruptedException {
        SplashScreen activity = start();
        // Each social button must send a view intent carrying its page's address.
        activity.findViewById(R.id.mFbk).performClick();
        Intent facebook = next(activity);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/samplestorepage", facebook.getDataString());
        activity.findViewById(R.id.mInsta).performClick();
        assertEquals("https://www.instagram.com/samplestore", next(activity).getDataString());
    }

    @Test
    public void backGoesToTheLauncherAndKeepsTheActivity() throws InterruptedException {
        SplashScreen activity = start();
        // Back must start the home screen in a new task instead of finishing, so the activity
        // stays alive.
        activity.onBackPressed();
        Intent home = next(activity);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mailUsOpensAMailAppToSupportAndNothingWithoutOne() throws InterruptedException {
        SplashScreen activity = start();
        // With no app handling mailto, mailUs must start nothing.
        activity.mailUs();
        assertNull(next(activity));
        handle(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        // Once a mail app resolves, the intent must carry the support address as its only
        // recipient.
        activity.mailUs();
        assertArrayEquals(new String[] {"support@mail.example"}, next(activity).getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void startRegistersForPushAndTheNextStartFindsTheToken() throws InterruptedException {
        start();
        // The test reads the registration id from this preferences file under "regId".
        final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        // Waits for the first messaging log before expecting the token in the preferences and on
        // the clipboard.
        idleUntil(logged("FirebaseMessaging"));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(prefs.getString("regId", null), clipboard.getText().toString());
        // The copied token must be marked sensitive in its clip description.
        assertTrue(clipboard.getPrimaryClipDescription().getExtras().getBoolean(ClipDescription.EXTRA_IS_SENSITIVE));
        assertEquals("subscribed to topic global", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);

        // A second activity reads the same preferences. The first start must have logged the id as
        // none and this one as present, which shows the token was kept between starts.
        Robolectric.buildActivity(SplashScreen.class).setup();
        List<String> regIds = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SplashScreen")) {
            if (item.msg.startsWith("Firebase reg id")) {
                regIds.add(item.msg);
            }
        }
        assertEquals(Arrays.asList("Firebase reg id: none", "Firebase reg id: present"), regIds);
    }
}
