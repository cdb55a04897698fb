/*
 * Has no state or behavior; only code in its package can construct it.
 */
package seldanex.ui.monitor.node;

public class StoredCookie {
    StoredCookie(){

    }
}
