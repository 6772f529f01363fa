package synorel.taktak.tok.DetailMainMenu.RelateFragment_OnBack;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that open over the main menu and close with the back key.
 */
public class OnBackFragment extends Fragment {
}
