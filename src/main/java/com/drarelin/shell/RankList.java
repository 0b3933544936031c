/*
 * Empty subclass; all of its behavior comes from RankListActivity unchanged.
 */
package com.drarelin.shell;

import com.drarelin.business.ranklist.RankListActivity;

public class RankList extends RankListActivity {

}
