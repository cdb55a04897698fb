package seldanex.transfer;

/**
 * Holds one interval's up and down amounts; CookieException updates it under its lock.
 */
class SpeedUnit {
    int down;
    int up;

    void addUp(int n) {
        up += n;
    }

    void addDown(int n) {
        down += n;
    }
}
