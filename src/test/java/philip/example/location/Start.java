/*
 * Runs the whole app from the command line instead of asserting anything. Whichever provider the
 * app has registered a listener on receives each fix, so the app's own provider choice decides
 * where input goes. After each fix the main looper runs for a minute of fake time before the
 * screen is printed.
 */
package philip.example.location;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric stands in for the phone, and its LocationManager for the location
 * device. Launches the app's launcher activity from the manifest, hands each fix of -Dfixes
 * ("latitude,longitude,altitude,speed,bearing", separated by spaces) to the provider that the app
 * listens to, and prints the title and the three text views after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The activity class is looked up from the launch intent, so this runner has no dependence
        // on MyLocation by name.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Every space-separated entry must hold all five comma-separated numbers, parsed in the
        // order latitude, longitude, altitude, speed, bearing.
        for (String fix : System.getProperty("fixes", "").trim().split("\\s+")) {
            String[] v = fix.split(",");
            for (String provider : manager.getAllProviders()) {
                // Skips providers with no listener, so a fix goes only to the provider or
                // providers the app is listening on.
                if (shadowOf(manager).getLocationUpdateListeners(provider).isEmpty()) continue;
                Location location = new Location(provider);
                location.setLatitude(Double.parseDouble(v[0]));
                location.setLongitude(Double.parseDouble(v[1]));
                location.setAltitude(Double.parseDouble(v[2]));
                location.setSpeed(Float.parseFloat(v[3]));
                location.setBearing(Float.parseFloat(v[4]));
                // Stamps each fix with the current fake elapsed-realtime clock.
                location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(manager).simulateLocation(location);
            }
            // Advancing the fake clock by one minute delivers the fix and runs any posted work,
            // and places consecutive fixes a minute apart.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            System.out.println("== " + activity.getTitle());
            // Prints the status, the position link text and the altitude, speed and bearing block,
            // in that order.
            for (int id : new int[] {R.id.textview, R.id.textview2, R.id.textview3})
                System.out.println(((TextView) activity.findViewById(id)).getText());
        }
    }
}
