/*
 * Hosts the bookmark tabs. onCreateView creates the presenter, starts the network sync and reads
 * the bookmark modules from local storage. The presenter later calls back with showBookmarks or
 * showMessage. showBookmarks turns each module into a BookmarkContentFragment page and ties the
 * tab titles to the same module list by position.
 */
package com.wellatia.main.v7_mvp.bookmark;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.shared.adapter.FragmentListAdapter;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab pager with one page per bookmark module. Pages are built only in showBookmarks, which the
 * presenter calls after the bookmark sync succeeds. Until then, or until the sync fails, the
 * skeleton view is shown.
 */
public class BookmarkFragment extends Fragment implements BookmarkContract.View {

    @BindView(R.id.tlBookmark) TabLayout tlBookmark;
    @BindView(R.id.vpBookmark) ViewPager2 vpBookmark;
    @BindView(R.id.csvBookmark) CSkeletonView csvBookmark;

    private BookmarkContract.Presenter presenter;

    /**
     * Starts empty so onDestroyView has nothing to loop over if showBookmarks never ran.
     */
    private List<Fragment> pages = new ArrayList<>();
    /**
     * Filled in onCreateView. The pages and tab titles both index into it, so they share its order
     * and length.
     */
    private List<CDModule> bookmarkModules;

    public static BookmarkFragment newInstance() {
        return new BookmarkFragment();
    }

    public BookmarkFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bookmark, container, false);
        ButterKnife.bind(this, view);

        presenter = new BookmarkPresenter(this);
        presenter.loadBookmarks();

        // loadBookmarks only starts an asynchronous request, so this list comes from the modules
        // already stored when the fragment is created, not from the sync response.
        bookmarkModules = presenter.getBookmarkModules();

        applyTheme();

        return view;
    }

    @Override
    public void showBookmarks() {

        pages = new ArrayList<>();
        for (int i = 0; i < bookmarkModules.size(); i++) {
            pages.add(BookmarkContentFragment.newInstance(bookmarkModules.get(i).getModuleType(), bookmarkModules.get(i).getModuleId()));
        }

        // Keeps up to three pages on each side of the current one alive; with four modules, every
        // page stays created from any tab.
        vpBookmark.setOffscreenPageLimit(3);

        FragmentListAdapter bookmarkAdapter = new FragmentListAdapter(getActivity(), pages);
        vpBookmark.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vpBookmark.setAdapter(bookmarkAdapter);

        // The mediator asks bindTabTitle for each position, so tab i shows the title of the module
        // that page i was built from.
        new TabLayoutMediator(tlBookmark, vpBookmark, (tab, position) -> bindTabTitle(tab, position)).attach();

        vpBookmark.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });

        ViewTransitions.hide(csvBookmark);
    }

    private void bindTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(bookmarkModules.get(position).getTitle());
    }

    @Override
    public void onItemSelected(int position) {}

    @Override
    public void showMessage(int messageId) {
        AppUtils.showToast(messageId);
        ViewTransitions.hide(csvBookmark);
    }

    private void applyTheme() {
        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();

        // Normal and selected text share the primary colour, so only the indicator marks the
        // selected tab; a null ripple colour removes the touch ripple.
        tlBookmark.setTabTextColors(themeHelper.getPrimaryColor(), themeHelper.getPrimaryColor());
        tlBookmark.setSelectedTabIndicatorColor(themeHelper.getPrimaryColor());
        tlBookmark.setTabRippleColor(null);

        themeHelper.applyBackground(vpBookmark);
        themeHelper.applyTheme(tlBookmark);
    }

    @Override
    public void onItemDeleted() {}

    @Override
    public void onItemMoved() {}

    @Override
    public void onItemChanged() {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs each page's onDestroyView, which also unregisters that page from EventBus.
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).onDestroyView();
        }
    }
}
