/*
 * Forwards a response string to the profile tabs fragment for parsing, after setting its
 * is_run_first_time flag.
 */
package synorel.taktak.tok.DetailProfilePage;

import synorel.taktak.tok.DetailCommonClass.ResponseCallback;

public class ParseDataResponseHandler implements ResponseCallback {
    public final ProfileTabsFragment fragment;

    public ParseDataResponseHandler(ProfileTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void Responce(String resp) {
        // The flag is set before Parse_data runs, so parsing already sees it as true.
        fragment.is_run_first_time = true;
        fragment.Parse_data(resp);
    }
}
