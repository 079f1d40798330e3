package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;

/**
 * A titled section that opens and closes on a tap on its title. It is Buildable: a ScreenBuilder
 * fills its body, and fixed and scrollable components both go into the body, in order. It starts
 * closed.
 */
public class CollapsibleCustomView extends LinearLayout implements Buildable {

    private TextView tvTitle;
    private ImageView ivIndicator;
    private LinearLayout llContent;
    private final List<ViewGroup> components = new ArrayList<>();

    public CollapsibleCustomView(Context context) {
        super(context);
        init();
    }

    public CollapsibleCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollapsibleCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_collapsible, this, true);
        tvTitle = findViewById(R.id.tv_collapsible_title);
        ivIndicator = findViewById(R.id.iv_collapsible_indicator);
        llContent = findViewById(R.id.ll_collapsible_content);
        findViewById(R.id.ll_collapsible_header).setOnClickListener(v -> setExpanded(!isExpanded()));
        setExpanded(false);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    private boolean isExpanded() {
        return llContent.getVisibility() == View.VISIBLE;
    }

    /**
     * The indicator points down when open and right when closed.
     */
    private void setExpanded(boolean expanded) {
        llContent.setVisibility(expanded ? View.VISIBLE : View.GONE);
        ivIndicator.setRotation(expanded ? 90f : 0f);
    }

    @Override
    public void addFixedComponent(ViewGroup component) {
        addComponent(component);
    }

    @Override
    public void addScrollableComponent(ViewGroup component) {
        addComponent(component);
    }

    private void addComponent(ViewGroup component) {
        components.add(component);
        // A component still attached elsewhere is moved here, as LinearBuildableScreen does.
        if (component.getParent() != null) {
            ((ViewGroup) component.getParent()).removeView(component);
        }
        llContent.addView(component);
    }

    @Override
    public List<ViewGroup> getComponents() {
        return components;
    }

    /**
     * Replays the builder's actions into the body at once, in the order they were recorded.
     */
    @Override
    public Buildable build(ScreenBuilder builder) {
        for (ScreenBuilder.AddBuildableWidget action : builder.getActions()) {
            action.add(this);
        }
        return this;
    }
}
