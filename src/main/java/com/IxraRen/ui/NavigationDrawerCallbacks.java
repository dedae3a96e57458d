package com.IxraRen.ui;

/**
 * Implemented by the drawer's host to react when the user picks an item.
 */
public interface NavigationDrawerCallbacks {
    /**
     * Called when an item in the navigation drawer is selected.
     */
    void onNavigationDrawerItemSelected(int position);
}
