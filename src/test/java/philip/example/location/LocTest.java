/*
 * Checks Loc's text output and its null handling: the degrees-and-minutes string, the distance and
 * bearing between two fixes, and that copy(null) leaves a default Loc unchanged.
 */
package philip.example.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocTest {

    @Test
    public void southWestGivesAbsoluteDegreesAndMinutes() {
        // The fourth argument is the latitude and the third the longitude; 0.9 degrees times 60
        // gives 54.000 minutes and 0.5 degrees gives 30.000.
        Loc loc = new Loc("", "", -70.5, -33.9, 0, 0, 0);
        assertEquals("S 33 54.000 \n W 70 30.000 \n", loc.WGS84String());
    }

    @Test
    public void distanceAndBearingBetweenFixes() {
        // one degree of latitude south along the prime meridian
        Loc north = new Loc("", "", 0, 1, 0, 0, 0);
        Loc equator = new Loc("", "", 0, 0, 0, 0, 0);
        assertEquals(" Distance: 110574.39 \n Bearing: 180 \n", north.loc2String(equator));
    }

    @Test
    public void copyOfNullChangesNothing() {
        Loc loc = new Loc();
        // A default Loc holds 53.33, 9.6, and the assertions below prove those values survive the
        // null copy.
        assertNull(loc.copy(null));
        assertEquals(53.33, loc.latitude, 0);
        assertEquals(9.6, loc.longitude, 0);
    }
}
