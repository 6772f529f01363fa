/*
 * Closes the progress loader and hands a successful user-data response to the profile fragment's
 * Parse_user_data. Failures and array data are ignored and leave the loader as it is.
 */
package synorel.taktak.tok.DetailProfilePage;

import java.util.ArrayList;

import synorel.taktak.tok.DetailCommonClass.ArrayDataCallback;
import synorel.taktak.tok.DetailCommonClass.ProgressLoader;

public class UserDataCallback implements ArrayDataCallback {
    public final ProfilePageFragment fragment;

    public UserDataCallback(ProfilePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnSuccess(String resp) {
        ProgressLoader.cancel_loader();
        fragment.Parse_user_data(resp);
    }

    @Override
    public void OnFail(String msg) { }

    @Override
    public void ArrayData(ArrayList resp) { }
}
