/*
 * Forwards dialog show and dismiss requests to a weakly held callback, and holds them back while
 * paused. Each message carries a Type and an Operation as serializable Bundle extras, plus
 * optional title and message strings. Messages held during a pause are re-sent on resume, in their
 * original order.
 */
package it.dev.novecolli.app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

public class DialogHandler extends Handler {

    static final String ARG_TYPE = "type";
    static final String ARG_OPERATION = "operation";
    static final String ARG_TITLE = "title";
    static final String ARG_MESSAGE = "message";

    enum Type {
        ALERT_DIALOG, PROGRESS_DIALOG;
    }

    enum Operation {
        SHOW, DISMISS;
    }

    private Deque<Message> messageQueue = new ArrayDeque<>();
    private boolean isPaused = false;

    /**
     * Weak so the handler does not keep the callback alive; once the callback is collected,
     * messages are dropped silently.
     */
    private final WeakReference<DialogHandlerCallback> mCallback;

    DialogHandler(DialogHandlerCallback callback) {
        mCallback = new WeakReference<>(callback);
    }

    synchronized void pause() {
        isPaused = true;
    }

    synchronized void resume() {
        isPaused = false;
        // push and pop both work at the deque head, and each popped message is sent to the front
        // of the handler queue. The two reversals cancel: with A then B queued, B is sent first,
        // then A lands ahead of it, so A still runs before B.
        while (!messageQueue.isEmpty()) {
            sendMessageAtFrontOfQueue(messageQueue.pop());
        }
    }

    @Override
    public void handleMessage(Message inputMessage) {
        if (isPaused) {
            // Copies the message, because the Looper recycles the original after handleMessage
            // returns.
            messageQueue.push(Message.obtain(inputMessage));
        } else {
            handleMessage(inputMessage, mCallback.get());
        }
    }

    private void handleMessage(Message inputMessage, DialogHandlerCallback callback) {
        if (callback != null) {
            final Type type = (Type) inputMessage.getData().getSerializable(ARG_TYPE);
            final Operation operation = (Operation) inputMessage.getData().getSerializable(ARG_OPERATION);
            // A message without an Operation is ignored. A null Type is passed through to the
            // callback unchanged.
            if (operation != null) {
                switch (operation) {
                    case SHOW: {
                        callback.showDialogFromHandler(type,
                                inputMessage.getData().getString(ARG_TITLE),
                                inputMessage.getData().getString(ARG_MESSAGE));
                        break;
                    }
                    case DISMISS: {
                        callback.dismissDialogFromHandler(type);
                        break;
                    }
                }
            }
        }
    }
}
