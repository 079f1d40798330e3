package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Sends feedback to the server. Each start also sends again whatever earlier sends left in
 * FeedbackStorage. A success stamps the session's last-submit time (and its NPS when the form
 * asked one).
 */
public class FeedbackModule extends Module {

    /**
     * Feedback to send and who hears the result, as a form dispatches it.
     */
    public static class Submission {
        public final Feedback feedback;
        public final Listener<Void> listener;

        public Submission(Feedback feedback, Listener<Void> listener) {
            this.feedback = feedback;
            this.listener = listener;
        }
    }

    public final Set<String> sending = Collections.synchronizedSet(new HashSet<String>());

    @Override
    public void start() {
        super.start();
        for (Feedback feedback : FeedbackStorage.getInstance().getAll()) {
            submit(feedback, null);
        }
    }

    @Override
    public void handle(Object data) {
        if (data instanceof Submission) {
            submit(((Submission) data).feedback, ((Submission) data).listener);
        }
    }

    /**
     * Feedback that is being sent already is not sent twice at once.
     */
    public void submit(final Feedback feedback, final Listener<Void> listener) {
        if (!sending.add(feedback.feedbackId)) {
            return;
        }
        new FeedbackSubmitTask(null, RequestType.SubmitFeedback, feedback, new Listener<Void>() {
            @Override
            public void onEvent(ListenerEvent event) {
                sending.remove(feedback.feedbackId);
                if (listener != null) {
                    listener.onEvent(event);
                }
            }

            @Override
            public void onValue(Void value) {
                sending.remove(feedback.feedbackId);
                SessionStore store = SessionStore.instance;
                if (store != null) {
                    store.lastSubmitTimestampCollector.setValue(feedback.timestamp);
                    if (feedback.answers != null && feedback.answers.has("nps")) {
                        store.npsCollector.setValue(feedback.answers.optInt("nps"));
                    }
                }
                if (listener != null) {
                    listener.onValue(value);
                }
            }
        }).execute();
    }
}
