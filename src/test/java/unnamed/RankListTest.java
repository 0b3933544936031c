/*
 * Robolectric test of the province ranking on a local backend: knock totals are reported per user
 * and province, the ranking is reloaded through RankListRepository, and the order, the score, the
 * repository's rank value and the adapter row of the user's province are checked. report sends one
 * user's total and demands a reply starting with "ok:"; load waits for the first list
 * refreshCityRank hands back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import backend.Backend;

import com.drarelin.business.ranklist.bean.ProvinceBean;
import com.drarelin.business.ranklist.bean.RankProvinceBean;
import com.drarelin.business.ranklist.view.RankListAdapter;
import com.drarelin.nianzhu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J12: the province ranking follows the reported knocks, and the user's row is flagged. */
@RunWith(RobolectricTestRunner.class)
public class RankListTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    private static void report(String user, String province, long knocks) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("lt", user);
        params.put("select_province", province);
        params.put("all_knock_times", String.valueOf(knocks));
        String answer = HttpClientTest.await(cb -> HttpClient.request(ApiUrls.REPORT_KNOCK_TIMES, params, cb));
        // The reply doubles as the assertion message, so a failed report shows what the server
        // said.
        assertTrue(answer, answer.startsWith("ok:"));
    }

    private static List<RankProvinceBean> load() throws Exception {
        List<List<RankProvinceBean>> result = new ArrayList<>();
        RankListRepository.refreshCityRank(result::add);
        // Up to 1000 rounds of sleep and looper idle; if no list arrives, get(0) throws instead of
        // an assertion failing.
        for (int i = 0; i < 1000 && result.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get(0);
    }

    private static int indexOf(List<RankProvinceBean> ranks, String province) {
        for (int i = 0; i < ranks.size(); i++) {
            if (province.equals(ranks.get(i).getProvince())) {
                return i;
            }
        }
        // -1 for an absent province, which would place it ahead of every present one in the
        // comparisons below.
        return -1;
    }

    @Test
    public void rankFollowsKnocksAndFlagsTheUsersProvince() throws Exception {
        // The user's province is set before any load so that its row can be marked.
        LocationManager.setCurrentProvince(new ProvinceBean("宁夏"));
        report("rank-a", "青海", 40);
        report("rank-b", "宁夏", 25);
        List<RankProvinceBean> ranks = load();
        assertTrue(indexOf(ranks, "青海") < indexOf(ranks, "宁夏"));

        // A second user in the same province adds 20 to its 25, giving 45, which overtakes the
        // other province's 40.
        report("rank-c", "宁夏", 20);
        ranks = load();
        int mine = indexOf(ranks, "宁夏");
        assertTrue(mine < indexOf(ranks, "青海"));
        assertEquals("45", ranks.get(mine).getScore());
        // Idling lets the repository post the rank it keeps for the menu before it is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ranks.get(mine).getRank(), RankListRepository.cityRankData.getValue()); // the menu's rank

        // The adapter is built straight on the loaded list, and the row is bound at the user's
        // index.
        RankListAdapter adapter = new RankListAdapter(RuntimeEnvironment.getApplication(), ranks);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, mine);
        assertEquals("功德值：45", ((TextView) row.itemView.findViewById(R.id.tu)).getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.go).getVisibility());
    }
}
