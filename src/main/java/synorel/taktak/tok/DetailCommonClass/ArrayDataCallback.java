package synorel.taktak.tok.DetailCommonClass;

import java.util.ArrayList;

/**
 * Receives the outcome of a call whose reply is a list, a success text or a failure text.
 */
public interface ArrayDataCallback {
    void ArrayData(ArrayList Array_Data);

    void OnSuccess(String responce);

    void OnFail(String responce);
}
