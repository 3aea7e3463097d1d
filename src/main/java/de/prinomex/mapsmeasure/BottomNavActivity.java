/*
 * Base activity for screens that share a bottom navigation bar. A subclass supplies the layout and
 * the menu item to mark, and onStart checks that item each time the screen starts. Tapping an item
 * waits 300 ms and then opens Map, MapActivity or VoiceActivity and finishes this screen. For the
 * home and notifications items, a preloaded interstitial is shown first if it is ready. Each time
 * an ad closes, a new one is requested.
 */
package de.prinomex.mapsmeasure;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.view.MenuItem;

import com.appslogics.areacalculator.gps.land.measure.ger.area.calculator.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import de.prinomex.mapsmeasure.voice.VoiceActivity;

/**
 * Subclasses must return a layout containing a BottomNavigationView with id navigation, because
 * onCreate looks it up right after setContentView.
 */
public abstract class BottomNavActivity extends android.support.v4.app.FragmentActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

  protected BottomNavigationView bottomNav;
  /**
   * Created and first loaded in onCreate, then reloaded from each onAdClosed, so a later tap can
   * find a loaded ad.
   */
  InterstitialAd interstitialAd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());

    bottomNav = findViewById(R.id.navigation);
    bottomNav.setOnNavigationItemSelectedListener(this);


    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

    // The first request starts before any listener is set; the default listener below only matters
    // after an ad has been shown and closed.
    loadAd();

    interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
      @Override
      public void onAdClosed() {
        loadAd();


      }
    });
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every start, including returning to the screen, so the bar again marks this
    // subclass's item.
    updateNavigationSelection();
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // The work is posted 300 ms later and the method returns true at once, so the tapped item
    // shows as selected before this screen finishes.
    bottomNav.postDelayed(() -> {
      int itemId = item.getItemId();
      if (itemId == R.id.navigation_home) {



        // With a loaded ad, navigation waits for the onAdClosed listener set just below; without
        // one, Map opens immediately.
        if (interstitialAd.isLoaded()) {
          interstitialAd.show();
        } else {
          startActivity(new Intent(this, Map.class));
        }

        // Replaces the default listener, so closing the ad both reloads it and opens Map.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
          @Override
          public void onAdClosed() {
            loadAd();

            startActivity(new Intent(getApplicationContext(), Map.class));


          }
        });




      } else if (itemId == R.id.navigation_dashboard) {
        startActivity(new Intent(this, MapActivity.class));

      } else if (itemId == R.id.navigation_notifications) {


        if (interstitialAd.isLoaded()) {
          interstitialAd.show();
        } else {
          startActivity(new Intent(this, VoiceActivity.class));
        }

        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
          @Override
          public void onAdClosed() {
            loadAd();

            startActivity(new Intent(getApplicationContext(), VoiceActivity.class));


          }
        });

      }
      // Runs after every branch, including an id that matches no item, so this screen always
      // closes 300 ms after a tap.
      finish();
    }, 300);
    return true;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Zero enter and exit animations make switching between bottom-bar screens appear instant.
    overridePendingTransition(0, 0);
  }

  public abstract int getLayoutId();

  protected abstract int getSelectedMenuItemId();

  private void updateNavigationSelection() {
    checkMenuItem(getSelectedMenuItemId());
  }

  /**
   * Loads the interstitial ad.
   */
  private void loadAd() {
    AdRequest adRequest = new AdRequest.Builder()
            .build();
    interstitialAd.loadAd(adRequest);

  }

  /**
   * The id must belong to the bar's menu; for an unknown id findItem gives null and setChecked
   * throws.
   */
  void checkMenuItem (int id){
    Menu menu = bottomNav.getMenu();
    MenuItem menuItem = menu.findItem(id);
    menuItem.setChecked(true);

  }
}
