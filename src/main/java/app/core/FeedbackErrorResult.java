package app.core;

public class FeedbackErrorResult extends FeedbackError {

    public FeedbackErrorResult(Type type) {
        super(type);
    }
}
