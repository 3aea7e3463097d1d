/*
 * Checks VoiceActivity's speech search under Robolectric. A microphone tap must ask for free-form
 * speech recognition in the default locale with request code 100, and a recognised phrase must be
 * shown in a toast and opened as a geo search in the Google Maps app. tapMicrophone clicks, idles
 * the looper and returns the request made, clearing the rest so later checks see only what
 * follows. A cancelled or empty result must start nothing, and with no recogniser present a toast
 * must say so.
 */
package de.prinomex.mapsmeasure.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.ViewGroup;

import com.appslogics.areacalculator.gps.land.measure.ger.area.calculator.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoiceActivityTest {

    /**
     * JUnit makes a new test-class instance per test method, so each test gets its own activity.
     */
    private final VoiceActivity activity = Robolectric.setupActivity(VoiceActivity.class);

    private IntentForResult tapMicrophone() {
        activity.findViewById(R.id.microphone_fab).performClick();
        // Lets the click listener take taps again; it stays shut until the main looper runs.
        ShadowLooper.idleMainLooper();
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).clearNextStartedActivities();
        return request;
    }

    @Test
    public void recognisedPhraseIsSearchedInGoogleMaps() {
        // Startup work runs first; the ad container must still have no children.
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());

        IntentForResult request = tapMicrophone();
        assertEquals(100, request.requestCode);
        Intent speech = request.intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, speech.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
        assertEquals(Locale.getDefault(), speech.getSerializableExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(activity.getString(R.string.ask_me), speech.getStringExtra(RecognizerIntent.EXTRA_PROMPT));

        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("coffee shop", "coffee")));
        // Both phrases are offered; only the first becomes the toast and the search.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, result);
        assertEquals("coffee shop", ShadowToast.getTextOfLatestToast());
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The space in the phrase is percent-encoded as %20 in the geo query.
        assertEquals("geo:0,0?q=coffee%20shop", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
    }

    @Test
    public void cancelledOrEmptyAnswerStartsNothing() {
        Intent speech = tapMicrophone().intent;
        shadowOf(activity).receiveResult(speech, Activity.RESULT_CANCELED, new Intent());
        // A RESULT_OK with null data must be ignored just like a cancel.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void missingRecogniserShowsAToast() {
        // With checkActivities on, starting an intent that no installed activity handles throws
        // ActivityNotFoundException, as it would with no recogniser.
        shadowOf(activity.getApplication()).checkActivities(true);
        tapMicrophone();
        assertEquals(activity.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }
}
