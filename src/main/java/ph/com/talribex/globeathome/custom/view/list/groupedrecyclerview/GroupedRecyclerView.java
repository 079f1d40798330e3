/*
 * A LinearLayout that inflates a layout holding a RecyclerView, binds that RecyclerView through
 * ButterKnife, and backs it with a GroupedRecyclerViewAdapter that draws header rows and content
 * rows from two layout resources. The XML constructors read the layout ids and the divider flag
 * from styled attributes before calling init(). The Builder path uses the private constructor,
 * sets the layouts and then calls init() itself. init() hands the layout ids to the adapter once,
 * so the setters called later do not reach the adapter. Rows are supplied through addItems().
 */
package ph.com.talribex.globeathome.custom.view.list.groupedrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import ph.com.talribex.globeathome.R;

public class GroupedRecyclerView extends LinearLayout {
    private GroupedRecyclerViewAdapter groupedRecycledAdapter;
    private Context context;
    private int headerLayout, contentLayout;
    private boolean hasDivider;

    @BindView(R.id.rv_items)
    public RecyclerView rvItems;

    /**
     * Reads no attributes and skips init(), so it is usable only through Builder.build(), which
     * sets the layouts first and then calls init().
     */
    private GroupedRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public GroupedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes must be read before init(), because init() copies headerLayout and
        // contentLayout into the adapter.
        setAttrs(context.obtainStyledAttributes(attrs, R.styleable.GroupedRecyclerView));
        init();
    }

    public GroupedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setAttrs(context.obtainStyledAttributes(attrs, R.styleable.GroupedRecyclerView, defStyleAttr, 0));
        init();
    }

    /**
     * Animates alpha up to 1 over the platform's short animation time. Passing a null listener
     * clears any listener left on this view's animator.
     */
    private void fadeIn() {
        this.animate()
                .alpha(1f)
                .setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime))
                .setListener(null);
    }

    private void init() {
        LayoutInflater
                .from(context)
                .inflate(R.layout.grouped_recycler_view, this, true);

        ButterKnife.bind(this);

        groupedRecycledAdapter = new GroupedRecyclerViewAdapter(context);
        groupedRecycledAdapter.setContentLayout(contentLayout);
        groupedRecycledAdapter.setHeaderLayout(headerLayout);
        rvItems.setAdapter(groupedRecycledAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvItems.setLayoutManager(linearLayoutManager);

        // hasDivider is set only from the attributes, where it defaults to true. The Builder never
        // sets it, so a Builder-built view keeps the boolean default false and gets no divider.
        if ( hasDivider ) {
            DividerItemDecoration decoration = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
            decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider));
            rvItems.addItemDecoration(decoration);
        }

        // The view starts fully transparent and begins its fade-in 250 ms after this post.
        setAlpha(0);
        postDelayed(this::fadeIn, 250);
    }

    private void setAttrs(TypedArray typedArray) {
        // If an attribute is absent, the layout id stays -1, and the adapter will inflate that id
        // when it creates its first row of that type.
        setHeaderLayout(typedArray.getResourceId(R.styleable.GroupedRecyclerView_groupedHeaderLayout, -1));
        setContentLayout(typedArray.getResourceId(R.styleable.GroupedRecyclerView_groupedContentLayout, -1));
        setHasDivider(typedArray.getBoolean(R.styleable.GroupedRecyclerView_groupedHasDivider, true));
    }

    /**
     * The adapter clears its list before adding, so each call replaces the shown rows rather than
     * appending to them.
     */
    public void addItems(GroupedRecyclerViewItem[] items) {
        groupedRecycledAdapter.addItems(items);
    }

    public int getContentLayout() {
        return contentLayout;
    }

    public int getHeaderLayout() {
        return headerLayout;
    }

    public boolean isHasDivider() {
        return hasDivider;
    }

    /**
     * Only changes the field. After init() has run, the adapter keeps the value it was given, as
     * does setHeaderLayout.
     */
    public void setContentLayout(int contentLayout) {
        this.contentLayout = contentLayout;
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }

    public void setHeaderLayout(int headerLayout) {
        this.headerLayout = headerLayout;
    }

    public static class Builder {
        private Context context;
        private int headerLayout;
        private int contentLayout;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The layouts must be set before init(), since init() passes them to the adapter.
         */
        public GroupedRecyclerView build() {
            GroupedRecyclerView groupedRecyclerView = new GroupedRecyclerView(context);
            groupedRecyclerView.setHeaderLayout(headerLayout);
            groupedRecyclerView.setContentLayout(contentLayout);
            groupedRecyclerView.init();
            return groupedRecyclerView;
        }

        public Builder setContentLayout(int contentLayout) {
            this.contentLayout = contentLayout;
            return this;
        }

        public Builder setHeaderLayout(int headerLayout) {
            this.headerLayout = headerLayout;
            return this;
        }
    }
}
