/*
 * Runs the app's home screen: a two-column gallery of the latest images loaded from a remote JSON
 * endpoint, a collapsible list of category links, and links to two social pages and the app's
 * store listing. Interstitial ads sit in front of navigation. onCreate loads eighteen ads with one
 * shared request, and a category tap shows its paired ad if it has loaded, letting the ad's close
 * handler call goToCat, or calls goToCat directly otherwise. Pull-to-refresh uses the same pattern
 * with mInterstitialAd, whose close handler calls fetchImages3 to refill the images3 list that the
 * adapter and the slideshow click handler both read. For push messaging, getToken stores the
 * instance ID token and sends a local registrationComplete broadcast, which the receiver answers
 * by subscribing to the global topic.
 */
package com.ellebex.ellebex;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ellebex.ellebex.CustomClasses.AppController;
import com.ellebex.ellebex.adapter.GalleryAdapter;
import com.ellebex.ellebex.adapter.GalleryAdapter3;
import com.ellebex.ellebex.adapter.Image3;
import com.ellebex.ellebex.adapter.SlideshowDialogFragment3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so that the pull gesture on swipeRefreshLayout
 * calls onRefresh, which routes through the refresh ad before reloading the gallery.
 */
public class SplashScreen extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared by onCreate, onRefresh and fetchImages3; fetchImages3 turns its spinner on and off,
     * so it must be assigned before the first fetch.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout mSearchLayout, mSearchListLayout, mCollapse;
    private AdView mAdView, mAdViewDialog;
    /**
     * mInterstitialAd guards gallery refreshes; mIA1 to mIA17 each close into goToCat with a fixed
     * category key.
     */
    InterstitialAd mInterstitialAd, mIA1, mIA2,mIA3,mIA4,mIA5,mIA6,mIA7,mIA8,mIA9,mIA10,mIA11,
            mIA12,mIA13,mIA14,mIA15,mIA16,mIA17;
    private static final String TAG = SplashScreen.class.getSimpleName();
    Button mSplashText,mReloadBtn;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Holds the token read from shared preferences at startup, or null if none was stored; only
     * displayFirebaseRegId assigns it.
     */
    private String regId;
    private GalleryAdapter3 mAdapter3;
    RecyclerView recyclerView3;
    LinearLayout mUpdateUI,mDownLayout;
    /**
     * Tracks the search panel: 0 means collapsed and 1 means expanded; the click handler in
     * onCreate moves it between these two values only.
     */
    private int searchPanelState= 0;
    ImageView  mDownwards;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    Handler handler;
    LinearLayout mNetworkStatus;
    /**
     * The same list object is given to mAdapter3, filled by fetchImages3 and passed to the
     * slideshow, so it is changed in place and never reassigned.
     */
    private ArrayList<Image3> images3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Finding views, creating the receiver and starting token work come first; the gallery is
        // wired up further down, before fetchImages3 runs.
        mSplashText = findViewById(R.id.splashtext);
        // receiver for registration and push notification broadcasts
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the two actions added to the IntentFilter in onResume reach this receiver,
                // so getAction is non-null here; a completed registration subscribes the device to
                // the "global" topic.
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                }
            }
        };
        // Reads and logs any stored token first; getToken then asks for a fresh token in the
        // background and stores it when the task succeeds.
        displayFirebaseRegId();
        getToken();


// Create an ad request. Check logcat output for the hashed device ID to
// get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("D058AF5A4056E9F87B1F775D72D471DC")
                .build();

        // Prepare an Interstitial Ad Listener

        mInterstitialAd = new InterstitialAd(this);
        // One AdRequest, built just above with the test device IDs, is reused for all eighteen
        // ads, and every ad uses the same interstitial_full_screen unit ID.
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdClosed() {
                // Closing the refresh ad is what starts the reload, so after a pull the gallery
                // refreshes only once the user dismisses the ad.
                fetchImages3();
            }
        });

        // Prepare an Interstitial Ad Listener
        mIA1 = new InterstitialAd(this);
        // Each of mIA1 to mIA14 and mIA17 pairs with a category TextView below whose fallback
        // passes the same key to goToCat; a key that differs between the two places would send a
        // user to different pages depending on whether the ad had loaded.
        mIA1.setAdUnitId(getString(R.string.interstitial_full_screen));
        mIA1.loadAd(adRequest);
        mIA1.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                String lookfor ="ankaraex_r_images";
                // Navigation runs after the ad is dismissed, so the category screen opens behind
                // the closed ad rather than under it.
                goToCat(lookfor);
            }
        });

        // Prepare an Interstitial Ad Listener
        mIA2 = new InterstitialAd(this);
        mIA2.setAdUnitId(getString(R.string.interstitial_full_screen));
        mIA2.loadAd(adRequest);
        mIA2.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

                String lookfor ="ankarabishop_images";
                goToCat(lookfor);

            }
        });

        // Prepare an Interstitial Ad Listener
        mIA3 = new InterstitialAd(this);
        mIA3.setAdUnitId(getString(R.string.interstitial_full_screen));
        mIA3.loadAd(adRequest);
        mIA3.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                String lookfor ="ankarabodycon_images";
                goToCat(lookfor);
            }
        });

        // Prepare an Interstitial Ad Listener
        mIA4 = new InterstitialAd(this);
        mIA4.setAdUnitId(getString(R.string.interstitial_full_screen));
        mIA4.loadAd(adRequest);
        mIA4.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                String lookfor ="ankaracroptop_images";
                goToCat(lookfor);
            }
        });

        // Prepare an Interstitial Ad Listener
        mIA5 = new InterstitialAd(this);
        mIA5.setAdUnitId(getString(R.string.interstitial_full_screen));
        mIA5.loadAd(adRequest);
        mIA5.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                String lookfor ="ankarafillhem_images";
                goToCat(lookfor);
            }
        });

        // Prepare an Interstitial Ad Listener
        mIA6 = new InterstitialAd(this);
        mIA6.setAdUnitId(getString(R.string.interstitial_full_screen));
        mIA6.loadAd(adRequest);
        mIA6.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                String lookfor ="ankarajumpsuit_images";
                goToCat(lookfor);
            }
        });

        // Prepare an Interstitial Ad Listener
        mIA7 = new InterstitialAd(this);
        mIA7.setAdUnitId(getString(R.string.interstitial_full_screen));
        mIA7.loadAd(adRequest);
        mIA7.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                String lookfor ="ankarakimono_images";
                goToCat(lookfor);
            }
        });

        // Prepare an Interstitial Ad Listener
        mIA8 = new InterstitialAd(this);
        mIA8.setAdUnitId(getString(R.string.interstitial_full_screen));
        mIA8.loadAd(adRequest);
        mIA8.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                String lookfor ="ankaramidi_images";
                goToCat(lookfor);
            }
        });

        // Prepare an Interstitial Ad Listener
        mIA9 = new InterstitialAd(this);
        mIA9.setAdUnitId(getString(R.string.interstitial_full_screen));
        mIA9.loadAd(adRequest);
        mIA9.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                String lookfor ="ankaraoff_images";
                goToCat(lookfor);
            }
        });

        // Prepare an Interstitial Ad Listener
        mIA10 = new InterstitialAd(this);
        mIA10.setAdUnitId(getString(R.string.interstitial_full_screen));
        mIA10.loadAd(adRequest);
        mIA10.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

                String lookfor ="ankarapeplum_images";
                goToCat(lookfor);

            }
        });

        // Prepare an Interstitial Ad Listener
        mIA11 = new InterstitialAd(this);
        mIA11.setAdUnitId(getString(R.string.interstitial_full_screen));
        mIA11.loadAd(adRequest);
        mIA11.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                String lookfor ="ankararuffle_images";
                goToCat(lookfor);
            }
        });

        // Prepare an Interstitial Ad Listener
        mIA12 = new InterstitialAd(this);
        mIA12.setAdUnitId(getString(R.string.interstitial_full_screen));
        mIA12.loadAd(adRequest);
        mIA12.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

                String lookfor ="ankarashift_images";
                goToCat(lookfor);
            }
        });

        // Prepare an Interstitial Ad Listener
        mIA13 = new InterstitialAd(this);
        mIA13.setAdUnitId(getString(R.string.interstitial_full_screen));
        mIA13.loadAd(adRequest);
        mIA13.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                String lookfor ="ankarasleeves_images";
                goToCat(lookfor);
            }
        });

        // Prepare an Interstitial Ad Listener
        mIA14 = new InterstitialAd(this);
        mIA14.setAdUnitId(getString(R.string.interstitial_full_screen));
        mIA14.loadAd(adRequest);
        mIA14.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                String lookfor ="ankarawaterfall_images";
                goToCat(lookfor);
            }
        });

        // Prepare an Interstitial Ad Listener
        mIA15 = new InterstitialAd(this);
        mIA15.setAdUnitId(getString(R.string.interstitial_full_screen));
        mIA15.loadAd(adRequest);
        mIA15.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                String lookfor ="ankaracasual_images";
                goToCat(lookfor);
            }
        });

        // Prepare an Interstitial Ad Listener
        mIA16 = new InterstitialAd(this);
        mIA16.setAdUnitId(getString(R.string.interstitial_full_screen));
        mIA16.loadAd(adRequest);
        mIA16.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                String lookfor ="ankarabikini_images";
                goToCat(lookfor);
            }
        });

        // Prepare an Interstitial Ad Listener
        mIA17 = new InterstitialAd(this);
        mIA17.setAdUnitId(getString(R.string.interstitial_full_screen));
        mIA17.loadAd(adRequest);
        mIA17.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                String lookfor ="ankaraothers_images";
                goToCat(lookfor);
            }
        });

        //open the social media pages
        findViewById(R.id.mFbk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW hands the address to whichever app handles it;
                // overridePendingTransition replaces the default animation and has to follow
                // startActivity directly.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/samplestorepage"));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        findViewById(R.id.mInsta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/samplestore"));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });


        //search listener
        mSearchLayout = findViewById(R.id.searchLayout);
        // The panel that opens and closes; mSearchLayout is the header the user taps and mCollapse
        // is only looked up here.
        mSearchListLayout = findViewById(R.id.searchListLayout);
        // The panel starts hidden, matching searchPanelState == 0, so the first tap expands it.
        mSearchListLayout.setVisibility(View.GONE);

        mCollapse = findViewById(R.id.collapse);

        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips searchPanelState, so taps alternate between expanding and
                // collapsing.
                if(searchPanelState==0) {
                    // Expanding
                    Animation.expand(mSearchListLayout, 1000, 700);
                    // After this increment the state is 1, so the next tap takes the collapse
                    // branch and resets it to 0.
                    searchPanelState++;
                }
                else if(searchPanelState==1) {
                    // Collapsing
                    Animation.collapse(mSearchListLayout, 1000, 0);

                    searchPanelState=0;
                }
            }
        });

        final TextView explore = findViewById(R.id.explore);
        final TextView asoebi = findViewById(R.id.asoebi);
        final TextView bishop = findViewById(R.id.bishop);
        final TextView bodycon = findViewById(R.id.bodycon);
        final TextView croptops = findViewById(R.id.croptops);
        final TextView fillhem = findViewById(R.id.fillhem);
        final TextView jumpsuit = findViewById(R.id.jumpsuit);
        final TextView kimono = findViewById(R.id.kimono);
        final TextView midigown = findViewById(R.id.midigown);
        final TextView offshoulder = findViewById(R.id.offshoulder);
        final TextView peplum = findViewById(R.id.peplum);
        final TextView ruffleandpuffle = findViewById(R.id.ruffleandpuffle);
        final TextView shift = findViewById(R.id.shift);
        final TextView sleeveless = findViewById(R.id.sleeveless);
        final TextView waterfall = findViewById(R.id.waterfall);
        final TextView otherstyles = findViewById(R.id.otherstyles);

        //network status for the image list
        mNetworkStatus = findViewById(R.id.networkStatus5);
        // Hidden until fetchImages3 finds no network; a successful response hides it again.
        mNetworkStatus.setVisibility(View.GONE);
        mReloadBtn = findViewById(R.id.reloadBtn);

        //set the onlick listener
        mReloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the fetch directly and skips the refresh ad, unlike a pull gesture.
                fetchImages3();
            }
        });

        // referring swipe refresh layout from xml layout.
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout1);
        swipeRefreshLayout.setOnRefreshListener(this);


        // A single color in the scheme gives the spinner one fixed color.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.background_dark));

        recyclerView3 = findViewById(R.id.recycler_view3);
        // false because the grid's content changes size whenever fetchImages3 replaces the list.
        recyclerView3.setHasFixedSize(false);

        images3 = new ArrayList<>();


        // Two columns laid out vertically; a staggered grid lets images of different heights sit
        // next to each other without padding rows.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView3.setLayoutManager(staggeredGridLayoutManager);
        recyclerView3.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets images3 itself, which is why fetchImages3 clears and refills that list
        // and then calls notifyDataSetChanged instead of building a new list.
        mAdapter3 = new GalleryAdapter3(getApplicationContext(), images3);
        recyclerView3.setAdapter(mAdapter3);
        // The touch listener and click interface come from GalleryAdapter and are reused for this
        // grid; a tap opens SlideshowDialogFragment3 with the whole current list and the tapped
        // index.
        recyclerView3.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getApplicationContext(), recyclerView3, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Bundle bundle = new Bundle();
                // The entire images3 list is put in the Bundle, so the slideshow starts at
                // "position" within the same order the grid shows.
                bundle.putSerializable("images", images3);
                bundle.putInt("position", position);

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                SlideshowDialogFragment3 newFragment = SlideshowDialogFragment3.newInstance();
                newFragment.setArguments(bundle);
                newFragment.show(ft, "slideshow");

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        // Runs only after swipeRefreshLayout, mNetworkStatus, images3 and mAdapter3 are set, since
        // fetchImages3 and its callbacks use all four.
        fetchImages3();
        mSplashText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the store listing through rateApp, which falls back to a web address when
                // no store app is installed.
                rateApp();
            }
        });

        asoebi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the ad is ready it is shown and navigation waits for its onAdClosed; if not,
                // the tap navigates at once, so a slow or failed ad load never blocks the
                // category.
                if (mIA1.isLoaded()) {
                    mIA1.show();

                } else {
                    String lookfor ="ankaraex_r_images";
                    goToCat(lookfor);
                }

            }
        });

        bishop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIA2.isLoaded()) {
                    mIA2.show();

                } else {
                    String lookfor ="ankarabishop_images";
                    goToCat(lookfor);
                }

            }
        });

        bodycon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIA3.isLoaded()) {
                    mIA3.show();

                } else {
                    String lookfor ="ankarabodycon_images";
                    goToCat(lookfor);
                }

            }
        });

        croptops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIA4.isLoaded()) {
                    mIA4.show();

                } else {
                    String lookfor ="ankaracroptop_images";
                    goToCat(lookfor);
                }

            }
        });

        fillhem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIA5.isLoaded()) {
                    mIA5.show();

                } else {
                    String lookfor ="ankarafillhem_images";
                    goToCat(lookfor);
                }

            }
        });

        jumpsuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIA6.isLoaded()) {
                    mIA6.show();

                } else {
                    String lookfor ="ankarajumpsuit_images";
                    goToCat(lookfor);
                }

            }
        });

        kimono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIA7.isLoaded()) {
                    mIA7.show();

                } else {
                    String lookfor ="ankarakimono_images";
                    goToCat(lookfor);
                }

            }
        });

        midigown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIA8.isLoaded()) {
                    mIA8.show();

                } else {
                    String lookfor ="ankaramidi_images";
                    goToCat(lookfor);
                }

            }
        });

        offshoulder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIA9.isLoaded()) {
                    mIA9.show();

                } else {
                    String lookfor ="ankaraoff_images";
                    goToCat(lookfor);
                }

            }
        });

        peplum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIA10.isLoaded()) {
                    mIA10.show();

                } else {
                    String lookfor ="ankarapeplum_images";
                    goToCat(lookfor);
                }

            }
        });

        ruffleandpuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIA11.isLoaded()) {
                    mIA11.show();

                } else {
                    String lookfor ="ankararuffle_images";
                    goToCat(lookfor);
                }

            }
        });

        shift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIA12.isLoaded()) {
                    mIA12.show();

                } else {
                    String lookfor ="ankarashift_images";
                    goToCat(lookfor);
                }

            }
        });

        sleeveless.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIA13.isLoaded()) {
                    mIA13.show();

                } else {
                    String lookfor ="ankarasleeves_images";
                    goToCat(lookfor);
                }

            }
        });

        waterfall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIA14.isLoaded()) {
                    mIA14.show();

                } else {
                    String lookfor ="ankarawaterfall_images";
                    goToCat(lookfor);
                }

            }
        });

        otherstyles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This link uses mIA17 and the "ankaraothers_images" key, the same pair set up in
                // mIA17's close handler.
                if (mIA17.isLoaded()) {
                    mIA17.show();

                } else {
                    String lookfor ="ankaraothers_images";
                    goToCat(lookfor);
                }

            }
        });

    }



    @Override
    public void onRefresh() {

        // With an ad loaded, the reload waits for mInterstitialAd's onAdClosed; otherwise
        // fetchImages3 runs now, and in both cases the spinner is cleared by fetchImages3's own
        // callbacks.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            fetchImages3();

        }



    }


    /**
     * fetching json by making http call
     */
    public void fetchImages3() {

        // The spinner is turned on here. The success and error callbacks, and the offline branch,
        // turn it off.
        swipeRefreshLayout.setRefreshing(true);
        // getActiveNetworkInfo returns null when no network is active, which the null check below
        // treats as offline.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // isConnectedOrConnecting is also true while a connection is still forming, so the request
        // can still fail, and the error listener handles that case.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {

            // There is an active internet connection --- take action

            JsonArrayRequest req = new JsonArrayRequest("https://www.shop.example/wp-content/themes/wisteria/collections/ankaralatest_images.php/",
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // Logs the full response array at debug level before parsing.
                            Log.d(TAG, response.toString());
                            // The list is cleared only on success, so a failed request leaves the
                            // images from the last good load on screen.
                            images3.clear();
                            mNetworkStatus.setVisibility(View.GONE);

                            // Each element is parsed on its own: for example, in a response of 10
                            // objects where one has no "email" field, getString throws for that
                            // object only, it is logged and skipped, and the other 9 are added.
                            for (int i = 0; i < response.length(); i++) {
                                try {

                                    JSONObject object = response.getJSONObject(i);
                                    Image3 image3 = new Image3();
                                    // Each object must carry "name", "link", "email" and
                                    // "album_name" as strings; a missing key throws JSONException
                                    // before the Image3 is added.
                                    image3.setName(object.getString("name"));

                                    // Image url
                                    image3.setUrl(object.getString("link"));
                                    image3.setEmail( object.getString("email"));
                                    image3.setAlbum_name( object.getString("album_name"));

                                    images3.add(image3);

                                } catch (JSONException e) {
                                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                                }
                            }
                            // notifying list adapter about data changes
                            // so that it renders the list view with updated data
                            mAdapter3.notifyDataSetChanged();
                            // Stops the spinner that fetchImages3 turned on, after the adapter has
                            // the new data.
                            swipeRefreshLayout.setRefreshing(false);

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, such as a timeout or a non-2xx status, ends here: it is
                    // logged, the spinner stops and the existing list stays.
                    Log.e(TAG, "Error: " + error.getMessage());
                    // stopping swipe refresh
                    swipeRefreshLayout.setRefreshing(false);

                }
            });

            // Adding request to volley request queue
            req.setRetryPolicy(new DefaultRetryPolicy(30000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The request carries a 30000 ms initial timeout together with Volley's default retry
            // count and backoff multiplier, and it is sent through the queue that AppController
            // provides.
            AppController.getInstance().addToRequestQueue(req);

            AppController.getInstance().addToRequestQueue(req);
        }
        else {
            // Offline: a long toast plus the network status panel with its reload button, and the
            // spinner is stopped since no request was sent.
            Toast.makeText(SplashScreen.this, R.string.network_error_text, Toast.LENGTH_LONG).show();
            mNetworkStatus.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both actions share one filter; the receiver only gets broadcasts sent while it is
        // registered, which is from onResume until onPause.
        IntentFilter filter = new IntentFilter("registrationComplete");
        filter.addAction("pushNotification");
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, filter);
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause mirrors the registration in onResume, so the receiver
        // is active only while the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    public void onBackPressed() {

        // Back never finishes this activity; minimizeApp moves the user to the home screen and
        // leaves the task in the background.
        minimizeApp();

    }

    public void minimizeApp() {
        // ACTION_MAIN with CATEGORY_HOME resolves to the launcher; FLAG_ACTIVITY_NEW_TASK brings
        // it up in its own task, leaving this activity where it is.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);

    }

    public void goToCat(String link) {

        // Collections here resolves to a class in this package, since java.util.Collections is not
        // imported; it receives the category key under the extra name "link".
        Intent intent = new Intent(SplashScreen.this, Collections.class);
        Bundle extras = new Bundle();
        extras.putString("link", link);
        intent.putExtras(extras);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);


    }

    public void rateApp(){
        // The market: scheme targets an installed store app, using this app's package name as the
        // id.
        Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
        // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task instead of on top of this
        // one.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            // Reached only when no activity handles the market: URI; the same package id is then
            // opened as a web address.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/apps/details?id=" + getApplicationContext().getPackageName())));
        }
    }

    public void mailUs(){
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle mail, and the
        // recipient array is prefilled while the subject stays empty.
        intent.setType("*/*");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "");

        // resolveActivity returns null when no installed app handles the intent, so on such a
        // device the method does nothing instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    // Fetches reg id from shared preferences
    // and logs whether one is stored
    private void displayFirebaseRegId() {
        // File "ah_firebase" with MODE_PRIVATE and key "regId" must stay the same here and in
        // storeRegIdInPref.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        // The default null marks "no token stored yet"; the log shows only whether a token exists,
        // never its value.
        regId = pref.getString("regId", null);
        Log.e(TAG, "Firebase reg id: " + (regId != null ? "present" : "none"));
    }

    private void getToken() {
        // This logs the string form of the pending Task object, not a token; the token is read in
        // onComplete below.
        Log.d(TAG, "Token " + FirebaseInstanceId.getInstance().getInstanceId());
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // A failed task logs its exception and returns, so nothing is stored,
                        // broadcast or copied, and any earlier stored token stays.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstance failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();

                        // The token is stored before the broadcast, so anything reacting to
                        // "registrationComplete" can already read it from "ah_firebase".
                        storeRegIdInPref(token);

                        // Notify that registration has completed
                        Intent registrationComplete = new Intent("registrationComplete");
                        registrationComplete.putExtra("token", token);
                        // This broadcast is what triggers the topic subscription in
                        // mRegistrationBroadcastReceiver, and only while that receiver is
                        // registered.
                        LocalBroadcastManager.getInstance(SplashScreen.this).sendBroadcast(registrationComplete);

                        //copy the token to the clipboard, flagged sensitive so that it is not shown in previews
                        ClipboardManager myClipboard;
                        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(null, token);
                        // ClipDescription.EXTRA_IS_SENSITIVE is set only on API level N (24) and
                        // above, so on older devices the clip is copied without the flag.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            PersistableBundle extras = new PersistableBundle();
                            extras.putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true);
                            clip.getDescription().setExtras(extras);
                        }
                        myClipboard.setPrimaryClip(clip);
                        myClipboard.getText();


                    }
                });
    }

    /**
     * Writes to the same "ah_firebase" file and "regId" key that displayFirebaseRegId reads; a new
     * token overwrites the old one.
     */
    private void storeRegIdInPref(String token) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this already sees the new token.
        editor.apply();
    }


}
