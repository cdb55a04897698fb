/*
 * Tests the transfer meter: a background monitor thread turns counted bytes into speeds, stop ends
 * that thread, and the speed averages over the window given to the constructor.
 */
package seldanex.transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static seldanex.TestSupport.await;

import org.junit.jupiter.api.Test;

class CookieExceptionTest {

    @Test
    void eachSecondTheCountsBecomeTheSpeedUntilStopped() throws Exception {
        CookieException meter = new CookieException(1);
        meter.addUp(500);
        meter.addDown(200);
        await(() -> meter.getUpSpeed() == 500 && meter.getDownSpeed() == 200);
        meter.stop();
        meter.monitor.join(2000);
        assertFalse(meter.monitor.isAlive());
    }

    @Test
    void speedIsTheAverageOverTheWindow() throws Exception {
        CookieException meter = new CookieException(3);
        // Stopping first leaves refreshSpeed under the test's control, so no background tick
        // shifts the average.
        meter.stop();
        meter.monitor.join(2000);
        for (int up : new int[] { 300, 600, 900 }) {
            meter.addUp(up);
            meter.refreshSpeed();
        }
        // Three refreshes of 300, 600 and 900 average to 1800 / 3 = 600, while totalUp keeps the
        // full sum.
        assertEquals(600, meter.getUpSpeed());
        assertEquals(1800, meter.totalUp);
    }
}
