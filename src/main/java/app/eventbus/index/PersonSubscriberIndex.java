/*
 * Tells EventBus which methods handle which events for a set of person-module screens and dialogs,
 * using a prebuilt table instead of scanning classes by reflection. When the class loads, a static
 * block builds one SimpleSubscriberInfo per subscriber class and files it in a shared map keyed by
 * that class. EventBus then asks getSubscriberInfo for each class it registers and gets back that
 * class's handler list, or null. Each entry is a method name paired with its single event
 * parameter type, so the entries here must be kept in step with the handler methods in those
 * classes.
 */
package app.eventbus.index;

import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.person.colection.ColectionActivity;
import com.solrino.person.edit.EditUserInfoActivity;
import com.solrino.person.edit.avatar.UserAvatarActivity;
import com.solrino.person.edit.honor.EditHonorActivity;
import com.solrino.person.prinolia.catalog.CatalogFragment;
import com.solrino.person.prinolia.racemap.GiftHandbookFragment;
import com.solrino.person.prinolia.racemap.RaceMapFragment;
import com.solrino.person.listen.ListenListFragment;
import com.solrino.person.noble.MemberPrivilegeFragment;
import com.solrino.person.noble.NobleBuyDialogFragment;
import com.solrino.person.noble.NobleCenterActivity;
import com.solrino.person.page.PersonalTabFragment;
import com.solrino.person.personal.center.MineFragment;
import com.solrino.person.personal.center.theme.tab.HomeMineFragmentTheme;
import com.solrino.person.personal.homepage.MyPropsActivity;
import com.solrino.person.personal.homepage.PersonalLiveWorksListFragment;
import com.solrino.person.personal.homepage.PersonalWorksListFragment;
import com.solrino.person.personal.homepage.UserProfileActivity;
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity;
import com.solrino.person.purchase.PurchaseActivity;
import com.solrino.person.recharge.MemberRightPayDialogFragment;
import com.solrino.person.recharge.UserRechargeActivity;
import com.solrino.person.sub.fans.MyFansListActivity;
import com.solrino.person.sub.level.LevelCenterFragment;
import com.solrino.person.youth.TeenagerHomeActivity;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.sharedbox.radio.RadioFavoriteEvent;

import app.event2.CodeTimeHolder;
import personevent.CollectionEvent;
import app.event2.DurationHolder;
import app.event2.GenericRefreshEvent;
import app.event2.GoodsSelection;
import personevent.HonorEditEvent;
import app.event2.IndexTimeHolder;
import personevent.NobleCenterEvent;
import app.event2.PollingState;
import app.event2.ShownHolder;
import app.event2.UserInfoHolder;
import app.gift.model.GiftWakeInfo;
import refresh.RefreshEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Maps subscriber classes of the person module to their EventBus subscriber methods. */
public class PersonSubscriberIndex implements SubscriberInfoIndex {

    /**
     * Filled once by the static block and only read after that. Keys are subscriber classes and
     * values are their handler descriptions; a second entry for the same class would replace the
     * first.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {

        // The true argument is EventBus's shouldCheckSuperclass flag. Every method entry in this
        // table names ThreadMode.MAIN, so each of these handlers runs on the Android main thread,
        // whatever thread posted the event.
        putSubscriberInfo(new SimpleSubscriberInfo(MemberRightPayDialogFragment.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        // A class can list one method name more than once when the event types differ, because
        // each entry is matched by name and parameter type together. Here
        // onEventMainThread(DynamicEvent) and onEventMainThread(RefreshEvent) are two separate
        // handlers.
        putSubscriberInfo(new SimpleSubscriberInfo(MyFansListActivity.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(CatalogFragment.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", GiftWakeInfo.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(EditUserInfoActivity.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", UserInfoHolder.class, ThreadMode.MAIN),
        }));

        // The handler is found by this name and event type. If the method is renamed or its
        // parameter type changes without this line changing too, the lookup for this class fails.
        putSubscriberInfo(new SimpleSubscriberInfo(UserProfileActivity.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(PurchaseActivity.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", PollingState.class, ThreadMode.MAIN),
        }));

        // The event type is fully qualified here, so this handler receives
        // levelevent.UserLevelEvent and no other event class of a similar name.
        putSubscriberInfo(new SimpleSubscriberInfo(LevelCenterFragment.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", levelevent.UserLevelEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", PollingState.class, ThreadMode.MAIN),
        }));

        // Three handlers with different names, each bound to a single event type. Posting a
        // PlayProgressEvent reaches only updatePlayStatus.
        putSubscriberInfo(new SimpleSubscriberInfo(PersonalWorksListFragment.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("updatePlayStatus", playevent.PlayProgressEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("updatePlayListStatus", playevent.PlayListStatusEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("updateCollectStatus", RadioFavoriteEvent.class, ThreadMode.MAIN),
        }));

        // The five-argument form sets priority 0 and sticky true for the GenericRefreshEvent
        // handler. With sticky delivery, a GenericRefreshEvent posted as sticky before this
        // fragment registers is handed to it as soon as it registers. The RefreshEvent handler
        // above it uses the default, non-sticky delivery.
        putSubscriberInfo(new SimpleSubscriberInfo(HomeMineFragmentTheme.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", GenericRefreshEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // onCancelFollowGuideTask takes app.follow.CancelFollowGuideTaskEvent, which is written
        // out in full here rather than imported.
        putSubscriberInfo(new SimpleSubscriberInfo(UserProfileThemeActivity.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCancelFollowGuideTask", app.follow.CancelFollowGuideTaskEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(TeenagerHomeActivity.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", giftevent.TeenagerEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(RaceMapFragment.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", giftevent.GiftRaceEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(MemberPrivilegeFragment.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", PollingState.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(NobleCenterActivity.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", NobleCenterEvent.class, ThreadMode.MAIN),
        }));

        // onUnfreezeSuccess receives GoodsSelection events, and onEventMainThread receives
        // RefreshEvent. The two handlers have different names and are described by separate
        // entries.
        putSubscriberInfo(new SimpleSubscriberInfo(UserRechargeActivity.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUnfreezeSuccess", GoodsSelection.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(GiftHandbookFragment.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", GiftWakeInfo.class, ThreadMode.MAIN),
        }));

        // levelevent.RefreshEvent is a different class from the imported refresh.RefreshEvent.
        // Events are matched by exact class, so posting refresh.RefreshEvent does not reach this
        // handler.
        putSubscriberInfo(new SimpleSubscriberInfo(PersonalTabFragment.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", levelevent.RefreshEvent.class, ThreadMode.MAIN),
        }));

        // UpdateUserBalanceEvent comes from a collect package rather than the person packages, so
        // this dialog reacts to balance updates posted from there.
        putSubscriberInfo(new SimpleSubscriberInfo(NobleBuyDialogFragment.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", UpdateUserBalanceEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", ShownHolder.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(ColectionActivity.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", CollectionEvent.class, ThreadMode.MAIN),
        }));

        // Three handlers share one method name, one for each of the three event types.
        putSubscriberInfo(new SimpleSubscriberInfo(ListenListFragment.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", DurationHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", CodeTimeHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventMainThread", IndexTimeHolder.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(UserAvatarActivity.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", UserInfoHolder.class, ThreadMode.MAIN),
        }));

        // The same event pair as HomeMineFragmentTheme, listed in the opposite order. Here too
        // GenericRefreshEvent is sticky with priority 0 and RefreshEvent is not.
        putSubscriberInfo(new SimpleSubscriberInfo(MineFragment.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", GenericRefreshEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        // Like PersonalTabFragment, this subscribes to levelevent.RefreshEvent, not to the
        // imported refresh.RefreshEvent.
        putSubscriberInfo(new SimpleSubscriberInfo(PersonalLiveWorksListFragment.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", levelevent.RefreshEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(EditHonorActivity.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", HonorEditEvent.class, ThreadMode.MAIN),
        }));

        // personevent.PropsEvent is written out in full, matching the other personevent types that
        // are imported above.
        putSubscriberInfo(new SimpleSubscriberInfo(MyPropsActivity.class, true,
                new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventMainThread", personevent.PropsEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Used only by the static block. It takes the key from the info object itself, so each
     * registration above names its subscriber class just once.
     */
    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        // put replaces any earlier entry for the same class, so a class added twice keeps only the
        // handlers from its later entry.
        subscriberInfos.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * Called by EventBus with the class being registered. The lookup is exact, so a subclass with
     * no entry of its own gets null here even if its superclass has one.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A plain map read. Since the map is not modified after class initialisation, this read
        // sees the same table every time.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        // Both branches return what the map produced, so a class that is not in the map gets null,
        // and EventBus then has no indexed methods for that class.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
