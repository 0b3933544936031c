package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.xyz.sdk.e.mediation.source.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdContentReadersTest {
    /** A network's obfuscated ad object as AdFieldReader finds it. */
    static class Template {
        String a = "ta", b = "tb", c = "tc";
    }

    static class Extra {
        String a = "extra";
    }

    static class Item {
        String a = "item";
    }

    static class Ad {
        String f = "title", n = "name", p = "img";
        int o = 7;
        Extra e = new Extra();
        Template t = new Template();
        ArrayList<Item> j = new ArrayList<>(Arrays.asList(new Item()));
        Object F;
    }

    /** Reads the fields in order, keeps a templateB already set, and stops at the first missing one (F's card is null). */
    @Test
    public void fieldReaderFillsUntilAFieldIsMissing() {
        AdInfo3 info = new AdInfo3();
        info.setTemplateB("kept");
        AdFieldReader.fillAdInfo(new Ad(), info);
        assertEquals("title", info.title);
        assertEquals("name", info.name);
        assertEquals("7", info.desc);
        assertEquals("extra", info.extraUrl);
        assertEquals("ta", info.templateA);
        assertEquals("kept", info.templateB);
        assertEquals("tc", info.templateC);
        assertEquals("item", info.listItemA);
        assertNull(info.endCardUrl);
    }

    /** The view takes the image's ratio, at least minRatio, and 16:9 when the image has no size. */
    @Test
    public void ratioAdapterKeepsTheMinimumAndFallsBackTo16By9() {
        RatioFrameLayout view = new RatioFrameLayout(RuntimeEnvironment.getApplication(), null);
        ImageRatioAdapter adapter = new ImageRatioAdapter(view);
        adapter.applyRatio(new Image("u", 400, 300), 1.5f);
        assertEquals(200, measuredHeight(view, 300));
        adapter.applyRatio(new Image("u", 400, 100), 1.5f);
        assertEquals(75, measuredHeight(view, 300));
        adapter.applyRatio(new Image("u", 0, 0), 1.5f);
        assertEquals(168, measuredHeight(view, 300));
    }

    private static int measuredHeight(RatioFrameLayout view, int width) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}
