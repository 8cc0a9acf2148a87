/*
 * Opens and closes the draw-card fragment through a FragmentManager, using the single tag
 * "draw_card_fragment_tag" that all three methods look up. Opening removes any fragment already
 * under that tag in the same transaction, and it gives the new fragment its request data, receiver
 * and callbacks before adding it. Closing acts only on a DrawCardFragment whose originating page
 * hash matches the caller's, so one page does not dismiss another page's card.
 */
package com.solrino.gift.page.drawcard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.listener.OnReportDrawCardGiftListener;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.live.network.entity.data.DataLogin;

public class DrawCardUtil {

    public static void dismissDrawCardFragment(FragmentManager fragmentManager,int pageHashCode,boolean needHideKeyboardDialog, boolean dismissByFailedDraw){
        // With a null manager, dismissal does nothing.
        if(fragmentManager == null){
            return;
        }

        Fragment fragment = fragmentManager.findFragmentByTag("draw_card_fragment_tag");
        // The instanceof check also rejects null when no fragment holds the tag.
        if(fragment instanceof DrawCardFragment){
            DrawCardFragment drawCardFragment = ((DrawCardFragment) fragment);
            if(drawCardFragment.getRootFromPageHashCode() == pageHashCode){
                // Both flags are set before dismissFragment runs: needHideKeyboardDialog goes to
                // setShowGiftAnim, and dismissByFailedDraw goes to setDismissOnFail.
                drawCardFragment
                        .setShowGiftAnim(needHideKeyboardDialog)
                        .setDismissOnFail(dismissByFailedDraw)
                        .dismissFragment();
            }
        }
    }

    public static void jumpToDrawCardPage(
            FragmentManager fragmentManager,
            OnDrawCardListener drawCardListener,
            OnReportDrawCardGiftListener reportLister,
            DrawCardParam drawCardParam,
            DataLogin receiverLogin,
            IGiftOrderCreator giftOrderCreator){

        if(fragmentManager == null) return;

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment oldFragment = fragmentManager.findFragmentByTag("draw_card_fragment_tag");
        // Removing and adding in one transaction means the old and new fragments never sit under
        // the tag together.
        if (oldFragment != null) {
            fragmentTransaction.remove(oldFragment);
        }
        // The inputs are passed through setters on the new instance before it is committed.
        DrawCardFragment fragment = DrawCardFragment.newInstance();
        fragment.setRequestParam(drawCardParam);
        fragment.setReceiverLogin(receiverLogin);
        fragment.setDrawCardListener(drawCardListener);
        fragment.setReportGiftListener(reportLister);
        fragment.setGiftOrderCreator(giftOrderCreator);
        // The fragment is added with no container view id, only under the tag that later lookups
        // use.
        fragmentTransaction.add(fragment,"draw_card_fragment_tag");
        // commitAllowingStateLoss does not throw when the host has already saved its state, but
        // the transaction can then be lost when state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Works like the overload above but sets no report listener on the fragment.
     */
    public static void jumpToDrawCardPage(
            FragmentManager fragmentManager,
            OnDrawCardListener drawCardListener,
            DrawCardParam drawCardParam,
            DataLogin receiverLogin,
            IGiftOrderCreator giftOrderCreator){

        if(fragmentManager == null) return;

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment oldFragment = fragmentManager.findFragmentByTag("draw_card_fragment_tag");
        if (oldFragment != null) {
            fragmentTransaction.remove(oldFragment);
        }
        DrawCardFragment fragment = DrawCardFragment.newInstance();
        fragment.setRequestParam(drawCardParam);
        fragment.setReceiverLogin(receiverLogin);
        fragment.setDrawCardListener(drawCardListener);
        fragment.setGiftOrderCreator(giftOrderCreator);
        fragmentTransaction.add(fragment,"draw_card_fragment_tag");
        fragmentTransaction.commitAllowingStateLoss();
    }
}
