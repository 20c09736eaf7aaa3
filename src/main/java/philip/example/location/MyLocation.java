/*
 * Shows the latest position fix on screen and lets the user share it or switch the location
 * source. onCreate wires the views, a screen-bright wake lock and a LocationListener that turns
 * each fix into a new Loc stored in the static aLoc. onResume holds the wake lock and subscribes
 * the listener to either the GPS or the network provider, depending on the static provider field;
 * onPause undoes both. The menu reads aLoc to send a share intent and opens SelProvider, which
 * rewrites provider so that the next onResume picks the new source.
 */
package philip.example.location;

import android.app.Activity;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyLocation extends Activity  {

    private static final String TAG = "MyLocation";

    private TextView textview,textview2, textview3;
    private LocationManager manager;
    private LocationListener listener;
    /**
     * Set in onCreate from whether the GPS provider is enabled, and read in onResume's error path.
     */
    private Boolean locenabled;
    /**
     * Starts true and is cleared whenever a location call throws in onCreate or onResume.
     */
    private Boolean locpermission;

    /**
     * Static so SelProvider can change it directly. In onResume, 0 selects GPS and any other value
     * selects the network provider. The value outlives individual activity instances while the
     * process runs.
     */
    static int provider =1;

    /**
     * Static and null until the first fix arrives; the share menu checks it before use.
     */
    public static Loc aLoc;
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Minimum time between updates, in milliseconds, passed to requestLocationUpdates together
     * with a minimum distance of 0.
     */
    private final long TRACK_PERIOD_GPS = 1000;
    private final long TRACK_PERIOD_NETWORK = 5000;


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The lock is only created here. acquire and release happen in onResume and onPause, so
        // the screen stays bright just while the activity is in front.
        mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,getClass().getName());

        setContentView(R.layout.main);
        textview = findViewById(R.id.textview);
        textview2 = findViewById(R.id.textview2);
        textview3 = findViewById(R.id.textview3);
        Date d = new Date(System.currentTimeMillis());
        textview.setText(d.toLocaleString()+"\n\n"+getString(R.string.loc_explore));

        manager = (LocationManager) getSystemService( LOCATION_SERVICE );
        // Only the GPS provider's enabled state drives the status text, even when the network
        // provider is selected.
        locenabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ;
        locpermission = true;
        if (locenabled)
            textview.setText(R.string.loc_service_enabled);
        else
            textview.setText(R.string.loc_service_disabled);
        // Any exception from querying providers or building the listener is treated as a missing
        // permission.
        try {
            List<String> providers = manager.getAllProviders();
            for(String provider : providers){
                LocationProvider providerInfo = manager.getProvider(provider);
                Log.d(TAG,providerInfo.getName() + " --- " + "isProviderEnabled(): " + manager.isProviderEnabled(provider));
                Log.d(TAG,"requiresCell(): " + providerInfo.requiresCell());
                Log.d(TAG,"requiresNetwork(): " + providerInfo.requiresNetwork());
                Log.d(TAG,"requiresSatellite(): " + providerInfo.requiresSatellite());
            }
            Criteria c = new Criteria();
            c.setAccuracy(Criteria.ACCURACY_FINE);
            c.setPowerRequirement(Criteria.POWER_LOW);
            manager.getBestProvider(c, true);
            listener = new LocationListener() {
                @Override public void onStatusChanged(String provider, int status, android.os.Bundle extras) {
                    Log.d(TAG,"onStatusChanged()");
                }
                @Override public void onProviderEnabled( String provider ) {
                    Log.d(TAG,"onProviderEnabled()") ;
                }
                @Override public void onProviderDisabled( String provider ) {
                    Log.d(TAG,"onProviderDisabled()");
                }
                @Override public void onLocationChanged( Location location ) {
                    Log.d(TAG,"onLocationChanged()");
                    String s2 = "";
                    String s  = "";
                    if( location != null ) {
                        // A fresh Loc per fix means time records the moment of receipt on this
                        // device, not the fix's own timestamp.
                        aLoc = new Loc();
                        aLoc.longitude = location.getLongitude();
                        aLoc.latitude = location.getLatitude();
                        aLoc.alt = location.getAltitude();
                        aLoc.bear = location.getBearing();
                        aLoc.speed = location.getSpeed();
                        s2 = aLoc.loc1String();
                        Date d = new Date(aLoc.time);
                        s = String.format(Locale.ENGLISH,"%s",d.toLocaleString());

                    }
                    textview.setText(s);
                    textview2.setMovementMethod(LinkMovementMethod.getInstance());
                    // LinkMovementMethod makes the HTML link from geoHtml tappable; the link text
                    // is the degrees-and-minutes form.
                    textview2.setText(Html.fromHtml(aLoc.geoHtml(aLoc.WGS84String())));
                    textview3.setText(s2);
                }
            };
        }
        catch(Exception ex) {
            locpermission = false ;
            textview2.setText(R.string.loc_permission_missed);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each acquire here pairs with the release in onPause. Wake locks are reference counted by
        // default, so unbalanced calls would keep the screen on.
        mWakeLock.acquire();
        try {
            Log.d(TAG, "onResume()");
            // provider is read on every resume, which also runs on return from SelProvider, so a
            // new choice takes effect without further handling.
            if (provider == 0) {
                setTitle("Location (GPS)");
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, TRACK_PERIOD_GPS, 0, listener);
            }
            else {
                setTitle("Location (WIFI)");
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, TRACK_PERIOD_NETWORK, 0, listener);
            }
        }
        catch(Exception ex) {
            if (!locenabled) textview.setText(R.string.loc_service_disabled);
            locpermission = false ;
            textview2.setText(R.string.loc_permission_missed);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        mWakeLock.release();
        Log.d(TAG, "onPause()");
        // Unsubscribing here stops fixes, and the view updates they trigger, while the activity is
        // not in front.
        manager.removeUpdates( listener );
    }

    @Override
    public boolean  onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.detail_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle all possible menu items
        if (item.getItemId() == R.id.menu_share) {
            // Until a fix has arrived the share item does nothing and falls through to return
            // false.
            if (aLoc != null) {
                aLoc.sendmail(this, getText(R.string.empowered).toString());
                return true;
            }
        }
        if (item.getItemId() == R.id.menu_provider) {
            Intent k = new Intent(this, SelProvider.class);
            // Request code 1. The result is not read here because SelProvider updates the static
            // provider itself.
            startActivityForResult(k,1);
            return true;
        }
        return false;
    }
}
