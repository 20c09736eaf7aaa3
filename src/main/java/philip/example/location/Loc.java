/*
 * Holds one position fix (coordinates, altitude, speed, bearing and capture time, plus free-form
 * track and category strings) and turns it into text for display and sharing. Distance and bearing
 * between two instances come from the platform's Location.distanceBetween. The text builders nest:
 * body1String joins timeString, WGS84String, geoUri and loc1String. sendmail then hands that body
 * and subject1String to an ACTION_SEND chooser.
 */
package philip.example.location;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Loc {
    public long id;
    public  long time ;
    public  double longitude ;
    public  double latitude ;
    public  double alt ;
    public  double speed ;
    public  double bear ;
    public  String  track;

    public  String  cat;
    /**
     * Sets every field except id to fixed default values and stamps time with the current
     * wall-clock milliseconds; id stays 0.
     */
    public Loc() {
         time = System.currentTimeMillis() ;
         alt = -100.;
         longitude = 9.6;
         latitude= 53.33;
         speed = 1300.;
         bear= 112.;
         cat = "";
         track = "";
    }
    /**
     * time comes from the clock at construction, not from the caller, so two instances built from
     * the same arguments can differ in time.
     */
    public Loc(String  aTrack,String  aCat,double aLongitude, double aLatitude, double aAlt, double aSpeed,double aBear) {
        track = aTrack ;
        cat = aCat;
        time = System.currentTimeMillis() ;
        longitude = aLongitude;
        latitude= aLatitude;
        alt = aAlt;
        speed = aSpeed ;
        bear = aBear;
    }
    /**
     * Overwrites this instance with aLoc's fields, except id, and returns this for chaining. A
     * null argument leaves this untouched and returns null, so callers must check the result.
     */
    public Loc copy(Loc aLoc) {
        if (aLoc != null) {
            track = aLoc.track;
            cat = aLoc.cat;
            time = aLoc.time;
            longitude = aLoc.longitude;
            latitude = aLoc.latitude;
            alt = aLoc.alt;
            speed = aLoc.speed;
            bear = aLoc.bear;
            return this;
        } else
            return null;
    }
    /**
     * Returns the ground distance in metres from this point to aLoc. aLoc must not be null, or the
     * field access throws.
     */
    public float distanceTo(Loc aLoc) {
        float[] res =new float [1];
        res[0] =0;
        Location.distanceBetween(latitude,longitude,aLoc.latitude,aLoc.longitude,res);
        return res[0];
    }
    public float bearingTo(Loc aLoc) {
        // Three slots are needed because distanceBetween only writes the initial bearing when the
        // array holds at least two elements.
        float[] res =new float [3];
        res[0] =0;res[1]=0;res[2]=0;
        // res[0] = distance, res[1] = initial bearing, res[2] = final bearing
        Location.distanceBetween(latitude,longitude,aLoc.latitude,aLoc.longitude,res);
        // Initial bearing in degrees from true north, in the range -180 to 180, so a point due
        // west yields about -90.
        return res[1];
    }

    public String locString() {
        // Locale.getDefault() controls the decimal separator, so this output is for display, not
        // parsing.
        String s = String.format(Locale.getDefault(),
                " Latitude: %1.3f \n" +
                " Longitude: %1.3f \n" +
                " Altitude: %1.3f \n" +
                " Speed: %1.3f \n" +
                " Bearing: %1.3f \n",latitude,longitude,alt,speed,bear);
        return s;
    }
    public String loc1String() {
        String s = String.format(Locale.getDefault(),
                " Altitude: %1.2f \n" +
                        " Speed: %1.2f \n" +
                        " Bearing: %1.2f \n",alt,speed,bear);
        return s;
    }
    public String loc2String(Loc aLoc) {
        // Distance and bearing come from two separate distanceBetween calls on the same pair of
        // points.
        float aDistance = this.distanceTo(aLoc);
        float abearing =  this.bearingTo(aLoc);
        String s = String.format(Locale.getDefault(),
                " Distance: %1.2f \n" +
                        " Bearing: %1.0f \n",aDistance,abearing);
        return s;
    }
    public String WGS84String() {
        // degrees and decimal minutes of the absolute values; the hemisphere letter carries the sign
        double lat = Math.abs(latitude);
        // Example: latitude -53.5 gives lat 53.5, slat 53 and mlat 30.0, printed with hemisphere
        // S.
        double slat = Math.floor(lat); double mlat = 60.0*(lat-slat);
        double lon = Math.abs(longitude);
        double slon = Math.floor(lon); double mlon = 60.0*(lon-slon);

        // Any value not strictly positive, including exactly zero, is labelled S here and W on the
        // next line.
        String northsouth = "N"; if (latitude > 0.) northsouth = "N"; else northsouth = "S";
        String eastwest   = "E"; if (longitude > 0.) eastwest   = "E"; else eastwest   = "W";
        String s = String.format(Locale.getDefault(),
                "%s %1.0f %1.3f \n" +
                        " %s %1.0f %1.3f \n",
                northsouth, slat, mlat,
                eastwest,   slon, mlon);
        return s;
    }
    public String geoUri() {
        // String concatenation uses Double.toString, so the coordinates always carry a dot as
        // decimal separator, whatever the locale.
        return  "http://maps.google.com/maps?q=loc:" +latitude + ","  + longitude;
    }
    public String geoHtml(String name) {
        // name goes into the markup as given; MyLocation passes WGS84String output here as the
        // link text.
        return "<a href='"+geoUri()+"'>"+name+"</a>";
    }
    public String timeString() {
        Date d = new Date(time);
        // A SimpleDateFormat with no pattern uses the default locale's short date and time style.
        DateFormat df = new SimpleDateFormat();
        return String.format("%s",df.format(d));
    }
    public String subject1String() {
        String s = "GPS Location - at "+timeString();
        return   s;
    }
    public String body1String(String anOrg) {
        String s =
                timeString()+"\n" +
                WGS84String()+"\n" +
                geoUri()+ "\n" +
                loc1String()+"\n"+
                "\nfeatured by "+anOrg;
        return   s;
    }
    public void sendmail(Context context, String anOrg) {
        String subject = subject1String();
        String body = body1String(anOrg);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // EXTRA_EMAIL gets a one-element array holding an empty string, so the intent names no
        // real recipient.
        String [] to=new String[1]; to[0] = "";
        sendIntent.putExtra(Intent.EXTRA_EMAIL, to);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT,  body);
        try {
            // The chooser lets the user pick any app that accepts text/plain. If none can be
            // started, the exception is caught and the call does nothing.
            context.startActivity(Intent.createChooser(sendIntent, "Sharing ..." ));
        } catch (ActivityNotFoundException ex) {
        }
    }
}
