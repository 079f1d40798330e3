/*
 * Describes one row of the grouped list: its view type, text, drawable resource name and click
 * listener. The adapter reads viewType to choose both the layout and the binding. text goes to the
 * header view or the content view. resourceName and the listener are read only for CONTENT rows.
 * The Builder collects values and copies them into a new item in build(). Fields left unset stay
 * null, and viewType defaults to 0, which is HEADER.
 */
package ph.com.talribex.globeathome.custom.view.list.groupedrecyclerview;

import android.view.View;

public class GroupedRecyclerViewItem {
    /**
     * These constants are returned directly as RecyclerView view types.
     */
    public static final int HEADER = 0;
    public static final int CONTENT = 1;

    private int viewType;

    private CharSequence text;

    private String resourceName;

    private View.OnClickListener onClickListener;

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public String getResourceName() {
        return resourceName;
    }

    public CharSequence getText() {
        return text;
    }

    public int getViewType() {
        return viewType;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public static class Builder {
        private CharSequence text;
        private String resourceName;
        private View.OnClickListener onClickListener;

        private int viewType;

        /**
         * Each call creates a fresh item, so one Builder can produce several items that share its
         * current values.
         */
        public GroupedRecyclerViewItem build() {
            GroupedRecyclerViewItem item = new GroupedRecyclerViewItem();
            item.setViewType(viewType);
            item.setText(text);
            item.setResourceName(resourceName);
            item.setOnClickListener(onClickListener);
            return item;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setResourceName(String resourceName) {
            this.resourceName = resourceName;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }
    }
}
