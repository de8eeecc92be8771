/*
 * Tests the remedy list and its filter, and the symptom list of one remedy by grade. A tap on a
 * list row is followed through to the intent that it starts. Each grade toggle reloads the list,
 * so every read waits for an adapter other than the current one. A test breaks when it reads the
 * list before the reload has arrived.
 */
package evreren.repertory_ru;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 1 and 2: the remedies, and the symptoms of one remedy by grade. */
@RunWith(RobolectricTestRunner.class)
public class RemediesTest {
    @Test
    public void listsFiltersAndOpensARemedy() {
        try (ActivityController<RemediesActivity> c = Robolectric.buildActivity(RemediesActivity.class).setup()) {
            String[] rows = Ui.rows(c.get(), R.id.listRemedies);
            // The test data holds six remedies, each shown as short name, dash and full name.
            assertEquals(6, rows.length);
            assertEquals("Nux-v - Nux vomica", rows[3]);
            ((TextView) c.get().findViewById(R.id.headerSearch_r)).setText("vom");
            ListView list = c.get().findViewById(R.id.listRemedies);
            // Waits until the filter has left only the one match.
            Ui.waitFor(() -> list.getAdapter().getCount() == 1);
            Intent next = Ui.tap(c.get(), R.id.listRemedies, "Nux-v - Nux vomica");
            assertEquals(PrepListActivity.class.getName(), next.getComponent().getClassName());
            // Only the short name goes on to the symptom screen.
            assertEquals("Nux-v", next.getStringExtra("remedyName"));
        }
    }

    @Test
    public void gradeTogglesChooseTheSymptoms() {
        Intent intent = new Intent().putExtra("remedyName", "Acon");
        try (ActivityController<PrepListActivity> c = Robolectric.buildActivity(PrepListActivity.class, intent).setup()) {
            PrepListActivity a = c.get();
            ListView list = a.findViewById(R.id.lvPrepSymp);
            // All three grades start on: 14 symptoms.
            assertEquals(14, Ui.rows(a, R.id.lvPrepSymp).length);
            TextView fullName = a.findViewById(R.id.remedyFullName);
            // The full name loads apart from the list, so it gets its own wait.
            Ui.waitFor(() -> fullName.getText().toString().equals("Aconitum napellus"));

            ((ToggleButton) a.findViewById(R.id.Button1)).setChecked(false);
            // This read only waits for the reload after Button1, so the next read sees the list
            // after Button2.
            Ui.rows(a, R.id.lvPrepSymp, list.getAdapter());
            ((ToggleButton) a.findViewById(R.id.Button2)).setChecked(false);
            // "003": prp3 holds ACON upper-cased, whole or inside a ", " list
            String[] grade3 = Ui.rows(a, R.id.lvPrepSymp, list.getAdapter());
            // Five symptoms are left for grade 3 alone, in this order.
            assertArrayEquals(new String[]{"Голова, боль", "Голова, боль, лоб, давящая", "Голова, жар", "Голова, головокружение", "Желудок, рвота"}, grade3);

            ((ToggleButton) a.findViewById(R.id.Button3)).setChecked(false);
            // No wait here: with every grade off, the adapter is cleared at once.
            assertNull(list.getAdapter());

            ((ToggleButton) a.findViewById(R.id.Button2)).setChecked(true);
            // The adapter is null now, so waiting for any adapter is enough to get the new one.
            String[] grade2 = Ui.rows(a, R.id.lvPrepSymp);
            assertEquals(4, grade2.length);
            assertEquals("Голова, боль, вечером", grade2[0]);

            Intent next = Ui.tap(a, R.id.lvPrepSymp, "Голова, боль, вечером");
            assertEquals(FullSimpActivity.class.getName(), next.getComponent().getClassName());
            // SympRet carries the symptom id, then the remedy's short name.
            assertArrayEquals(new String[]{"3", "Acon"}, next.getStringArrayExtra("SympRet"));
        }
    }

    @Test
    public void theLastNameInRemedyNamePlusChoosesTheSymptoms() {
        // The array holds two names; the screen shows the last one.
        Intent intent = new Intent().putExtra("remedyName+", new String[]{"Nux-v", "Acon"});
        try (ActivityController<PrepListActivity> c = Robolectric.buildActivity(PrepListActivity.class, intent).setup()) {
            assertEquals("Acon", ((TextView) c.get().findViewById(R.id.remedyName)).getText().toString());
            // The same 14 symptoms as Acon with every grade on.
            assertEquals(14, Ui.rows(c.get(), R.id.lvPrepSymp).length);
        }
    }
}
