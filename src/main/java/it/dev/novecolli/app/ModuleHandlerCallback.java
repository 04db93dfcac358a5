/*
 * Receives activation and removal requests that ModuleHandler dispatches from queued messages.
 */
package it.dev.novecolli.app;

import android.os.Bundle;

public interface ModuleHandlerCallback {
    void activateModuleFromHandler(Module module, Bundle fragmentArgs);

    void removeActiveModuleFromHandler();
}
