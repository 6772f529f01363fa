/*
 * Routes lifecycle events to dAppOpenManager, forwarding only ON_START to its onStart. Calls made
 * with onAny set, and all other events, are ignored.
 */
package synorel.taktak.tok;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class dAppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final dAppOpenManager mReceiver;

    public dAppOpenManager_LifecycleAdapter(dAppOpenManager dAppOpenManager) {
        this.mReceiver = dAppOpenManager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                // With a logger, approveCall allows onStart only the first time this name and call
                // type are seen during one dispatch, so it is not run twice. Without a logger, the
                // call goes straight through.
                if (!hasLogger || logger.approveCall("onStart", 1)) {
                    this.mReceiver.onStart();
                }
            }
        }
    }
}
