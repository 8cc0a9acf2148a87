/*
 * Shared base for the host and guest profile pages. It inflates a frame layout holding a tab
 * layout and a header, then places the subclass's PageComponents in the tab layout's content
 * container. When the presenter delivers a DataHomeUser, tabs are rebuilt only if the navigation
 * list changed; the data is then bound to the header, every component and the provider's data
 * receiver. Resume, pause and visibility changes are forwarded to each component, and the
 * visibility hint also goes to the main tab fragment. Subclasses supply isHostPage, initUserId and
 * addComponents, and initUserId runs before the header and components exist.
 */
package com.solrino.person.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.mvp.PageComponent;
import com.solrino.base.service.AccountManager;
import com.solrino.base.service.FragmentProviders;
import com.solrino.person.R;
import com.solrino.person.component.PersonalHeaderView;
import com.solrino.person.component.PersonalTabLayout;
import com.solrino.person.page.callback.PersonalPageContract;
import com.solrino.person.page.callback.ProfileEventListener;
import com.solrino.person.page.presenter.HeaderDataSource;
import com.solrino.person.page.presenter.PersonalPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class PersonalBaseFragment extends BaseMVPFragment implements PersonalTabLayout.ProfileTabsListener, PersonalPageContract.TabEventListener,
        ProfileEventListener
{

    private static final String TAG = "PersonalFragment";
    /**
     * 头部和组件
     */
    protected PersonalHeaderView headerView;
    /**
     * Holds the content container that component views go into, and the pager that shows the tab
     * fragments.
     */
    protected PersonalTabLayout tabLayout;
    /**
     * Created empty in onCreateViewExecute and filled by addComponents. Its order sets view
     * stacking and the order of every callback.
     */
    protected List<PageComponent> components;
    /**
     * 子fragment
     */
    private SparseArray<BaseFragment> fragmentCache;
    /**
     * The business-type-1 main tab fragment. It is created once, reused on every rebuild, and
     * receives visibility hints.
     */
    private BaseFragment currentFragment;
    private ArrayList<BaseFragment> tabFragments;
    private List<String> tabTitles;
    /**
     * The tab list last applied; an equal list arriving later skips the rebuild.
     */
    private List<DataHomeUser.NavigationTab> navigationTabs;
    /**
     * A single fallback tab used when the server sends no navigation entries.
     */
    private List<DataHomeUser.NavigationTab> defaultTabs;

    /**
     * Set only when the main tab is first built, so data is forwarded to a receiver only after a
     * type-1 tab exists.
     */
    private FragmentProviders.ProfileExtensionProvider dataListener;

    /**
     * 当前的用户id
     * 本人页面获取的是本人的id
     * 访客页面为传入的id
     */
    protected long userId;


    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_personal_page, container, false);
        FrameLayout rootLayout = (FrameLayout) rootView;
        // Must come first: createHeader and addComponents both pass userId into the objects they
        // create.
        initUserId();
        headerView = createHeader();
        tabLayout = new PersonalTabLayout((BaseActivity) getContext());
        fragmentCache = new SparseArray<>(3);
        tabFragments = new ArrayList<>(4);
        tabTitles = new ArrayList<>(4);
        tabLayout.setListener(this);
        // The tab layout is added before the header, so in the FrameLayout the header draws on top
        // of it.
        rootLayout.addView(tabLayout.getView(), tabLayout.getLayoutParams());
        rootLayout.addView(headerView.getView(), headerView.getLayoutParams());
        components = new ArrayList<>();

        addComponents();
        // Must follow addComponents; a component added later would never have its view attached.
        addFragmentViews();

        defaultTabs = new ArrayList<>(1);
        // The fallback tab's title is about_me on the host page and about_ta otherwise. Its
        // business type is 1 and it carries the default biz types.
        defaultTabs.add(new DataHomeUser.NavigationTab(getString(isHostPage() ? R.string.about_me : R.string.about_ta), 1, getTabBizTypes()));
        return rootView;
    }

    protected PersonalHeaderView createHeader() {
        PersonalHeaderView view = PersonalHeaderView.create((BaseActivity) getContext(), isHostPage(),
                new HeaderDataSource(getContext(), this));
        return view;
    }


    /**
     * Yields "4,12,13,38". This is the default for the main tab and the fallback tab's biz types.
     */
    private String getTabBizTypes() {
        return new StringBuilder(12)
                .append(4)
                .append(",")
                .append(12)
                .append(",")
                .append(13)
                .append(",")
                .append(38)
                .toString();
    }


    /**
     * 是否是宿主页面
     */
    protected abstract boolean isHostPage();

    @Override
    protected BasePresenter createPresenter() {
        // Routed through newPresenter so subclasses can supply a different presenter.
        return newPresenter();
    }

    /**
     * 初始化用户id
     */
    protected abstract void initUserId();

    /**
     * 添加组件
     */
    protected abstract void addComponents();

    protected PersonalPresenter newPresenter() {
        // The presenter is told whether this is the host page.
        return new PersonalPresenter(isHostPage());
    }

    private void addFragmentViews() {
        int size = components.size();
        RelativeLayout container = tabLayout.getContentContainer();
        for (int i = 0; i < size; i++) {
            PageComponent viewComponent = components.get(i);
            // A component without a view is skipped here but still gets bindData and lifecycle
            // calls.
            if  (viewComponent.getView() != null) {
                container.addView(viewComponent.getView(), viewComponent.getLayoutParams());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run when view creation did not happen, leaving components null.
        if (components != null) {
            int size = components.size();
            for (int i = 0; i < size; i++) {
                components.get(i).onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (components != null) {
            int size = components.size();
            for (int i = 0; i < size; i++) {
                components.get(i).onPause();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Null until a type-1 tab has been built, so early hints reach only the components.
        if (null != currentFragment) {
            currentFragment.setUserVisibleHint(isVisibleToUser);
        }
        if (components != null) {
            int size = components.size();
            for (int i = 0; i < size; i++) {
                components.get(i).onVisibleChanged(isVisibleToUser);
            }
        }
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    public void onUserDataLoaded(DataHomeUser userData) {
        // A null result changes nothing: no tabs, header or components are touched.
        if (null == userData) {
            return;
        }
        // Tabs are updated before binding so that dataListener is set before the data is forwarded
        // below.
        updateNavigation(userData.getNavigation());

        headerView.bindData(userData);
        if (components != null) {
            int size = components.size();
            for (int i = 0; i < size; i++) {
                components.get(i).bindData(userData);
            }
        }

        // 通过provider把数据传递给子页面
        if (null != dataListener && null != dataListener.getDataReceiver()) {
            dataListener.getDataReceiver().onDataLoaded(userData);
        }
    }

    private void updateNavigation(DataHomeUser.Navigation navigation) {

        List<DataHomeUser.NavigationTab> tabs = null;
        if (navigation != null) {
            tabs = navigation.getNavigations();
        }
        // A null navigation, a null list or an empty list all fall back to the single default tab.
        if (tabs == null || tabs.size() == 0) {
            tabs = defaultTabs;
        }
        // Rebuilds when nothing has been applied yet, when the applied list is empty, or when
        // List.equals reports a difference. Repeated loads with equal tabs keep the existing
        // pager.
        if (navigationTabs == null || navigationTabs.size() == 0 || !tabs.equals(navigationTabs)) {
            navigationTabs = tabs;
            // These lists exist only after view creation.
            if (tabFragments != null && tabTitles != null) {
                //重置
                tabFragments.clear();
                tabTitles.clear();
                addTabFragments(navigationTabs);
                // Fragments and titles are added in pairs, so both lists always have the same
                // length.
                tabLayout.setFragments(getChildFragmentManager(), tabFragments, tabTitles);
            }
        }
    }

    /**
     * 向tab添加fragment
     */
    private void addTabFragments(List<DataHomeUser.NavigationTab> navigationTabs) {

        int size = navigationTabs.size();
        for (int i = 0; i < size; i++) {
            DataHomeUser.NavigationTab ne = navigationTabs.get(i);
            // A null or unnamed entry ends the loop, dropping all later entries too: tabs [A,
            // unnamed, C] yield only A.
            if (ne == null || TextUtils.isEmpty(ne.getName())) {
                return;
            }
            int tabType = ne.getBusinessType();
            String tabTypes = ne.getBizType();

            // Business type 1 is the main tab, created once through the provider's tab provider.
            // An empty bizType is replaced by the default string.
            if (tabType == 1) {
                if (currentFragment == null) {
                    dataListener = AccountManager.getInstance().getProfileProvider().getTabProvider();

                    if (TextUtils.isEmpty(tabTypes)) {
                        tabTypes = getTabBizTypes();
                    }
                    currentFragment = dataListener.createMainFragment(isHostPage(), tabTypes, tabType, userId, getCurrentPageId());
                }
                // The current biz types are written into the existing arguments so a reused main
                // fragment sees this navigation's value. A fragment with no arguments bundle gets
                // nothing written.
                if (!TextUtils.isEmpty(tabTypes)) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        bundle.putString(AccountManager.getInstance().getProfileProvider().getBizTypeKey(), tabTypes);
                    }
                }
                tabFragments.add(currentFragment);
                tabTitles.add(ne.getName());
            } else {
                // Other types need a non-empty bizType; without one the entry is skipped but the
                // loop continues, unlike an unnamed entry.
                if (!TextUtils.isEmpty(tabTypes)) {
                    BaseFragment fragment = fragmentCache.get(tabType);
                    if (fragment == null) {
                        fragment = AccountManager.getInstance().getProfileProvider().createTabFragment(tabTypes, tabType, userId, getCurrentPageId());
                        fragmentCache.put(tabType, fragment);
                    }
                    Bundle bundle = fragment.getArguments();
                    if (bundle != null) {
                        bundle.putString(AccountManager.getInstance().getProfileProvider().getBizTypeKey(), tabTypes);
                    }
                    tabFragments.add(fragment);
                    tabTitles.add(ne.getName());
                }
            }
        }
    }

    @Override
    public void onHeaderScroll(float alpha) {
        // Header scroll progress follows the value reported by the tab layout.
        headerView.setScrollProgress(alpha);
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> map = new HashMap<>(2);
        // The user key is added only for a positive id, so 0 or -1 gives an empty map.
        if (userId > 0) {
            map.put("user", String.valueOf(userId));
        }
        return map;
    }

}
