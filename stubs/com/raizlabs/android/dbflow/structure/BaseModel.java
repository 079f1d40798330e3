/*
 * Stand-in for com.raizlabs.android.dbflow.structure.BaseModel (DBFlow 4, not served by any
 * registry): a row object that saves and deletes itself through its table's ModelAdapter.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    /** transient: not a column, and left out when Gson writes the model. */
    private transient ModelAdapter modelAdapter;

    /** Updates the row when it exists, inserts it otherwise. */
    @SuppressWarnings("unchecked")
    public boolean save() {
        return getModelAdapter().save(this);
    }

    @SuppressWarnings("unchecked")
    public boolean delete() {
        return getModelAdapter().delete(this);
    }

    private ModelAdapter getModelAdapter() {
        if (modelAdapter == null) {
            modelAdapter = FlowManager.getModelAdapter(getClass());
        }
        return modelAdapter;
    }
}
