/*
 * Checks browsing through the levels with Robolectric: each test builds an activity with the
 * extras an earlier screen would send, acts on it, and then starts the next activity from the
 * intent that action produced. Going forward, "ArrHdr" carries the texts chosen so far, one more
 * per level, until a tap opens FullSimpActivity with a "SympID". Going back, "ArrRet" hands the
 * path up level by level to MainActivity, and each level must show the entry it was left from. The
 * scroll checks run on a screen 200dp high, and one test switches the "OrderOfChapter" setting in
 * rep_settings to change the sort.
 */
package evreren.repertory_ru;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Jobs 3 and 4: browsing the levels forward, and back to the level above. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /** Starts the activity that intent names, as the app would. */
    static ActivityController<?> start(Intent intent) throws ClassNotFoundException {
        // The activity class comes from the intent's component name, so the test follows whichever
        // screen the previous one chose.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), intent).setup();
    }

    @Test
    public void tapsLeadFromTheStartToSHeader6AndASymptom() throws Exception {
        // The first text is a section on the main list; each later one is a row on the screen
        // reached by the text before it.
        String[] path = {"Голова", "боль", "лоб", "давящая", "над глазами", "при движении", "головы"};
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertArrayEquals(new String[]{"Голова", "Желудок", "Спина"}, Ui.rows(main.get(), R.id.listMain));
        Intent next = Ui.tap(main.get(), R.id.listMain, path[0]);
        // The list to tap at each step: SHeader1Activity, the second screen, uses listHeader_h1,
        // and the other screens use listLevel.
        int[] lists = {R.id.listLevel, R.id.listHeader_h1, R.id.listLevel, R.id.listLevel, R.id.listLevel, R.id.listLevel};
        // Trace: at level 0 the intent carries {"Голова"}, and tapping "боль" yields an intent
        // with two texts; after six taps it carries all seven.
        for (int level = 0; level < lists.length; level++) {
            assertArrayEquals(java.util.Arrays.copyOf(path, level + 1), next.getStringArrayExtra("ArrHdr"));
            try (ActivityController<?> c = start(next)) {
                next = Ui.tap(c.get(), lists[level], path[level + 1]);
            }
        }
        assertEquals(SHeader6Activity.class.getName(), next.getComponent().getClassName());
        assertArrayEquals(path, next.getStringArrayExtra("ArrHdr"));
        try (ActivityController<?> c = start(next)) {
            // The last level lists exactly these two rows.
            assertArrayEquals(new String[]{"вперёд", "назад"}, Ui.rows(c.get(), R.id.listHeader_h6));
            next = Ui.tap(c.get(), R.id.listHeader_h6, "вперёд");
        }
        assertEquals(FullSimpActivity.class.getName(), next.getComponent().getClassName());
        // Choosing "вперёд" here leads to symptom 12, the id CaseTest shows with this same path.
        assertArrayEquals(new String[]{"12"}, next.getStringArrayExtra("SympID"));
        // main is not in a try block, so it stays open through the loop and is closed here.
        main.close();
    }

    @Test
    public void anEntryWithOneRowOpensTheSymptomAtOnce() throws Exception {
        // HeaderActivity starts directly with a one-text path; the "жар" row opens symptom 14 with
        // no level in between.
        Intent intent = new Intent().putExtra("ArrHdr", new String[]{"Голова"});
        try (ActivityController<HeaderActivity> c = Robolectric.buildActivity(HeaderActivity.class, intent).setup()) {
            Intent next = Ui.tap(c.get(), R.id.listLevel, "жар");
            assertEquals(FullSimpActivity.class.getName(), next.getComponent().getClassName());
            assertArrayEquals(new String[]{"14"}, next.getStringArrayExtra("SympID"));
        }
    }

    @Test
    public void orderOfChapterSortsByTextOrById() {
        Intent intent = new Intent().putExtra("ArrHdr", new String[]{"Голова", "боль"});
        try (ActivityController<SHeader1Activity> c = Robolectric.buildActivity(SHeader1Activity.class, intent).setup()) {
            // In the default order "..." comes first and the rest are alphabetical.
            assertArrayEquals(new String[]{"...", "вечером", "лоб", "утром"}, Ui.rows(c.get(), R.id.listHeader_h1));
        }
        // commit writes synchronously, so the next activity already reads "N".
        RuntimeEnvironment.getApplication().getSharedPreferences("rep_settings", Context.MODE_PRIVATE)
                .edit().putString("OrderOfChapter", "N").commit();
        try (ActivityController<SHeader1Activity> c = Robolectric.buildActivity(SHeader1Activity.class, intent).setup()) {
            assertArrayEquals(new String[]{"...", "утром", "вечером", "лоб"}, Ui.rows(c.get(), R.id.listHeader_h1));
        }
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void backReturnsToTheLevelAboveScrolledToTheEntry() throws Exception {
        String[] path = {"Голова", "боль", "лоб", "давящая", "над глазами", "при движении", "головы"};
        Intent back;
        try (ActivityController<SHeader6Activity> c = Robolectric.buildActivity(SHeader6Activity.class, new Intent().putExtra("ArrHdr", path)).setup()) {
            c.get().onBackPressed();
            // Back on the last level starts the level above and passes it the full seven-text path
            // as "ArrRet".
            back = shadowOf(c.get()).getNextStartedActivity();
        }
        assertEquals(SHeader5Activity.class.getName(), back.getComponent().getClassName());
        assertArrayEquals(path, back.getStringArrayExtra("ArrRet"));
        // each level hands its own path back, down to MainActivity, which gets the section
        for (String level : new String[]{"SHeader5Activity", "SHeader4Activity", "SHeader3Activity", "SHeader2Activity", "SHeader1Activity", "HeaderActivity"}) {
            assertEquals("evreren.repertory_ru." + level, back.getComponent().getClassName());
            String[] ret = back.getStringArrayExtra("ArrRet");
            try (ActivityController<?> c = start(back)) {
                // SHeader1Activity shows its rows in listHeader_h1, the others in listLevel.
                int listId = level.equals("SHeader1Activity") ? R.id.listHeader_h1 : R.id.listLevel;
                String[] rows = Ui.rows(c.get(), listId);
                ListView list = c.get().findViewById(listId);
                // The last text of ret is the row the user left this level from; for example, on
                // SHeader5Activity it is "головы", the row tapped there going forward. If that row
                // is missing, indexOf gives -1 and assertShown fails.
                assertShown(list, java.util.Arrays.asList(rows).indexOf(ret[ret.length - 1]));
                c.get().onBackPressed();
                back = shadowOf(c.get()).getNextStartedActivity();
            }
        }
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // MainActivity receives the section as a single string, not as an array; "Голова" is row 0
        // of its list.
        assertEquals("Голова", back.getStringExtra("ShdrPos"));
        try (ActivityController<?> c = start(back)) {
            Ui.rows(c.get(), R.id.listMain);
            assertShown(c.get().findViewById(R.id.listMain), 0);
        }
    }

    /** On this small screen the list shows two rows unless it scrolls. */
    static void assertShown(ListView list, int position) {
        // Runs the tasks queued on the main looper, so work the activity posted there is done
        // before the visible range is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(position + " not in " + list.getFirstVisiblePosition() + ".." + list.getLastVisiblePosition(),
                list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void aPathLabelOnSHeader6OpensItsLevel() throws Exception {
        String[] path = {"Голова", "боль", "лоб", "давящая", "над глазами", "при движении", "головы"};
        Intent label;
        try (ActivityController<SHeader6Activity> c = Robolectric.buildActivity(SHeader6Activity.class, new Intent().putExtra("ArrHdr", path)).setup()) {
            // Clicking this path label on the last level opens SHeader2Activity instead of going
            // back one level at a time.
            c.get().findViewById(R.id.shdr2_h6).performClick();
            label = shadowOf(c.get()).getNextStartedActivity();
        }
        assertEquals(SHeader2Activity.class.getName(), label.getComponent().getClassName());
        try (ActivityController<?> c = start(label)) {
            assertArrayEquals(new String[]{"...", "давящая", "тупая"}, Ui.rows(c.get(), R.id.listLevel));
            // Row 1 is "давящая", path[3], the text chosen at this level going forward.
            assertShown(c.get().findViewById(R.id.listLevel), 1);
        }
    }
}
