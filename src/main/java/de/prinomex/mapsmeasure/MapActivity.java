/*
 * Map screen for the dashboard item of the bottom bar. It shows a Google map centered on
 * Coordinates, with four map-type buttons and a traffic switch whose choices are stored in
 * MapSettings. onCreate connects the views and requests the map asynchronously. onMapReady then
 * applies the stored type and traffic setting and loads a banner ad. LocationHelper, started in
 * onStart and stopped in onStop, sends its sensor readings into the compass view.
 */
package de.prinomex.mapsmeasure;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appslogics.areacalculator.gps.land.measure.ger.area.calculator.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

public class MapActivity extends BottomNavActivity  implements View.OnClickListener, LocationListener,

        OnMapReadyCallback,LocationHelper.SensorListener {


    private LocationHelper locationHelper;
    private CompassView2 compassView;


    private GoogleMap googleMap;

    private TextView normalButton, hybridButton, satelliteButton, terrainButton, slowerTrafficLabel;

    /**
     * Read from settings in onCreate and unboxed both when restoring the switch and in onMapReady.
     */
    private Boolean trafficEnabled;

    private SwitchCompat trafficSwitch;

    private MapSettings settings;

    private View mapFragmentView;

    private String latitude, longitude;


    public final String prefsName = "MapPrefs";

    private int mapType = 0;


    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate already sets the layout from getLayoutId, so the findViewById calls
        // below can find this screen's views.
        super.onCreate(savedInstanceState);

        // The lat and lng extras default to an empty string when absent; with no extras at all,
        // both fields stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            latitude = bundle.getString("lat", "");
            longitude = bundle.getString("lng", "");
        }


        settings = new MapSettings(this);

        trafficEnabled = settings.getTrafficEnabled();


        trafficSwitch = findViewById(R.id.traffic_switch);
        normalButton = findViewById(R.id.normal);
        hybridButton = findViewById(R.id.hybrid);
        satelliteButton = findViewById(R.id.satellite);
        terrainButton = findViewById(R.id.terrain);
        slowerTrafficLabel = findViewById(R.id.slower_traffic);
        slowerTrafficLabel.setSelected(true);
        compassView = findViewById(R.id.compass_view);
        // Readings reach onSensorChanged only between locationHelper.start in onStart and stop in
        // onStop.
        locationHelper = new LocationHelper(this);
        locationHelper.setSensorListener(this);


        normalButton.setOnClickListener(this);
        hybridButton.setOnClickListener(this);
        satelliteButton.setOnClickListener(this);
        terrainButton.setOnClickListener(this);

        // The saved state is restored before the change listener is attached, so the restore does
        // not write back to settings.
        trafficSwitch.setChecked(trafficEnabled);
        SupportMapFragment mapFragment = (SupportMapFragment)
                getSupportFragmentManager()
                        .findFragmentById(R.id.map);

        // Kept so onMapReady can reposition a view inside the map fragment; the layout must
        // contain a SupportMapFragment with id map, or getView is called on null.
        mapFragmentView = mapFragment.getView();

        mapFragment.getMapAsync(this);

        trafficSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @SuppressLint("ResourceAsColor")
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                trafficSwitch.setChecked(isChecked);

                // Before onMapReady the choice waits in trafficEnabled.
                trafficEnabled = isChecked;
                if (googleMap != null) {
                    googleMap.setTrafficEnabled(isChecked);
                }
                // Persisted on every toggle, so the next onCreate restores the switch and
                // onMapReady applies it.
                settings.setTrafficEnabled(isChecked);

            }
        });
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {


        this.googleMap = googleMap;

        // The banner request is made only after the map is ready, so a map that never loads means
        // no banner.
        loadBannerAd();

        // Normal type is a starting point; applyMapType at the end replaces it with the saved
        // type.
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);


        // Zoom level 16 centered on the static Coordinates values, not on the lat and lng extras.
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Coordinates.latitude, Coordinates.longitude), 16));


        this.googleMap.getUiSettings().setZoomControlsEnabled(true);

        this.googleMap.setTrafficEnabled(trafficEnabled);

        // The my-location layer needs fine or coarse permission.
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED || android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);


            // Done only when the fragment's view tree has a view with id 1. Its parent must
            // contain a view with id 2 whose params are RelativeLayout params, or the cast fails.
            // That view is moved to the parent's top with 30 px margins on the top and right.
            if (mapFragmentView != null && mapFragmentView.findViewById(Integer.parseInt("1")) != null) {
                // Find the map's view with id 2 next to the view with id 1
                View locationButton = ((View) mapFragmentView.findViewById(Integer.parseInt("1"))
                        .getParent()).findViewById(Integer.parseInt("2"));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        locationButton.getLayoutParams();
                // align it to the top of its parent
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);

                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                layoutParams.setMargins(0, 30, 30, 0);
            }

        }
        // googleMap is set by now, so this call applies the saved type instead of returning early.
        applyMapType();


    }


    @Override
    public void onLocationChanged(Location location) {
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());

    }


    @Override
    public void onClick(View view) {
        // Each button saves its index (0 normal, 1 hybrid, 2 satellite, 3 terrain) and then
        // reapplies, so the map and the highlight follow the stored value.
        switch (view.getId()) {
            case R.id.normal:
                setMapType(0);
                applyMapType();
                break;
            case R.id.hybrid:
                setMapType(1);
                applyMapType();
                break;
            case R.id.satellite:
                setMapType(2);
                applyMapType();
                break;
            case R.id.terrain:
                setMapType(3);
                applyMapType();
                break;

        }
        // After applyMapType this is normally the same button again; before the map is ready it is
        // the only highlight, because applyMapType has just cleared all four.
        view.setBackgroundResource(R.drawable.view_shape_selected);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Started here rather than in onCreate so sensor updates pause while the screen is
        // stopped.
        if (locationHelper != null) {
            locationHelper.start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.map;
    }

    @Override
    protected int getSelectedMenuItemId() {
        // The base class checks this item in the bottom bar on every onStart.
        return R.id.navigation_dashboard;
    }

    @Override
    public void onStop() {
        // Stopped before super.onStop, mirroring the start in onStart.
        if (locationHelper != null) {
            locationHelper.stop();
        }
        super.onStop();
    }


    /**
     * Only stores the value; callers must call applyMapType to change the map and the buttons.
     */
    private void setMapType(int mapType) {

        settings.setMapType(mapType);

    }

    public void loadBannerAd() {

        final AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().addTestDevice("MD").build());


        // The banner stays shown once loaded and is removed from layout on a failed load.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // Make sure the banner ad is visible
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int error) {
                adView.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Applies the saved map type (0 normal, 1 hybrid, 2 satellite, 3 terrain)
     * and highlights its button.
     */
    private void applyMapType() {
        normalButton.setBackgroundResource(R.drawable.view_shape_normal);
        hybridButton.setBackgroundResource(R.drawable.view_shape_normal);
        satelliteButton.setBackgroundResource(R.drawable.view_shape_normal);
        terrainButton.setBackgroundResource(R.drawable.view_shape_normal);
        // Before onMapReady only the buttons change; onMapReady applies the saved type.
        if (googleMap == null) {
            return;
        }

        // An unknown stored value leaves the map type unchanged and leaves no button highlighted.
        switch (settings.getMapType()) {
            case 0:
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                normalButton.setBackgroundResource(R.drawable.view_shape_selected);
                break;
            case 1:
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                hybridButton.setBackgroundResource(R.drawable.view_shape_selected);
                break;
            case 2:
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                satelliteButton.setBackgroundResource(R.drawable.view_shape_selected);
                break;
            case 3:
                googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                terrainButton.setBackgroundResource(R.drawable.view_shape_selected);
                break;
            default:
                break;
        }

    }


    @Override
    public void onSensorChanged(float x, float y, float z) {
        // Writes straight into the compass view's SensorValues; its 16 ms redraw loop picks the
        // values up.
        compassView.getSensorValue().update(x, y, z);
    }

    /**
     * Heading updates are received but ignored; the compass draws from the raw sensor values.
     */
    @Override
    public void onHeadingChanged(float heading) {

    }
}
