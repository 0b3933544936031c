/*
 * Reads location.txt from the assets, stores 四川 as the current province, then binds every row of a
 * ProvinceAdapter one by one. It counts the rows whose gw view is visible; there must be exactly
 * one, holding the stored province, and clicking it must hand that province to the click listener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.drarelin.business.ranklist.bean.ProvinceBean;
import com.drarelin.business.ranklist.view.ProvinceAdapter;
import com.drarelin.nianzhu.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J13: the provinces of location.txt are listed, the stored choice is checked, a tap hands on the row's province. */
@RunWith(RobolectricTestRunner.class)
public class LocationListTest {
    @Test
    public void listedProvincesCheckTheStoredChoice() {
        List<ProvinceBean> provinces = JsonParser.jsonToList(
                LocationManager.readAsset(RuntimeEnvironment.getApplication(), "location.txt"), ProvinceBean.class);
        // 34 entries are expected in the asset file.
        assertEquals(34, provinces.size());
        LocationManager.setCurrentProvince(new ProvinceBean("四川"));

        List<ProvinceBean> picked = new ArrayList<>();
        ProvinceAdapter adapter = new ProvinceAdapter(RuntimeEnvironment.getApplication(), provinces);
        adapter.setOnProvinceClickListener(picked::add);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Each position gets a fresh holder from onCreateViewHolder, so no row carries state over
        // from another position.
        int checked = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ProvinceAdapter.ProvinceViewHolder row = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(row, i);
            if (row.itemView.findViewById(R.id.gw).getVisibility() == View.VISIBLE) {
                checked++;
                assertEquals("四川", provinces.get(i).getName());
                // Clicking the matching row should pass its bound province to picked.
                row.itemView.performClick();
            }
        }
        assertEquals(1, checked);
        assertEquals("四川", picked.get(0).getName());
    }
}
