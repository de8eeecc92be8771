package evreren.repertory_ru;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

/** Test helpers: the app's Rx work runs on io threads and reports on the main looper. */
final class Ui {
    private Ui() {}

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The rows of the list once it has an adapter other than before. */
    static String[] rows(Activity activity, int listId, Adapter before) {
        ListView list = activity.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter() != before);
        String[] rows = new String[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) rows[i] = list.getAdapter().getItem(i).toString();
        return rows;
    }

    static String[] rows(Activity activity, int listId) {
        return rows(activity, listId, null);
    }

    /** Taps the row with that text and returns the activity that the tap starts. */
    static Intent tap(Activity activity, int listId, String text) {
        String[] rows = rows(activity, listId);
        ListView list = activity.findViewById(listId);
        for (int i = 0; i < rows.length; i++) {
            if (rows[i].equals(text)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + text);
    }
}
