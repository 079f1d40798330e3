/*
 * A fragment whose content is described ahead of time by a Builder. Each Builder call appends an
 * AddComponent action, and build hands that action list to a new LinearScreen. onCreateView
 * replays the actions in order against the freshly bound scrollable and fixed containers.
 * Component actions create or reuse a view, add it to one container and record it in the
 * components list. Modifier actions such as hasGravity or hasMargins adjust whichever view is last
 * in that list, so each modifier must come after the component it is meant to change.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;

public class LinearScreen extends Fragment {

    /**
     * This is the Builder's own list, assigned directly rather than copied. It is null when the
     * no-argument constructor is used.
     */
    private List<AddComponent> actions;

    @BindView(R.id.scrollable_container)
    public LinearLayout scrollableContainer;
    @BindView(R.id.fixed_container)
    public LinearLayout fixedContainer;

    private Unbinder unBinder;

    /**
     * Created lazily by getComponents and never cleared. If the view is created again, the list
     * keeps the earlier views and the new ones follow them.
     */
    private List<ViewGroup> components;


    private OnFragmentInteractionListener mListener;

    public LinearScreen() {

    }

    /**
     * The ValidFragment lint check is suppressed because this constructor takes an argument. The
     * actions reach the fragment only through this constructor.
     */
    @SuppressLint("ValidFragment")
    public LinearScreen(Builder builder) {
        this.actions = builder.actions;
    }

    public static LinearScreen newInstance(Builder builder) {
        LinearScreen fragment = new LinearScreen(builder);

        return fragment;
    }

    public void addScrollableComponent(ViewGroup component) {
        addComponent(component, scrollableContainer);
    }

    public void addFixedComponent(ViewGroup component) {
        addComponent(component, fixedContainer);
    }

    /**
     * Always returns a non-null list, creating it on first use.
     */
    public List<ViewGroup> getComponents() {
        if (null == components) {
            components = new ArrayList<>();
        }
        return components;
    }

    public LinearLayout getScrollableContainer() {
        return scrollableContainer;
    }

    /**
     * The view is recorded before it is placed, so the modifier actions that run next find it at
     * the end of the list.
     */
    private void addComponent(ViewGroup component, ViewGroup container) {
        getComponents().add(component);

        // A view that already has a parent cannot be added elsewhere, so it is removed first. This
        // matters for views reused across replays, such as the one from addCollapsibleView.
        if(component.getParent() != null){
            ViewGroup vg = (ViewGroup) component.getParent();
            vg.removeView(component);
        }

        container.addView(component);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Forwards the uri only while a listener is set; onDetach clears the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_linear_screen, container, false);
        // Binding must happen before the replay below, because every component action adds into
        // the bound containers.
        unBinder = ButterKnife.bind(this, rootView);

        // Null when the fragment was made with the no-argument constructor; in that case the
        // screen is left empty.
        if (this.actions != null) {
            for (AddComponent action : this.actions) {
                action.add(this);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unBinder != null) {
            unBinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * One deferred step that changes a LinearScreen once its view exists.
     */
    public interface AddComponent {
        void add(LinearScreen screen);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Collects actions rather than views, so nothing is built until the fragment's view is
     * created. The chained methods return the same builder.
     */
    public static class Builder {
        private List<AddComponent> actions;
        /**
         * Used to create every widget and to read the display density for unit conversion.
         */
        private final Context context;

        public Builder(Context context) {
            this.context = context;
            this.actions = new ArrayList<>();
        }

        /**
         * Treats size as dp and returns pixels with the fraction dropped. At density 1.5, a size
         * of 10 gives 15, and a size of 7 gives 10 (from 10.5).
         */
        private int convertDimensionToDp(int size) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
        }

        /**
         * The same view instance is added on every replay. The other component methods build a new
         * widget each time.
         */
        public Builder addCollapsibleView(final CollapsibleCustomView collapsibleView) {
            actions.add(new AddComponent() {
                @Override
                public void add(LinearScreen screen) {
                    screen.addScrollableComponent(collapsibleView);
                }
            });

            return this;
        }

        /**
         * The pair goes to the fixed container. Each button's enabled flag is applied, and a null
         * listener is skipped for that button.
         */
        public Builder addHorizontalYesNoButtonWithTextAndListener(final String yesBtnText,
                                                                   final String noBtnText,
                                                                   final boolean enableYesBtn,
                                                                   final boolean enableNoBtn,
                                                                   final View.OnClickListener positiveClickListener,
                                                                   final View.OnClickListener negativeClickListener) {
            actions.add(new AddComponent() {
                @Override
                public void add(LinearScreen screen) {
                    CustomYesNoGroupBtns horizontalYesNoBtns = new CustomYesNoGroupBtns(context);

                    horizontalYesNoBtns.setBtnYesEnabled(enableYesBtn);
                    horizontalYesNoBtns.setBtnNoEnabled(enableNoBtn);

                    horizontalYesNoBtns.setOnPositiveClickListener(positiveClickListener);
                    horizontalYesNoBtns.setOnNegativeClickListener(negativeClickListener);

                    screen.addFixedComponent(horizontalYesNoBtns);

                }
            });

            return this;
        }

        /**
         * Icons go to the scrollable container, and hasGravity handles them through its own
         * branch.
         */
        public Builder addIconWithImageResource(final int imageResource) {
            actions.add(new AddComponent() {
                @Override
                public void add(LinearScreen screen) {
                    CustomIconView icon = new CustomIconView(context);
                    icon.setImageResource(imageResource);
                    screen.addScrollableComponent(icon);

                }
            });

            return this;
        }

        /**
         * FIXED puts the text in the fixed container. SCROLLABLE and null both put it in the
         * scrollable one.
         */
        public Builder addMessageWidgetWithText(final String text, final ComponentMode componentMode) {
            actions.add(new AddComponent() {
                @Override
                public void add(LinearScreen screen) {
                    CustomTextView messageText = new CustomTextView(context);

                    messageText.setText(text);

                    if (componentMode == ComponentMode.FIXED) {
                        screen.addFixedComponent(messageText);
                    } else {
                        screen.addScrollableComponent(messageText);
                    }
                }
            });

            return this;
        }

        /**
         * Buttons made here go to the fixed container, and their listener is attached through
         * setOnBtnClickListener.
         */
        public Builder addSolidCorneredButtonWithTextAndListener(final String text, final View.OnClickListener clickListener) {
            actions.add(new AddComponent() {
                @Override
                public void add(LinearScreen screen) {
                    SolidCorneredButton btn = new SolidCorneredButton(context);

                    btn.setText(text);
                    btn.setOnBtnClickListener(clickListener);

                    screen.addFixedComponent(btn);
                }
            });

            return this;
        }

        /**
         * Titles are bold with text size 18 and go to the scrollable container. hasTextStyle or
         * hasGravity may follow to adjust them.
         */
        public Builder addTitleWidgetWithText(final String text) {
            actions.add(new AddComponent() {
                @Override
                public void add(LinearScreen screen) {
                    CustomTextView titleText = new CustomTextView(context);

                    titleText.setTextStyle(Typeface.BOLD);
                    titleText.setText(text);
                    titleText.setTextSize(18);

                    screen.addScrollableComponent(titleText);
                }
            });

            return this;
        }

        /**
         * Like the solid variant, this button goes to the fixed container.
         */
        public Builder addTransparentBgCorneredButtonWithTextAndListener(final String text, final View.OnClickListener clickListener) {
            actions.add(new AddComponent() {
                @Override
                public void add(LinearScreen screen) {
                    TransparentBgCorneredButton cancelBtn = new TransparentBgCorneredButton(context);
                    cancelBtn.setOnBtnClickListener(clickListener);
                    cancelBtn.setText(text);

                    screen.addFixedComponent(cancelBtn);

                }
            });

            return this;
        }

        /**
         * Each call makes a new fragment, but every fragment built this way shares this builder's
         * action list.
         */
        public LinearScreen build() {
            return LinearScreen.newInstance(this);
        }

        /**
         * Applies to the last recorded component, and only if it is a CustomIconView or a
         * CustomTextView. Any other type is left unchanged.
         */
        public Builder hasGravity(final int gravity) {
            actions.add(new AddComponent() {
                @Override
                public void add(LinearScreen screen) {
                    // If no component has been recorded yet, the index is -1 and the get below
                    // throws an IndexOutOfBoundsException. Every modifier therefore needs a
                    // component action before it.
                    int index = screen.getComponents().size() - 1;
                    ViewGroup lastAdded = screen.getComponents().get(index);

                    if (lastAdded instanceof CustomIconView) {
                        // Both containers are LinearLayouts, which hold their children with
                        // LinearLayout.LayoutParams, so this cast matches what the container uses.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lastAdded.getLayoutParams();
                        ((CustomIconView) lastAdded).setChildLayoutParams(params);
                        // The gravity is set on the same params object, which is then reapplied so
                        // that the icon is laid out again.
                        params.gravity = gravity;
                        lastAdded.setLayoutParams(params);
                    } else if (lastAdded instanceof CustomTextView) {
                        // For text, the gravity is changed in place on the existing params, and
                        // the same value is also given to the text view.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lastAdded.getLayoutParams();
                        params.gravity = gravity;
                        ((CustomTextView) lastAdded).setTextViewGravity(gravity);
                    }

                }
            });

            return this;
        }

        /**
         * Values other than WRAP_CONTENT and MATCH_PARENT are taken as dp and converted. Those two
         * constants pass through unchanged.
         */
        public Builder hasLayoutWidthAndHeight(final int width, final int height) {
            actions.add(new AddComponent() {
                @Override
                public void add(LinearScreen screen) {
                    int index = screen.getComponents().size() - 1;
                    View lastAdded = screen.getComponents().get(index);


                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lastAdded.getLayoutParams();

                    // For example, a width of 100 at density 2.0 becomes 200 pixels, while
                    // MATCH_PARENT (-1) stays -1. A width of 0 converts to 0.
                    params.width = width == LinearLayout.LayoutParams.WRAP_CONTENT || width == LinearLayout.LayoutParams.MATCH_PARENT ? width : convertDimensionToDp(width);

                    params.height = height == LinearLayout.LayoutParams.WRAP_CONTENT || height== LinearLayout.LayoutParams.MATCH_PARENT ? height : convertDimensionToDp(height);

                    // The params are edited in place rather than set again, so a new layout pass
                    // is requested explicitly.
                    lastAdded.requestLayout();
                }
            });

            return this;
        }

        /**
         * All four margins are given in dp and converted one by one. They replace every existing
         * margin of the last component.
         */
        public Builder hasMargins(final int left,
                                  final int top,
                                  final int right,
                                  final int bottom) {

            actions.add(new AddComponent() {
                @Override
                public void add(LinearScreen screen) {
                    int index = screen.getComponents().size() - 1;
                    ViewGroup lastAdded = screen.getComponents().get(index);

                    // A view whose params hold no margins is skipped without any error.
                    if (lastAdded.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) lastAdded.getLayoutParams()).setMargins(convertDimensionToDp(left),
                                convertDimensionToDp(top),
                                convertDimensionToDp(right),
                                convertDimensionToDp(bottom));

                        lastAdded.requestLayout();
                    }
                }
            });

            return this;
        }



        /**
         * Only a CustomTextView in the last position is restyled. For any other type the call has
         * no effect.
         */
        public Builder hasTextStyle(final int textStyle) {
            actions.add(new AddComponent() {
                @Override
                public void add(LinearScreen screen) {
                    int index = screen.getComponents().size() - 1;
                    View lastAdded = screen.getComponents().get(index);

                    if (lastAdded instanceof CustomTextView) {
                        ((CustomTextView) lastAdded).setTextStyle(textStyle);
                    }
                }
            });

            return this;
        }

        /**
         * Sets the last component's share of the spare space in its LinearLayout container. The
         * weight acts only along that container's orientation.
         */
        public Builder hasWeight(final float weight) {
            actions.add(new AddComponent() {
                @Override
                public void add(LinearScreen screen) {
                    int index = screen.getComponents().size() - 1;
                    View lastAdded = screen.getComponents().get(index);

                    ((LinearLayout.LayoutParams) lastAdded.getLayoutParams()).weight = weight;
                    lastAdded.requestLayout();


                }
            });

            return this;
        }


    }

    /**
     * Selects which container addMessageWidgetWithText uses.
     */
    public enum ComponentMode {
        FIXED,
        SCROLLABLE;
    }
}
