package evreren.repertory_ru;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the paid subscription screen: billing is not rebuilt here. It shows the state kept
 * under "Subscribed" in rep_settings ("No" unless set) and never sets it.
 */
public class PopDonateActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_donate);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setTitle(R.string.action_subscribe);
        String Subscribed = getSharedPreferences(SHeader1Activity.APP_PREFERENCES, Context.MODE_PRIVATE).getString(SHeader1Activity.APP_PREFERENCES_SUBSCRIBED, "No");
        ((TextView) findViewById(R.id.subscribedText)).setText(getString(R.string.subscribed_state, Subscribed));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
