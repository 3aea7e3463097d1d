/*
 * Launch screen that shows a full-screen layout and asks for storage, network and fine-location
 * permissions. It preloads an interstitial and, after 3 s, either shows that ad or opens Map. When
 * the ad closes, Map opens and the splash finishes. openNextScreen is reached both when storage
 * permission is requested and when it is granted. The nextScreenScheduled flag keeps that hand-off
 * from being scheduled twice.
 */
package de.prinomex.mapsmeasure;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.Window;
import android.view.WindowManager;

import com.appslogics.areacalculator.gps.land.measure.ger.area.calculator.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Spalshscren extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
	/**
	 * Delay in milliseconds between scheduling and the hand-off to Map or the ad.
	 */
	private static int splashDelay =3000; //3 secs

	InterstitialAd interstitialAd;
	/**
	 * Set by the first openNextScreen call so later calls do nothing.
	 */
	private boolean nextScreenScheduled;
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			// storage permission request
			case 786:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					openNextScreen();
				}
				break;
		}
	}
	/**
	 * Request code for the batch request in onCreate; no result handler reacts to it.
	 */
	int requestCode = 1;
	String[] requiredPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.INTERNET,
			Manifest.permission.ACCESS_NETWORK_STATE
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);


		setContentView(R.layout.activity_splashscreen);
		// Schedules the hand-off at once, whatever the user later answers.
		requestStoragePermission();

		// Only the missing permissions are requested, all in one dialog.
		if (!hasPermissions(this, requiredPermissions))
		{
			//ask for permissions
			ActivityCompat.requestPermissions(this, requiredPermissions, requestCode);
		}



		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

		// Loading starts now so the ad has the 3 s splash time to be ready.
		loadAd();

		interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdClosed() {
				loadAd();


			}
		});
	}

	/**
	 * Loads the interstitial ad.
	 */
	private void loadAd() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		interstitialAd.loadAd(adRequest);

	}


	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume. Fine location is requested with code 100 only when it is not
		// granted and no rationale should be shown, which includes the first launch.
		if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED &&
				!ActivityCompat.shouldShowRequestPermissionRationale(this,
						Manifest.permission.ACCESS_FINE_LOCATION))
		{

			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					100);

		}
	}


	private void requestStoragePermission() {

		// On API 23 and later, permissions are requested at runtime. The next screen is scheduled
		// without waiting for the answer. Older versions grant permissions at install, so they go
		// straight on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 786);
			openNextScreen();
		} else {
			openNextScreen();

		}
	}

	private void openNextScreen() {
		// Reached from requestStoragePermission and again from a granted answer; only the first
		// call schedules.
		if (nextScreenScheduled) {
			return;
		}
		nextScreenScheduled = true;

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				// With a loaded ad, Map opens only when it closes; without one, Map opens and the
				// splash finishes right away.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
				// This method will be executed once the timer is over
				Intent i = new Intent(Spalshscren.this, Map.class);
				startActivity(i);

				// close splash activity
				finish();}

				// Set after show so closing this ad reloads it, opens Map and finishes the splash.
				interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
					@Override
					public void onAdClosed() {
						loadAd();

						Intent i = new Intent(Spalshscren.this, Map.class);
						startActivity(i);

						// close splash activity
						finish();


					}
				});




			}
		}, splashDelay);

	}

	/**
	 * Returns true below API 23, or when context or permissions is null, without checking
	 * anything; otherwise it returns false at the first permission not granted.
	 */
	public static boolean hasPermissions(Context context, String... permissions) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
			for (String permission : permissions) {
				if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}

}
