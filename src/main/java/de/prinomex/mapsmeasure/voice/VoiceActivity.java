/*
 * Lets the user speak a place name and opens it as a search in Google Maps, within the
 * bottom-navigation screen set. A microphone click, wired through the ButterKnife binding, starts
 * the speech recognizer with request code 100. onActivityResult takes the first recognized phrase,
 * shows it in a toast and sends it to the Maps app as a geo: query. onCreate also loads a banner,
 * an interstitial and a native ad; the native ad's listener draws it into the native ad container
 * once it has loaded, and a single delayed post on adRefreshHandler draws it again later. The
 * native ad and the handler are shared by loadNativeAd, scheduleAdRefresh, showNativeAd and
 * onDestroy.
 */
package de.prinomex.mapsmeasure.voice;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appslogics.areacalculator.gps.land.measure.ger.area.calculator.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import de.prinomex.mapsmeasure.BottomNavActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VoiceActivity extends BottomNavActivity {
    Intent mapsIntent;
    Uri geoUri;

    AdView adView;



    @Override
    public int getLayoutId() {
        return R.layout.activity_voice;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adView = findViewById(R.id.adView4);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // Selected so that the marquee text scrolls.
        final TextView serviceCC = findViewById(R.id.serviceColorCode);
        serviceCC.setSelected(true);


        // Binding goes through VoiceActivity_ViewBinding, which attaches the microphone click
        // listener.
        ButterKnife.bind(this);
        // Loading the native ad also starts the 15-minute redisplay timer.
        loadNativeAd();

        // Built with the application context and loaded here, with its unit id read from string
        // resources.
        interstitialAd2 = new InterstitialAd(getApplicationContext());
        interstitialAd2.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        {
            // Create ad request.
            AdRequest adRequest1 = new AdRequest.Builder().build();

            // Begin loading your interstitial.
            interstitialAd2.loadAd(adRequest1);
        }


    }



    @OnClick(R.id.microphone_fab)
    public void microphoneButtonClick(View view) {
        startVoiceRecognition();
    }


    /**
     * Starts voice recognition; the recognized text is then searched in Google Maps.
     */
    private void startVoiceRecognition() {

        // Descriptive fields for the recognizer; the result comes back through onActivityResult.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        // Specify free form of language
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        // Use the language as the default of your smart phone or tablet
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());

        // Set the prompt to be spoken when to use user's voice
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.ask_me));
        // When no installed app can handle speech recognition, startActivityForResult throws
        // ActivityNotFoundException, and a toast is shown instead.
        try {
            // The request code 100 must match the case in onActivityResult, or the result is
            // ignored.
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(),
                    R.string.speech_not_supported,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100: {
                // A cancelled recognition or one with no data falls through to break, so nothing
                // happens.
                if (resultCode == RESULT_OK && null != data) {

                    // The recognizer orders its candidates from most to least confident, so index
                    // 0 is the best match.
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    Toast.makeText(getApplicationContext(), result.get(0),
                            Toast.LENGTH_LONG).show();
                    // The phrase is escaped so that spaces and symbols survive the query. For
                    // example, "Berlin Hbf" becomes geo:0,0?q=Berlin%20Hbf, which asks Maps to
                    // search by text rather than go to fixed coordinates.
                    geoUri = Uri.parse("geo:0,0?q=" + Uri.encode(result.get(0)));
                    mapsIntent = new Intent(Intent.ACTION_VIEW, geoUri);
                    // Restricting the intent to the Google Maps package keeps other geo-capable
                    // apps from taking it.
                    mapsIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapsIntent);
                }

                break;
            }
            // Other request codes are ignored here; they have already been passed to super.
            default:
                break;

        }
    }

    @Override
    protected int getSelectedMenuItemId() {
        return R.id.navigation_notifications;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The pending refresh runnable is removed first so that it cannot call showNativeAd after
        // the activity is gone. The native ad is then released.
        adRefreshHandler.removeCallbacksAndMessages(null);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
    private InterstitialAd interstitialAd2;

    /********************************************************** Native Ads Implementation ***********************************************************/
    private NativeAd nativeAd;
    /**
     * Created when the activity is constructed, so it posts to that thread's looper.
     */
    private final Handler adRefreshHandler = new Handler();
    private NativeAdLayout adContainer;
    LinearLayout adUnitView;

    private void loadNativeAd() {
        this.nativeAd = new NativeAd(this, "YOUR_NATIVE_AD_PLACEMENT_ID");
        this.nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("VoiceActivity", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("VoiceActivity", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("VoiceActivity", "Native ad is loaded and ready to be displayed!");
                // Callbacks from any ad object other than the current one are ignored.
                if (VoiceActivity.this.nativeAd != null && VoiceActivity.this.nativeAd == ad) {
                    VoiceActivity.this.showNativeAd(VoiceActivity.this.nativeAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("VoiceActivity", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("VoiceActivity", "Native ad impression logged!");
            }
        });
        // ALL asks the SDK to cache every media asset before reporting the ad as loaded.
        this.nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        // Scheduled when loading starts, not when the ad arrives, so the 15 minutes count from
        // this call.
        scheduleAdRefresh();
    }

    // Shows the loaded native ad again after 15 minutes.
    private void scheduleAdRefresh() {
        // 900000 ms is 15 × 60 × 1000. This runs once and does not reschedule itself;
        // onDestroy cancels it.
        adRefreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Redisplays only an ad that is still loaded and not invalidated; otherwise the
                // post does nothing.
                if (VoiceActivity.this.nativeAd != null && VoiceActivity.this.nativeAd.isAdLoaded() && !VoiceActivity.this.nativeAd.isAdInvalidated()) {
                    VoiceActivity.this.showNativeAd(VoiceActivity.this.nativeAd);
                }
            }
        }, 900000);
    }

    private void showNativeAd(NativeAd ad) {
        // showNativeAd can run twice, once on load and once on refresh. The earlier view
        // registration is released before a new unit is inflated.
        ad.unregisterView();
        this.adContainer = findViewById(R.id.native_ad_container);
        // Inflated without attaching (false) and then added after removeAllViews, so the container
        // holds only one ad unit at a time.
        this.adUnitView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_ad_unit, this.adContainer, false);
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.adUnitView);
        // Looked up from the activity after the unit is added, so a container that lives inside
        // the freshly inflated unit is found.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The ad options view is built for this ad and inserted at position 0 in a container
        // cleared first, so repeat calls do not stack icons.
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, this.adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView adIconView = this.adUnitView.findViewById(R.id.native_ad_icon);
        TextView titleView = this.adUnitView.findViewById(R.id.native_ad_title);
        MediaView mediaView = this.adUnitView.findViewById(R.id.native_ad_media);
        TextView socialContextView = this.adUnitView.findViewById(R.id.native_ad_social_context);
        TextView bodyView = this.adUnitView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabelView = this.adUnitView.findViewById(R.id.native_ad_sponsored_label);
        Button button = this.adUnitView.findViewById(R.id.native_ad_call_to_action);
        titleView.setText(ad.getAdvertiserName());
        bodyView.setText(ad.getAdBodyText());
        socialContextView.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        button.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        button.setText(ad.getAdCallToAction());
        sponsoredLabelView.setText(ad.getSponsoredTranslation());
        // Only the title and the button react to taps; the body and social text stay passive.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(button);
        // Registration ties the unit, media and icon views to the ad so the SDK can handle clicks
        // and impressions.
        ad.registerViewForInteraction(this.adUnitView, mediaView, adIconView, clickableViews);
    }
    /********************************************************** Native Ads Implementation ***********************************************************/
}
