package synorel.taktak.tok.DetailDiscoverVideo.liveuser;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An author's page: the grid of the author's videos. Extra "usserid": the author's id as text.
 */
public class LiveUserInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = new Bundle();
        // The id arrives as text and is passed on as an int. A missing or non-numeric extra throws
        // NumberFormatException here.
        args.putInt("sAuthorid", Integer.parseInt(getIntent().getStringExtra("usserid")));
        AuthorVideosFragment fragment = new AuthorVideosFragment();
        fragment.setArguments(args);
        // On recreation the fragment manager restores the earlier fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
