/*
 * Delivers module activate and deactivate requests, read from each message's data bundle, to a
 * weakly held callback. An Operation sits under ARG_OPERATION and, for activation, a Module sits
 * under ARG_MODULE; the Module is removed before the rest of the bundle goes to the callback as
 * fragment arguments. While paused, messages are copied into a local deque, and resume reposts
 * them ahead of anything already waiting.
 */
package it.dev.novecolli.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

public class ModuleHandler extends Handler {

    private static final String TAG = ModuleHandler.class.getSimpleName();

    static final String ARG_OPERATION = TAG + "Operation";
    static final String ARG_MODULE = TAG + "Module";

    private Deque<Message> messageQueue = new ArrayDeque<>();
    private final WeakReference<ModuleHandlerCallback> mCallback;
    private boolean isPaused = false;

    enum Operation {
        ACTIVATE, DEACTIVATE
    }

    ModuleHandler(ModuleHandlerCallback callback) {
        this.mCallback = new WeakReference<>(callback);
    }

    synchronized void pause() {
        this.isPaused = true;
    }

    synchronized void resume() {
        this.isPaused = false;
        // Messages were pushed onto the deque head, so popping yields the newest first, and
        // posting each one at the front reverses that order again. For example, A then B received
        // while paused come out as B, A and run as A, B.
        while (!messageQueue.isEmpty()) {
            sendMessageAtFrontOfQueue(messageQueue.pop());
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (isPaused) {
            // Copies the message, because Android recycles the original once handling returns.
            messageQueue.push(Message.obtain(msg));
        } else {
            final ModuleHandlerCallback callback = mCallback.get();
            if (callback == null) {
                return;
            }

            final Bundle args = msg.getData();
            final Operation operation = (Operation) msg.getData().getSerializable(ARG_OPERATION);

            if(operation != null) {
                switch (operation) {
                    case ACTIVATE:
                        final Module module = (Module) args.getSerializable(ModuleHandler.ARG_MODULE);
                        args.remove(ARG_MODULE);
                        callback.activateModuleFromHandler(module, args);
                        break;
                    case DEACTIVATE:
                        callback.removeActiveModuleFromHandler();
                        break;
                }
            }
        }
    }
}
