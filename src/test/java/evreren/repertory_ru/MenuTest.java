/*
 * Drives the search screen, the option menu and the subscription screen through Robolectric. The
 * same three menu screens serve two tests, and each controller is closed once its checks end.
 * Intents that the app starts are read from the activity shadow, and a read also removes them. Ui
 * waits on the main looper, because results are posted back from io threads.
 */
package evreren.repertory_ru;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 10 to 12: search, the option menu of the three screens that carry it, and the subscription screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Seven header words, handed as ArrHdr to the sixth header screen.
     */
    static final String[] PATH = {"Голова", "боль", "лоб", "давящая", "над глазами", "при движении", "головы"};

    /**
     * Each call builds and sets up fresh activities, so each test gets clean screens; the caller
     * must close them.
     */
    static ActivityController<?>[] menuScreens() {
        return new ActivityController<?>[]{
                Robolectric.buildActivity(PrepListActivity.class, new Intent().putExtra("remedyName", "Bry")).setup(),
                Robolectric.buildActivity(SHeader1Activity.class, CaseTest.SHEADER1).setup(),
                Robolectric.buildActivity(SHeader6Activity.class, new Intent().putExtra("ArrHdr", PATH)).setup()};
    }

    @Test
    public void searchFindsTheSymptomsHoldingEveryWord() {
        try (ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup()) {
            TextView field = c.get().findViewById(R.id.searchText);
            field.setText("  ");
            c.get().findViewById(R.id.searchButton).performClick();
            // The condition is true at once, so this only runs the main looper once, letting
            // anything a blank search posted land before the check.
            Ui.waitFor(() -> true);
            // A blank query leaves the list with no adapter.
            assertNull(((ListView) c.get().findViewById(R.id.listSearch)).getAdapter());

            // "вечером" loses its last letter, "боль" stays whole
            field.setText("вечером  боль");
            c.get().findViewById(R.id.searchButton).performClick();
            assertArrayEquals(new String[]{"Голова, боль, вечером"}, Ui.rows(c.get(), R.id.listSearch));

            field.setText("боль лоб");
            ListView list = c.get().findViewById(R.id.listSearch);
            // The old adapter is kept so that rows waits for the new search's adapter instead of
            // returning these rows again.
            android.widget.Adapter first = list.getAdapter();
            c.get().findViewById(R.id.searchButton).performClick();
            String[] rows = Ui.rows(c.get(), R.id.listSearch, first);
            // Ten symptoms in the test data hold both words.
            assertEquals(10, rows.length);
            Intent next = Ui.tap(c.get(), R.id.listSearch, "Голова, боль, лоб, тупая");
            assertEquals(FullSimpActivity.class.getName(), next.getComponent().getClassName());
            // The tapped row's symptom id goes on as a one-item array.
            assertArrayEquals(new String[]{"5"}, next.getStringArrayExtra("SympID"));
        }
    }

    @Test
    public void menuItemsOpenTheirScreensFromEachScreen() {
        // The two arrays run in step: item i must start screen i.
        int[] items = {R.id.action_cases, R.id.action_search, R.id.action_rem, R.id.action_subscribe};
        Class<?>[] screens = {CasesActivity.class, SearchActivity.class, RemediesActivity.class, PopDonateActivity.class};
        for (ActivityController<?> c : menuScreens()) {
            Activity a = c.get();
            for (int i = 0; i < items.length; i++) {
                // getNextStartedActivity removes the intent it returns, so each click is checked
                // on its own intent.
                shadowOf(a).clickMenuItem(items[i]);
                assertEquals(a + " " + i, screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            }
            // Closed by hand, as the controllers come from the array and not from
            // try-with-resources.
            c.close();
        }
    }

    @Test
    public void exitConfirmedClosesTheAppThroughMainActivity() {
        for (ActivityController<?> c : menuScreens()) {
            shadowOf(c.get()).clickMenuItem(R.id.action_settings);
            // Presses the confirm button of the dialog that the item opens.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The start may be posted, so the looper is run until an intent shows.
            Ui.waitFor(() -> shadowOf(c.get()).peekNextStartedActivity() != null);
            Intent exit = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
            try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, exit).setup()) {
                // A MainActivity built from the exit intent is already finishing when setup ends.
                assertTrue(main.get().isFinishing());
            }
            c.close();
        }
    }

    @Test
    public void infoOpensTheVideoAppElseTheWebPage() {
        try (ActivityController<SHeader6Activity> c = Robolectric.buildActivity(SHeader6Activity.class, new Intent().putExtra("ArrHdr", PATH)).setup()) {
            shadowOf(c.get()).clickMenuItem(R.id.action_info);
            // Robolectric does not resolve intents by default, so the video app's intent starts
            // even though no such app exists.
            assertEquals(Uri.parse("vnd.youtube:video_id"), shadowOf(c.get()).getNextStartedActivity().getData());

            // no app takes vnd.youtube: the browser gets the page
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            // The browser below is registered for this intent only, so it resolves and the
            // fallback start succeeds.
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=video_id"));
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "browser.Main";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
            shadowOf(c.get()).clickMenuItem(R.id.action_info);
            // Only the data of the started intent is compared, not its target.
            assertEquals(web.getData(), shadowOf(c.get()).getNextStartedActivity().getData());
        }
    }

    @Test
    public void subscriptionScreenShowsTheStoredStateAndSetsNothing() {
        try (ActivityController<PopDonateActivity> c = Robolectric.buildActivity(PopDonateActivity.class).setup()) {
            // With no stored key the screen shows "No".
            assertEquals("Подписка оформлена: No", ((TextView) c.get().findViewById(R.id.subscribedText)).getText().toString());
        }
        // Opening the screen wrote no Subscribed key.
        assertFalse(CaseTest.settings().contains("Subscribed"));
        // The stored value alone decides the text of the next screen.
        CaseTest.settings().edit().putString("Subscribed", "Yes").commit();
        try (ActivityController<PopDonateActivity> c = Robolectric.buildActivity(PopDonateActivity.class).setup()) {
            assertEquals("Подписка оформлена: Yes", ((TextView) c.get().findViewById(R.id.subscribedText)).getText().toString());
        }
    }
}
