/*
 * Builds a shimmering loading placeholder whose rows of grey shapes are chosen by XML attributes.
 * The two-argument constructor inflates and themes the shimmer frame and fills the action table.
 * It then reads the SkeletonView attributes and appends rows of one layout type to llContent, or
 * random one-row shapes. Each add method inflates one component layout per row and appends it, so
 * the order of calls sets the order on screen. All of them rely on the inflater, theme helper and
 * bound views that initViews sets up first.
 */
package com.wellatia.main.shared.view.skeletonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;

import java.util.Random;

public class CSkeletonView extends LinearLayout {

    @BindView(R.id.sflSkeletonView)
    ShimmerFrameLayout sflSkeletonView;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    Context context;
    private LayoutInflater inflater;

    private ThemeHelper theme;

    /**
     * Maps keys 0 to 5 to one-row builders for playRandomActions. The keys must stay consecutive
     * from 0, because a random index between 0 and size minus 1 is looked up directly.
     */
    private SparseArray<SkeletonAction> actions = new SparseArray<>();

    public CSkeletonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initActions();

        // Every flag defaults to false, the circle diameter to 50 dp and the row count to 1.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SkeletonView, 0, 0);
        try {
            boolean isProfile = a.getBoolean(R.styleable.SkeletonView_skeletonProfile, false);
            boolean isEvent = a.getBoolean(R.styleable.SkeletonView_skeletonEvent, false);
            boolean isSingleRect = a.getBoolean(R.styleable.SkeletonView_skeletonSingleRect, false);
            boolean isTwoRect = a.getBoolean(R.styleable.SkeletonView_skeletonTwoRect, false);
            boolean isThreeRect = a.getBoolean(R.styleable.SkeletonView_skeletonThreeRect, false);
            boolean isList = a.getBoolean(R.styleable.SkeletonView_skeletonList, false);
            boolean isImage = a.getBoolean(R.styleable.SkeletonView_skeletonImage, false);
            boolean isHorizontalRects = a.getBoolean(R.styleable.SkeletonView_skeletonHorizontalRects, false);
            boolean isMixedTypes = a.getBoolean(R.styleable.SkeletonView_skeletonMixed, false);

            // random mix of skeleton types
            boolean isRandom = a.getBoolean(R.styleable.SkeletonView_skeletonRandom, false);

            int diameter = a.getInt(R.styleable.SkeletonView_skeletonCircleDiameter, 50);
            int rows = a.getInt(R.styleable.SkeletonView_skeletonRows, 1);

            invalidate();
            requestLayout();

            // Because each branch returns, only the first true flag in this order takes effect:
            // event, single rect, two rect, three rect, profile, list, image, horizontal, mixed,
            // random. For example, setting both skeletonProfile and skeletonList gives profile
            // rows only. With no flag set, nothing is added and only the empty shimmer frame
            // shows.
            if (isEvent) {
                addEventRects(rows);
                return;
            }

            if (isSingleRect) {
                addSingleRectRows(rows);
                return;
            }

            if (isTwoRect) {
                addTwoRectRows(rows);
                return;
            }

            if (isThreeRect) {
                addThreeRectRows(rows);
                return;
            }

            if (isProfile) {
                addProfileRows(diameter, rows);
                return;
            }

            if (isList) {
                addListRows(rows);
                return;
            }

            if (isImage) {
                addImageRows(rows);
                return;
            }

            if (isHorizontalRects) {
                addHorizontalRects(rows);
                return;
            }

            if (isMixedTypes) {
                addMixedRows(rows);
                return;
            }

            // pick random skeleton types
            if (isRandom) {
                playRandomActions(rows);
            }
        }
        finally
        {
            // The finally block recycles the TypedArray on every path, including the early returns
            // above.
            a.recycle();
        }
    }

    /**
     * This constructor only inflates and themes the frame. It reads no attributes and leaves the
     * action table empty, so rows appear only through calls such as addEventRects.
     */
    public CSkeletonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.skeleton_view, this, true);
        ButterKnife.bind(this, view);

        // This inflater, taken from the system service, is the one every add method uses for its
        // row layouts.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        theme = ServiceLocator.getThemeHelper();

        theme.applyBackground(llRoot);

        // The shimmer is started once here, and its color comes from the theme's skeleton color.
        sflSkeletonView.startShimmer();
        ViewTransitions.setShimmerColor(sflSkeletonView, theme.getSkeletonColor());
    }

    /**
     * Single-rect, horizontal and mixed rows are absent from the table, so random mode never
     * produces them. The profile entry uses the 50 dp default diameter.
     */
    private void initActions() {
        actions.put(0, () -> addEventRects(1));
        actions.put(1, () -> addTwoRectRows(1));
        actions.put(2, () -> addThreeRectRows(1));
        actions.put(3, () -> addProfileRows(50, 1));
        actions.put(4, () -> addListRows(1));
        actions.put(5, () -> addImageRows(1));
    }

    /**
     * Adds rows of profile views with circles of the given size.
     * @param circleSizeDp circle diameter in dp
     * @param rows number of rows
     */
    private void addProfileRows(int circleSizeDp, int rows) {
        for (int i=0; i < rows; ++i) {
            // The throwaway LinearLayout parent lets the inflater build layout params for the
            // row's root without attaching it; the row is attached to llContent below.
            View view = inflater.inflate(R.layout.component_skeleton_profile_view, new LinearLayout(context), false);
            SkeletonCircle imageShimmer = view.findViewById(R.id.svCircle);
            // The diameter is converted from dp to pixels and set as both width and height, so the
            // shape stays round.
            imageShimmer.getLayoutParams().width = AppUtils.dpToPx(circleSizeDp);
            imageShimmer.getLayoutParams().height = AppUtils.dpToPx(circleSizeDp);
            imageShimmer.setVisibility(View.VISIBLE);
            llContent.addView(view);
        }
    }

    /**
     * Event rows reuse the profile layout but reveal its svEventRect instead of the circle. This
     * is the only public add method, so it is the way to fill a view made with the three-argument
     * constructor.
     */
    public void addEventRects(int rows) {
        for (int i = 0; i < rows; ++i) {
            View view = inflater.inflate(R.layout.component_skeleton_profile_view, new LinearLayout(context), false);
            SkeletonRectangle eventSkeleton = view.findViewById(R.id.svEventRect);
            eventSkeleton.setVisibility(View.VISIBLE);
            llContent.addView(view);
        }
    }

    private void addThreeRectRows(int rows) {
        for (int i = 0; i < rows; ++i) {
            View view = inflater.inflate(R.layout.component_skeleton_three_rect_view, new LinearLayout(context), false);
            llContent.addView(view);
        }
    }

    private void addTwoRectRows(int rows) {
        for (int i = 0; i < rows; ++i) {
            View view = inflater.inflate(R.layout.component_skeleton_two_rect_view, new LinearLayout(context), false);
            llContent.addView(view);
        }
    }

    private void addSingleRectRows(int rows) {
        Random random = new Random();

        for (int i = 0; i < rows; ++i ) {
            // Each row gets a width between 100 and 149 dp, so stacked rows look ragged. For
            // example, a draw of 20 gives a bar 120 dp wide and 12 dp tall, with 12 dp above it.
            int dimension = random.nextInt(50) + 100;
            View view = inflater.inflate(R.layout.component_skeleton_single_rect_view, new LinearLayout(context), false);
            ViewGroup layout = (ViewGroup)view;
            // With no child, the row keeps its XML sizes.
            if (layout.getChildCount() > 0) {
                View childView = layout.getChildAt(0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dpToPx(dimension), AppUtils.dpToPx(12));
                params.setMargins(0, AppUtils.dpToPx(12), 0, 0);
                childView.setLayoutParams(params);
            }
            llContent.addView(view);
        }
    }

    private void addListRows(int rows) {
        for (int i = 0; i < rows; ++i) {
            View view = inflater.inflate(R.layout.component_skeleton_list_view, new LinearLayout(context), false);
            llContent.addView(view);
        }
    }

    private void addImageRows(int rows) {
        for (int i = 0; i < rows; ++i) {
            View view = inflater.inflate(R.layout.component_skeleton_image_view, new LinearLayout(context), false);
            llContent.addView(view);
        }
    }

    private void addHorizontalRects(int rows) {
        // Switching llContent to horizontal lays the rows side by side as a strip, with 16 dp of
        // left padding on the shimmer frame. The orientation change also holds for any rows added
        // later.
        llContent.setOrientation(HORIZONTAL);
        sflSkeletonView.setPadding(AppUtils.dpToPx(16), 0, 0, 0);
        for (int i = 0; i < rows; ++i) {
            View view = inflater.inflate(R.layout.component_skeleton_single_rect_view, new LinearLayout(context), false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, AppUtils.dpToPx(6), 0);
            View root = view.findViewById(R.id.root);
            root.setLayoutParams(params);

            ViewGroup layout = (ViewGroup)view;
            if (layout.getChildCount() > 0) {
                // The first child must be a CSkeletonImageView, or the cast throws
                // ClassCastException. The radius 8 is in raw pixels because setRadius takes
                // pixels, while the 90 by 30 dp size is converted.
                CSkeletonImageView childView = (CSkeletonImageView) layout.getChildAt(0);
                childView.setRadius(8);
                LinearLayout.LayoutParams rectParams = new LinearLayout.LayoutParams(AppUtils.dpToPx(90), AppUtils.dpToPx(30));
                rectParams.setMargins(0, AppUtils.dpToPx(12), 0, 0);
                childView.setLayoutParams(rectParams);
            }
            llContent.addView(view);
        }
    }

    /*
        Each row: profile view with a 40dp circle, an image view and a three line view.
     */
    private void addMixedRows(int rows) {
        // Each pass adds three children, so 2 rows give 6 views: profile, image, three-rect, then
        // profile, image, three-rect. Every pass resets the shimmer padding to zero.
        for (int i = 0; i < rows; ++i) {
            int paddingTopBottom = AppUtils.dpToPx(12);
            int margin20dp = AppUtils.dpToPx(16);

            // profile view
            sflSkeletonView.setPadding(0, 0, 0, 0);
            View profileView = inflater.inflate(R.layout.component_skeleton_profile_view, new LinearLayout(context), false);
            SkeletonCircle imageShimmer = profileView.findViewById(R.id.svCircle);
            imageShimmer.getLayoutParams().width = AppUtils.dpToPx(40);
            imageShimmer.getLayoutParams().height = AppUtils.dpToPx(40);
            imageShimmer.setVisibility(View.VISIBLE);
            // Sides get 16 dp and top and bottom get 12 dp, on the profile and three-rect rows
            // only.
            profileView.setPadding(margin20dp, paddingTopBottom, margin20dp, paddingTopBottom);
            llContent.addView(profileView);

            // rect view
            View imageView = inflater.inflate(R.layout.component_skeleton_image_view, new LinearLayout(context), false);
            llContent.addView(imageView);

            // three line view
            View view = inflater.inflate(R.layout.component_skeleton_three_rect_view, new LinearLayout(context), false);
            view.setPadding(margin20dp, paddingTopBottom, margin20dp, paddingTopBottom);
            llContent.addView(view);
        }
    }

    private void playRandomActions(int iterations) {
        Random random = new Random();
        for (int i = 0; i < iterations; ++i) {
            // Each pass picks a key uniformly and runs that builder once, so repeats can occur.
            // With six actions and 3 rows, three one-row shapes are added, for example list, list,
            // image.
            int randomValue = random.nextInt(actions.size());
            actions.get(randomValue).run();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        llRoot.setBackgroundColor(color);
    }

    private interface SkeletonAction { void run(); }
}
