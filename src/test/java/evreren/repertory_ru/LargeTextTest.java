/*
 * Sets the large-text preference and adds one symptom to the case, then opens the first header
 * screen. It checks the region, case name and first list row against the xl text dimensions. Once
 * the symptom text has loaded, it checks that the start image was built from the play mipmap.
 */
package evreren.repertory_ru;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 13: with XLTxtSize "Yes" the screens take the xl sizes, rows and play image. */
@RunWith(RobolectricTestRunner.class)
public class LargeTextTest {
    @Test
    public void largeTextUsesTheXlSizesRowsAndPlayImage() {
        // commit writes the value before the activity below is built, so its setup already reads
        // "Yes".
        CaseTest.settings().edit().putString("XLTxtSize", "Yes").commit();
        CaseTest.addSymptom("4");
        try (ActivityController<SHeader1Activity> c = Robolectric.buildActivity(SHeader1Activity.class, CaseTest.SHEADER1).setup()) {
            SHeader1Activity a = c.get();
            // Only waits until the header list gets an adapter, because rows come from io threads;
            // the row text is not checked.
            Ui.rows(a, R.id.listHeader_h1);
            float xl = a.getResources().getDimension(R.dimen.xl_text_size);
            assertEquals(xl, ((TextView) a.findViewById(R.id.region_h1)).getTextSize(), 0.1);
            assertEquals(a.getResources().getDimension(R.dimen.xl_text_size_case), ((TextView) a.findViewById(R.id.CaseName_h1)).getTextSize(), 0.1);
            ListView list = a.findViewById(R.id.listHeader_h1);
            // Passing null as the view to reuse makes the adapter build a fresh row, so the size
            // read is the one it sets.
            assertEquals(xl, ((TextView) list.getAdapter().getView(0, null, list)).getTextSize(), 0.1);
            // The image is read only after the symptom text has arrived, so the screen's loading
            // has run by then.
            Ui.waitFor(() -> ((TextView) a.findViewById(R.id.CaseSymp)).length() > 0);
            ImageView play = a.findViewById(R.id.imageStart);
            assertEquals(R.mipmap.play, shadowOf(play.getDrawable()).getCreatedFromResId());
        }
    }
}
