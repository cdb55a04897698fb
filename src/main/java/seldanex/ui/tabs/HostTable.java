/*
 * Lets a host get or replace its tab iterator and request focus.
 */
package seldanex.ui.tabs;

public interface HostTable {
    void setTabWrap(ReadOnlyIterator tabWrap);
    ReadOnlyIterator getTabWrap();
    
    void focusFocus();
}
