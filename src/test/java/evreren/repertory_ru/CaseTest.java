/*
 * Checks the case features against the real database and the rep_settings preferences, where
 * "idCase" and "dateCase" name the current case. The add button on FullSimpActivity writes a
 * cases_symp row for that case. The header screen shows the case's symptom count and opens
 * CasesActivity or SympListActivity, its menu delete empties the case, and CasesActivity keeps one
 * cases_text row per case. Results are read back by blocking on cases_symp.getSympCaseList's
 * Observable or by querying a table directly. With no idCase set, the case id is "0".
 */
package evreren.repertory_ru;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.dbflow5.config.FlowManager;
import com.dbflow5.query.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

/** Jobs 5 to 9: a symptom, the case panel, the case's symptoms, clearing them and the case's texts. */
@RunWith(RobolectricTestRunner.class)
public class CaseTest {
    /**
     * Built once and used as the starting intent by several tests; none of them changes its
     * extras.
     */
    static final Intent SHEADER1 = new Intent().putExtra("ArrHdr", new String[]{"Голова", "боль"});

    static SharedPreferences settings() {
        // The same preferences file that the app's screens read and the tests edit.
        return RuntimeEnvironment.getApplication().getSharedPreferences("rep_settings", Context.MODE_PRIVATE);
    }

    /** Opens the symptom as a tap on a level does, and adds it to the case. */
    static void addSymptom(String id) {
        // The form a tap on a level sends; the first test opens the same screen with "SympRet",
        // carrying a symptom id and a remedy short name.
        Intent intent = new Intent().putExtra("SympID", new String[]{id});
        try (ActivityController<FullSimpActivity> c = Robolectric.buildActivity(FullSimpActivity.class, intent).setup()) {
            // The click adds the symptom to whichever case the preferences name at that moment.
            c.get().findViewById(R.id.addSymp).performClick();
        }
    }

    @Test
    public void aSymptomShowsItsPathAndGradesAndJoinsTheCase() {
        Intent intent = new Intent().putExtra("SympRet", new String[]{"12", "Acon"});
        try (ActivityController<FullSimpActivity> c = Robolectric.buildActivity(FullSimpActivity.class, intent).setup()) {
            TextView path = c.get().findViewById(R.id.sympPath);
            Ui.waitFor(() -> path.length() > 0);
            assertEquals("Голова, боль, лоб, давящая, над глазами, при движении, головы, вперёд", path.getText().toString());
            // Each grade line reads "grade: name", one line for each of grades 3, 2 and 1.
            assertEquals("3: BRY", ((TextView) c.get().findViewById(R.id.prp3Text)).getText().toString());
            assertEquals("2: Acon", ((TextView) c.get().findViewById(R.id.prp2Text)).getText().toString());
            assertEquals("1: sulph", ((TextView) c.get().findViewById(R.id.prp1Text)).getText().toString());
            // The case is set after setup and before the click, so the row goes to case 7 on that
            // date.
            settings().edit().putString("idCase", "7").putString("dateCase", "01.02.2026").commit();
            c.get().findViewById(R.id.addSymp).performClick();
        }
        cases_symp row = cases_symp.getSympCaseList("7", "01.02.2026").toBlocking().first().get(0);
        assertEquals("12", row.symp_id);
    }

    @Test
    public void thePanelCountsTheCaseAndThePlayIconListsItsSymptomsWithGrades() {
        try (ActivityController<SHeader1Activity> c = Robolectric.buildActivity(SHeader1Activity.class, SHEADER1).setup()) {
            TextView count = c.get().findViewById(R.id.CaseSymp);
            Ui.waitFor(() -> count.getText().toString().equals("Симптомов: 0"));
            // An empty case shows no play icon.
            assertNull(((ImageView) c.get().findViewById(R.id.imageStart)).getDrawable());
            addSymptom("14");
            addSymptom("12");
            // The two symptoms are added from other screens while this one is open; the count is
            // expected to change only after this screen goes through pause and resume.
            c.pause().resume();
            Ui.waitFor(() -> count.getText().toString().equals("Симптомов: 2"));
            assertNotNull(((ImageView) c.get().findViewById(R.id.imageStart)).getDrawable());

            c.get().findViewById(R.id.CaseLayout_h1).performClick();
            Intent cases = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(CasesActivity.class.getName(), cases.getComponent().getClassName());
            // Opening from the panel passes "0" as "ModeSave".
            assertEquals("0", cases.getStringExtra("ModeSave"));
            c.get().findViewById(R.id.imageStart).performClick();
            assertEquals(SympListActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        }
        try (ActivityController<SympListActivity> c = Robolectric.buildActivity(SympListActivity.class).setup()) {
            String[] rows = Ui.rows(c.get(), R.id.listSymp);
            // Each row is the symptom's path, then one grade per remedy in this header's order.
            // Symptom 12's "2,0,3,0,0,1" gives Acon 2, Bry 3 and Sulph 1, matching the grade lines
            // checked in the first test. The rows are not in the order they were added: 14 went in
            // first, yet 12 is listed first.
            assertEquals("Acon,Bell,Bry,Nux-v,Puls,Sulph", ((TextView) c.get().findViewById(R.id.remedyNames)).getText().toString());
            assertArrayEquals(new String[]{
                    "Голова, боль, лоб, давящая, над глазами, при движении, головы, вперёд\n2,0,3,0,0,1",
                    "Голова, жар\n3,3,1,0,0,2"}, rows);
            // Tapping a row opens that symptom by its own id.
            Intent next = Ui.tap(c.get(), R.id.listSymp, rows[1]);
            assertArrayEquals(new String[]{"14"}, next.getStringArrayExtra("SympID"));
        }
    }

    @Test
    public void deleteClearsTheCaseAndMovesItsDateToToday() {
        addSymptom("1");
        addSymptom("2");
        try (ActivityController<SHeader1Activity> c = Robolectric.buildActivity(SHeader1Activity.class, SHEADER1).setup()) {
            TextView count = c.get().findViewById(R.id.CaseSymp);
            Ui.waitFor(() -> count.getText().toString().equals("Симптомов: 2"));
            shadowOf(c.get()).clickMenuItem(R.id.action_delete);
            // The delete asks for confirmation, and only the positive button clears the case.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Ui.waitFor(() -> count.getText().toString().equals("Симптомов: 0"));
        }
        // Today's date in the device's locale date format; the delete moves dateCase to it.
        String today = android.text.format.DateFormat.getDateFormat(RuntimeEnvironment.getApplication()).format(Calendar.getInstance().getTime());
        assertEquals(today, settings().getString("dateCase", null));
        // The symptoms were added with no case set, so they are looked up under case "0" and an
        // empty date.
        assertTrue(cases_symp.getSympCaseList("0", "").toBlocking().first().isEmpty());
    }

    @Test
    public void theCaseKeepsItsNameAndTextsInOneRow() {
        try (ActivityController<CasesActivity> c = Robolectric.buildActivity(CasesActivity.class).setup()) {
            // The name shown when no surname has been saved.
            assertEquals("Без имени", ((TextView) c.get().findViewById(R.id.caseName)).getText().toString());
            ((TextView) c.get().findViewById(R.id.caseName)).setText("Иванов");
            ((TextView) c.get().findViewById(R.id.interview)).setText("жалобы");
            c.get().findViewById(R.id.saveCase).performClick();
            assertTrue(c.get().isFinishing());
        }
        // The surname is kept in the preferences, not in cases_text.
        assertEquals("Иванов", settings().getString("surnameCase", null));
        try (ActivityController<CasesActivity> c = Robolectric.buildActivity(CasesActivity.class).setup()) {
            TextView interview = c.get().findViewById(R.id.interview);
            // On reopening, the interview is loaded back from the saved row.
            Ui.waitFor(() -> interview.getText().toString().equals("жалобы"));
            assertEquals("Иванов", ((TextView) c.get().findViewById(R.id.caseName)).getText().toString());
            ((TextView) c.get().findViewById(R.id.diagnosis)).setText("диагноз");
            c.get().findViewById(R.id.saveCase).performClick();
        }
        java.util.List<cases_text> rows = SQLite.select().from(cases_text.class).queryList(FlowManager.getDatabase(db_rep_ru.class));
        // The second save updated the first row, so one row exists and it now also holds the
        // diagnosis.
        assertEquals(1, rows.size());
        assertEquals("диагноз", rows.get(0).diagnosis);
        assertEquals("0", rows.get(0).case_id);
    }
}
