/*
 * Empty subclass; all of its behavior comes from LocationListActivity unchanged.
 */
package com.drarelin.shell;

import com.drarelin.business.ranklist.LocationListActivity;

public class LocationList extends LocationListActivity {

}
