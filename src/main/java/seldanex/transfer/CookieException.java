/*
 * Measures upload and download traffic. Callers report amounts through addUp and addDown, which
 * raise the running totals and the newest slot of a sliding window. A background thread started by
 * the constructor rolls that window about once a second and publishes the window average as
 * upSpeed and downSpeed. Calling stop ends the thread.
 */
package seldanex.transfer;

import java.util.Vector;

public class CookieException {
    public long totalUp;
    public long totalDown;
    Thread monitor;
    int averageTime;
    Vector<SpeedUnit> units;
    SpeedUnit currentUnit;
    public volatile int upSpeed = 0;
    public volatile int downSpeed = 0;

    public CookieException(int averageTime) {
        this.averageTime = averageTime;
        units = new Vector<SpeedUnit>();
        // Fills the window with averageTime empty slots, and the last one becomes the slot that
        // new amounts go into.
        for (int i = 0; i < averageTime; i++) {
            SpeedUnit unit = new SpeedUnit();
            if (i == averageTime - 1)
                currentUnit = unit;
            units.add(unit);
        }
        monitor = new Thread() {
            public void run() {
                long lastTime = System.currentTimeMillis();
                while (true) {
                    // Polls every 100 ms and refreshes once more than a second has passed; because
                    // of the absolute value, a clock jump backward of over a second also triggers
                    // a refresh.
                    if (Math.abs(System.currentTimeMillis() - lastTime) > 1000) {
                        lastTime = System.currentTimeMillis();
                        refreshSpeed();
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt from stop ends the loop and the thread.
                        break;
                    }
                }
            }
        };
        monitor.start();
    }

    public void config() {
    };

    public void pfConfigs() {
    };

    public void config(int speed) {
    };

    public void pfConfigs(int speed) {
    };

    public void stop() {
        monitor.interrupt();
    }

    public int getUpSpeed() {
        return upSpeed;
    }

    public void setUpSpeed(int upSpeed) {
        this.upSpeed = upSpeed;
    }

    public int getDownSpeed() {
        return downSpeed;
    }

    public void setDownSpeed(int downSpeed) {
        this.downSpeed = downSpeed;
    }

    // averages the units in the window, then drops the oldest and starts a new current unit
    synchronized void refreshSpeed() {
        int ds = 0;
        int us = 0;
        for (SpeedUnit unit : units) {
            ds += unit.down;
            us += unit.up;
        }
        // Example: with averageTime 3 and up amounts 300, 600 and 0, us is 900 and upSpeed becomes
        // 300; both divisions truncate.
        upSpeed = (int) ((float) us / units.size());
        downSpeed = ds / units.size();
        // Removing the oldest slot and appending a fresh one keeps the window at averageTime
        // slots.
        units.remove(0);
        SpeedUnit unit = new SpeedUnit();
        currentUnit = unit;
        units.add(unit);
    }

    /**
     * Shares the lock with refreshSpeed, so currentUnit cannot be swapped while an amount is being
     * added.
     */
    public synchronized void addUp(int sum) {
        totalUp += sum;
        currentUnit.addUp(sum);
    }

    public synchronized void addDown(int sum) {
        totalDown += sum;
        currentUnit.addDown(sum);
    }
}
