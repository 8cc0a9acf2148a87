/*
 * Binds a layout that is inflated straight into a parent the caller supplies, rather than standing
 * alone. inflate adds the layout's children to parent and then binds against parent itself, so
 * getRoot returns that parent. bind fetches thirty views by id in a fixed order, seven of them
 * ConstraintLayout Group helpers, and throws a NullPointerException naming the first id it cannot
 * find. Nothing is cast to a specific root type, so bind accepts any parent view that holds these
 * children, whether inflate added them or they were already present.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * Offers only the two-argument inflate, so a parent is always required and there is no separate
 * attach flag.
 */
public final class PersonLayoutBaseDataViewBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever parent was passed to inflate or bind.
     */
    @NonNull
    private final View rootView;

    /**
     * A ConstraintLayout Group: changing its visibility applies to every view it references, so
     * one call shows or hides that whole set. The same holds for the six other Group fields below.
     */
    @NonNull
    public final Group artistGroup;

    @NonNull
    public final Group groupFriend;

    @NonNull
    public final Group groupGuild;

    @NonNull
    public final Group groupIp;

    @NonNull
    public final Group groupSign;

    @NonNull
    public final Group groupSound;

    @NonNull
    public final Group groupTitle;

    /**
     * The only ImageView in this binding; apart from the Groups and the two foreground views,
     * every other field is a TextView.
     */
    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final TextView tvArtistIntroduce;

    @NonNull
    public final TextView tvArtistIntroduceLabel;

    @NonNull
    public final TextView tvArtistName;

    @NonNull
    public final TextView tvArtistTitle;

    @NonNull
    public final TextView tvFriend;

    @NonNull
    public final TextView tvFriendContent;

    @NonNull
    public final TextView tvGuild;

    @NonNull
    public final TextView tvGuildContent;

    @NonNull
    public final TextView tvHeight;

    @NonNull
    public final TextView tvIp;

    @NonNull
    public final TextView tvIpContent;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvSignContent;

    @NonNull
    public final TextView tvSignTitle;

    @NonNull
    public final TextView tvSound;

    @NonNull
    public final TextView tvSoundContent;

    @NonNull
    public final TextView tvStar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleBang;

    @NonNull
    public final TextView tvTitleContent;

    /**
     * Typed as plain View, so only View methods apply; the same goes for viewForeground.
     */
    @NonNull
    public final View viewArtistForeground;

    @NonNull
    public final View viewForeground;

    /**
     * Receives the root and all thirty views in the order bind finds them, and only stores them.
     */
    private PersonLayoutBaseDataViewBinding(@NonNull View rootView, @NonNull Group artistGroup,
            @NonNull Group groupFriend, @NonNull Group groupGuild, @NonNull Group groupIp, @NonNull Group groupSign,
            @NonNull Group groupSound, @NonNull Group groupTitle, @NonNull ImageView ivEdit,
            @NonNull TextView tvArtistIntroduce, @NonNull TextView tvArtistIntroduceLabel,
            @NonNull TextView tvArtistName, @NonNull TextView tvArtistTitle, @NonNull TextView tvFriend,
            @NonNull TextView tvFriendContent, @NonNull TextView tvGuild, @NonNull TextView tvGuildContent,
            @NonNull TextView tvHeight, @NonNull TextView tvIp, @NonNull TextView tvIpContent,
            @NonNull TextView tvNumber, @NonNull TextView tvSignContent, @NonNull TextView tvSignTitle,
            @NonNull TextView tvSound, @NonNull TextView tvSoundContent, @NonNull TextView tvStar,
            @NonNull TextView tvTitle, @NonNull TextView tvTitleBang, @NonNull TextView tvTitleContent,
            @NonNull View viewArtistForeground, @NonNull View viewForeground) {
        this.rootView = rootView;
        this.artistGroup = artistGroup;
        this.groupFriend = groupFriend;
        this.groupGuild = groupGuild;
        this.groupIp = groupIp;
        this.groupSign = groupSign;
        this.groupSound = groupSound;
        this.groupTitle = groupTitle;
        this.ivEdit = ivEdit;
        this.tvArtistIntroduce = tvArtistIntroduce;
        this.tvArtistIntroduceLabel = tvArtistIntroduceLabel;
        this.tvArtistName = tvArtistName;
        this.tvArtistTitle = tvArtistTitle;
        this.tvFriend = tvFriend;
        this.tvFriendContent = tvFriendContent;
        this.tvGuild = tvGuild;
        this.tvGuildContent = tvGuildContent;
        this.tvHeight = tvHeight;
        this.tvIp = tvIp;
        this.tvIpContent = tvIpContent;
        this.tvNumber = tvNumber;
        this.tvSignContent = tvSignContent;
        this.tvSignTitle = tvSignTitle;
        this.tvSound = tvSound;
        this.tvSoundContent = tvSoundContent;
        this.tvStar = tvStar;
        this.tvTitle = tvTitle;
        this.tvTitleBang = tvTitleBang;
        this.tvTitleContent = tvTitleContent;
        this.viewArtistForeground = viewArtistForeground;
        this.viewForeground = viewForeground;
    }

    /**
     * Returns the parent given to inflate or bind, not a view taken from this layout's own file.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Both parameters are required, and the layout is always attached to parent.
     */
    @NonNull
    public static PersonLayoutBaseDataViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly because @NonNull is not enforced at runtime. A null parent fails here
        // with the message parent instead of deeper inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent and no attach flag, inflate adds the inflated content to parent
        // and returns parent itself, so its result is not needed.
        inflater.inflate(R.layout.person_layout_base_data_view, parent);
        // Binding against parent means the ids are searched among parent's children, which now
        // include the views just added.
        return bind(parent);
    }

    /**
     * No cast is applied to rootView, so any View holding the required children is accepted as
     * root.
     */
    @NonNull
    public static PersonLayoutBaseDataViewBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            // Ids are checked in alphabetical order of their names, so when several are missing
            // the exception reports the first in that order. For example, missing both tv_star and
            // group_ip reports group_ip.
            id = R.id.artist_group;
            // findChildViewById is generic, so its result is cast to Group at this assignment. A
            // view with this id but another class throws ClassCastException rather than taking the
            // missing-id path.
            Group artistGroup = ViewBindings.findChildViewById(rootView, id);
            if (artistGroup == null) {
                break missingId;
            }

            id = R.id.group_friend;
            Group groupFriend = ViewBindings.findChildViewById(rootView, id);
            if (groupFriend == null) {
                break missingId;
            }

            id = R.id.group_guild;
            Group groupGuild = ViewBindings.findChildViewById(rootView, id);
            if (groupGuild == null) {
                break missingId;
            }

            id = R.id.group_ip;
            Group groupIp = ViewBindings.findChildViewById(rootView, id);
            if (groupIp == null) {
                break missingId;
            }

            id = R.id.group_sign;
            Group groupSign = ViewBindings.findChildViewById(rootView, id);
            if (groupSign == null) {
                break missingId;
            }

            id = R.id.group_sound;
            Group groupSound = ViewBindings.findChildViewById(rootView, id);
            if (groupSound == null) {
                break missingId;
            }

            id = R.id.group_title;
            Group groupTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupTitle == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            // From here to tv_title_content every lookup is a TextView, so each of these
            // assignments casts the result to TextView in the same way.
            id = R.id.tv_artist_introduce;
            TextView tvArtistIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (tvArtistIntroduce == null) {
                break missingId;
            }

            id = R.id.tv_artist_introduce_label;
            TextView tvArtistIntroduceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvArtistIntroduceLabel == null) {
                break missingId;
            }

            id = R.id.tv_artist_name;
            TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
            if (tvArtistName == null) {
                break missingId;
            }

            id = R.id.tv_artist_title;
            TextView tvArtistTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvArtistTitle == null) {
                break missingId;
            }

            id = R.id.tv_friend;
            TextView tvFriend = ViewBindings.findChildViewById(rootView, id);
            if (tvFriend == null) {
                break missingId;
            }

            id = R.id.tv_friend_content;
            TextView tvFriendContent = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendContent == null) {
                break missingId;
            }

            id = R.id.tv_guild;
            TextView tvGuild = ViewBindings.findChildViewById(rootView, id);
            if (tvGuild == null) {
                break missingId;
            }

            id = R.id.tv_guild_content;
            TextView tvGuildContent = ViewBindings.findChildViewById(rootView, id);
            if (tvGuildContent == null) {
                break missingId;
            }

            id = R.id.tv_height;
            TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
            if (tvHeight == null) {
                break missingId;
            }

            id = R.id.tv_ip;
            TextView tvIp = ViewBindings.findChildViewById(rootView, id);
            if (tvIp == null) {
                break missingId;
            }

            id = R.id.tv_ip_content;
            TextView tvIpContent = ViewBindings.findChildViewById(rootView, id);
            if (tvIpContent == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_sign_content;
            TextView tvSignContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSignContent == null) {
                break missingId;
            }

            id = R.id.tv_sign_title;
            TextView tvSignTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSignTitle == null) {
                break missingId;
            }

            id = R.id.tv_sound;
            TextView tvSound = ViewBindings.findChildViewById(rootView, id);
            if (tvSound == null) {
                break missingId;
            }

            id = R.id.tv_sound_content;
            TextView tvSoundContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundContent == null) {
                break missingId;
            }

            id = R.id.tv_star;
            TextView tvStar = ViewBindings.findChildViewById(rootView, id);
            if (tvStar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_bang;
            TextView tvTitleBang = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBang == null) {
                break missingId;
            }

            id = R.id.tv_title_content;
            TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleContent == null) {
                break missingId;
            }

            // Fetched as View, so any view class with this id satisfies the lookup and no
            // ClassCastException is possible for it.
            id = R.id.view_artist_foreground;
            View viewArtistForeground = ViewBindings.findChildViewById(rootView, id);
            if (viewArtistForeground == null) {
                break missingId;
            }

            id = R.id.view_foreground;
            View viewForeground = ViewBindings.findChildViewById(rootView, id);
            if (viewForeground == null) {
                break missingId;
            }

            // Reached only when all thirty lookups succeed; rootView is passed on without a cast.
            return new PersonLayoutBaseDataViewBinding(rootView, artistGroup, groupFriend, groupGuild, groupIp,
                    groupSign, groupSound, groupTitle, ivEdit, tvArtistIntroduce, tvArtistIntroduceLabel,
                    tvArtistName, tvArtistTitle, tvFriend, tvFriendContent, tvGuild, tvGuildContent, tvHeight, tvIp,
                    tvIpContent, tvNumber, tvSignContent, tvSignTitle, tvSound, tvSoundContent, tvStar, tvTitle,
                    tvTitleBang, tvTitleContent, viewArtistForeground, viewForeground);
        }
        // id holds the id of the failed lookup. For example, a missing tv_sound leaves
        // R.id.tv_sound and the message ends in id/tv_sound.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
