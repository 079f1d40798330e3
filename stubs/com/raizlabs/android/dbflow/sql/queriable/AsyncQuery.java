/*
 * Stand-in for com.raizlabs.android.dbflow.sql.queriable.AsyncQuery (DBFlow 4, not served by any
 * registry): runs a statement on DBFlow's one background transaction thread, in the order the
 * statements were queued.
 */
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncQuery<TModel> {

    private static final ExecutorService TRANSACTION_QUEUE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
        thread.setDaemon(true);
        return thread;
    });

    private final BaseModelQueriable<TModel> queriable;

    public AsyncQuery(BaseModelQueriable<TModel> queriable) {
        this.queriable = queriable;
    }

    public void execute() {
        TRANSACTION_QUEUE.execute(queriable::execute);
    }
}
