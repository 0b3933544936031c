/*
 * Empty subclass; all of its behavior comes from MusicListActivity unchanged.
 */
package com.drarelin.shell;

import unnamed.MusicListActivity;

public class MusicList extends MusicListActivity {
}
