/*
 * Contract through which one component passes a string of data onward to another.
 */
package synorel.taktak.tok.DetailCommonClass;

public interface DataSentListener {

    void onDataSent(String data);

}
