package synorel.taktak.tok.DetailSoundLists;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import synorel.taktak.tok.DetailSoundLists.DetailFavouriteSounds.SoundListFragment;
import synorel.taktak.tok.R;

/**
 * The sound-list screen, started for a result: it shows the favourite sounds, and the chosen one
 * comes back as the extras isSelected, sound_name and sound_id.
 */
public class SoundListMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_list);
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.sound_list_container, new SoundListFragment()).commit();
        }
    }
}
