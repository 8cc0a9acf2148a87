/*
 * Models the profile info card as ConstraintLayout helpers (barriers, guidelines, groups), plain
 * views, an avatar, a follow button, an identification strip, and text and icon views for name,
 * counts, shop, gifts, signature and id. Each property is a public nullable var that starts null,
 * and no factory here assigns any of them, so a reader sees null unless outside code has set it.
 * getRoot throws for every instance, so this type cannot supply the card's root view.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding

import com.solrino.sharedbox.attention.AttentionButton
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout

public class PersonLayoutPersonInfoCardReadBinding private constructor() : ViewBinding {
  /**
   * Barriers and guidelines are ConstraintLayout helper views that position their siblings, and
   * they hold no text or image of their own.
   */
  public var topBarrier: Barrier? = null

  public var startGuide: Guideline? = null

  public var midBarrier: Barrier? = null

  public var nameBarrier: Barrier? = null

  public var followBarrier: Barrier? = null

  public var fansBarrier: Barrier? = null

  public var bottomBarrier: Barrier? = null

  public var endGuide: Guideline? = null

  public var attentionBarrier: Barrier? = null

  public var dividerView: View? = null

  public var coverView: View? = null

  public var tagView: View? = null

  public var likeView: View? = null

  public var avatarView: AvatarImageView? = null

  public var nameText: AppCompatTextView? = null

  public var genderIcon: ImageView? = null

  public var identifyLayout: ScrollUserIdentificationInfoLayout? = null

  public var levelText: TextView? = null

  public var badgeIcon: ImageView? = null

  public var followText: TextView? = null

  public var followCountText: AppCompatTextView? = null

  public var attentionButton: AttentionButton? = null

  public var editIcon: AppCompatImageView? = null

  public var editText: AppCompatTextView? = null

  public var countText: AppCompatTextView? = null

  public var medalIcon: AppCompatImageView? = null

  public var shopIcon: AppCompatImageView? = null

  public var shopText: AppCompatTextView? = null

  /**
   * A ConstraintLayout Group changes the visibility of the views it references together;
   * shopGroup, giftGroup, extraGroup and hiddenGroup all have this type.
   */
  public var shopGroup: Group? = null

  public var fansText: AppCompatTextView? = null

  public var fansLayout: ConstraintLayout? = null

  public var likeText: TextView? = null

  public var likeLayout: ConstraintLayout? = null

  public var likeCountText: TextView? = null

  public var tagText: TextView? = null

  public var tagLayout: ConstraintLayout? = null

  public var giftText: TextView? = null

  public var giftGroup: Group? = null

  public var giftCountText: TextView? = null

  public var signText: TextView? = null

  public var descText: TextView? = null

  public var idValueText: TextView? = null

  public var arrowIcon: ImageView? = null

  public var extraGroup: Group? = null

  public var hiddenGroup: Group? = null

  /**
   * sexIcon and genderIcon are separate properties of different types (AppCompatImageView and
   * ImageView), and setting one does not set the other.
   */
  public var sexIcon: AppCompatImageView? = null

  public override fun getRoot(): View = throw RuntimeException("If you want to use this theme, please compiled this layout person_layout_person_info_card_read")

  public companion object {
    // None of the four factories inspects its arguments, and each call yields a distinct instance,
    // so binding the same view twice gives two unrelated objects with no shared state.
    public fun inflate(inflater: LayoutInflater): PersonLayoutPersonInfoCardReadBinding =
        PersonLayoutPersonInfoCardReadBinding()

    public fun inflate(inflater: LayoutInflater, parent: ViewGroup):
        PersonLayoutPersonInfoCardReadBinding = PersonLayoutPersonInfoCardReadBinding()

    public fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean):
        PersonLayoutPersonInfoCardReadBinding = PersonLayoutPersonInfoCardReadBinding()

    public fun bind(view: View): PersonLayoutPersonInfoCardReadBinding =
        PersonLayoutPersonInfoCardReadBinding()
  }
}
