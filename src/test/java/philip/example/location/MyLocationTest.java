/*
 * Drives the MyLocation activity under Robolectric and checks what it shows and registers. The
 * shadow LocationManager stands in for the location device: fix() pushes a network fix and drains
 * the main looper. The tests check the status text, the title for the chosen provider, the wake
 * lock's life, sharing, and the round trip through SelProvider. MyLocation.provider and
 * MyLocation.aLoc are static, so setUp resets them before every test.
 */
package philip.example.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MyLocationTest {

    /** A device without location permission throws from requestLocationUpdates. */
    @Implements(LocationManager.class)
    public static class NoPermissionLocationManager extends ShadowLocationManager {
        /**
         * Replacing requestLocationUpdates lets missingPermissionIsShown see the activity's
         * handling of a SecurityException.
         */
        @Implementation
        protected void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener) {
            throw new SecurityException("no location permission");
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Before
    public void setUp() {
        // Provider 1 means the network, titled "Location (WIFI)"; 0 means GPS, as providerIsChosen
        // shows.
        MyLocation.provider = 1;
        // Clears any fix kept from an earlier test, so sharing starts out with nothing to send.
        MyLocation.aLoc = null;
    }

    private String text(MyLocation activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Hands MyLocation's default provider, the network, a fix at 53.33 N, 9.6 E. */
    private void fix() {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(53.33);
        location.setLongitude(9.6);
        location.setAltitude(12.5);
        location.setSpeed(3.25f);
        location.setBearing(45f);
        shadowOf(manager).simulateLocation(location);
        // Runs the listener callbacks posted by simulateLocation before the test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainScreenOpens() {
        // The status text follows the GPS provider's enabled state even though the activity
        // listens to the network provider.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MyLocation activity = Robolectric.setupActivity(MyLocation.class);
        assertEquals(app.getString(R.string.loc_service_disabled), text(activity, R.id.textview));
        assertEquals("Location (WIFI)", activity.getTitle().toString());
        // Exactly one listener, and only on the network, because setUp chose provider 1.
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
        assertTrue(shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A fresh activity is needed because the status text is evaluated when the activity is set
        // up.
        activity = Robolectric.setupActivity(MyLocation.class);
        assertEquals(app.getString(R.string.loc_service_enabled), text(activity, R.id.textview));
    }

    @Test
    public void fixIsShown() {
        MyLocation activity = Robolectric.setupActivity(MyLocation.class);
        fix();
        assertEquals(" Altitude: 12.50 \n Speed: 3.25 \n Bearing: 45.00 \n", text(activity, R.id.textview3));
        TextView link = activity.findViewById(R.id.textview2);
        // 53.33 gives 53 degrees and 0.33 × 60 = 19.800 minutes, and 9.6 gives 9 degrees and
        // 36.000 minutes.
        assertEquals("N 53 19.800 E 9 36.000 ", link.getText().toString());
        URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
        // The link text is the readable position, while the span carries the raw decimal latitude
        // and longitude.
        assertEquals("http://maps.google.com/maps?q=loc:53.33,9.6", spans[0].getURL());
    }

    @Test
    @Config(shadows = NoPermissionLocationManager.class)
    public void missingPermissionIsShown() {
        MyLocation activity = Robolectric.setupActivity(MyLocation.class);
        // The permission message goes to textview2, the view that otherwise holds the position
        // link.
        assertEquals(app.getString(R.string.loc_permission_missed), text(activity, R.id.textview2));
    }

    @Test
    public void screenKeptBrightOnlyInFront() {
        ActivityController<MyLocation> controller = Robolectric.buildActivity(MyLocation.class).setup();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // Setup takes the wake lock, and pausing must release it.
        assertTrue(lock.isHeld());
        controller.pause();
        assertFalse(lock.isHeld());
        fix();
        // A fix simulated after the pause must not reach the screen, so textview3 stays empty.
        assertEquals("", text(controller.get(), R.id.textview3));
    }

    @Test
    public void shareSendsTheFix() {
        MyLocation activity = Robolectric.setupActivity(MyLocation.class);
        // Before any fix, share returns false and starts nothing.
        assertFalse(shadowOf(activity).clickMenuItem(R.id.menu_share));
        assertNull(shadowOf(activity).getNextStartedActivity());

        fix();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("GPS Location - at "));
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared body uses the multi-line form of the position, with a line break after each
        // axis.
        assertTrue(body, body.contains("N 53 19.800 \n E 9 36.000 \n"));
        assertTrue(body, body.contains("http://maps.google.com/maps?q=loc:53.33,9.6\n"));
        assertTrue(body, body.endsWith("featured by " + app.getString(R.string.empowered)));
    }

    @Test
    public void providerIsChosen() {
        ActivityController<MyLocation> controller = Robolectric.buildActivity(MyLocation.class).setup();
        assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.menu_provider));
        // The provider menu starts SelProvider for a result, not as a plain start.
        Intent intent = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(SelProvider.class.getName(), intent.getComponent().getClassName());

        controller.pause();
        // The pause first lets MyLocation release its listener, as it would when another activity
        // comes to the front.
        SelProvider sel = Robolectric.buildActivity(SelProvider.class, intent).setup().get();
        // radio1 is checked because the static provider is still 1.
        assertTrue(((RadioButton) sel.findViewById(R.id.radio1)).isChecked());
        // Clicking GPS writes provider 0 straight into the static field, sets result code 0, and
        // finishes SelProvider.
        sel.findViewById(R.id.radio0).performClick();
        assertEquals(0, MyLocation.provider);
        assertEquals(0, shadowOf(sel).getResultCode());
        assertTrue(sel.isFinishing());

        // On resume the activity reads the new static provider, retitles itself and listens on GPS
        // alone.
        controller.resume();
        assertEquals("Location (GPS)", controller.get().getTitle().toString());
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        assertTrue(shadowOf(manager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
    }
}
