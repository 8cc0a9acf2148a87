/*
 * Binds a layout whose views are added straight into a caller-supplied parent. That parent then
 * serves as the root, and 33 child lookups are done against it. inflate is the only way to create
 * content here: it inflates into the parent and then binds that same parent. bind can also be
 * called alone on any view that already holds the views. The lookups are nested in a fixed order,
 * and a single shared id variable records which one failed. Many fields are ConstraintLayout
 * Groups; setting a Group's visibility applies it to every view the Group references.
 */
package person.binding;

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
 * View binding for the R.layout.person_layout_base_data_view layout.
 */
public final class BaseDataViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate, that is the caller's parent, not a view
   * created from this layout.
   */
  @NonNull private final View rootView;

  /**
   * Bound from artist_group, whose naming differs from the other groups, such as group_friend for
   * friendGroup.
   */
  @NonNull public final Group artistGroup;

  @NonNull public final TextView artistIntroduce;

  @NonNull public final TextView artistIntroduceLabel;

  @NonNull public final TextView artistName;

  /**
   * Bound from view_artist_foreground as a plain View. Any view class under that id is accepted.
   */
  @NonNull public final View artistForeground;

  @NonNull public final TextView artistTitle;

  @NonNull public final Group friendGroup;

  @NonNull public final TextView friend;

  @NonNull public final TextView friendContent;

  @NonNull public final Group guildGroup;

  @NonNull public final TextView guild;

  @NonNull public final TextView guildContent;

  /**
   * A TextView bound from tv_height, not a size value.
   */
  @NonNull public final TextView height;

  /**
   * Bound from iv_edit; it is the only ImageView in this binding.
   */
  @NonNull public final ImageView editImage;

  @NonNull public final Group ipGroup;

  @NonNull public final TextView ip;

  @NonNull public final TextView ipContent;

  @NonNull public final TextView number;

  /**
   * Bound from view_foreground with no cast, so any view type is accepted.
   */
  @NonNull public final View foreground;

  @NonNull public final Group signGroup;

  @NonNull public final TextView signContent;

  @NonNull public final TextView signTitle;

  @NonNull public final Group soundGroup;

  @NonNull public final TextView sound;

  @NonNull public final TextView soundContent;

  @NonNull public final TextView star;

  @NonNull public final Group titleGroup;

  @NonNull public final TextView title;

  @NonNull public final TextView titleBang;

  @NonNull public final TextView titleContent;

  @NonNull public final Group uidGroup;

  @NonNull public final TextView uid;

  @NonNull public final TextView uidContent;

  /**
   * The parameters run in a different order from the field declarations: the groups first, then
   * editImage, then the text views in id order, then the two plain views. Most parameters share
   * the TextView type, so two swapped arguments still compile and the fields get the wrong views.
   * The call in bind must follow this exact order.
   */
  private BaseDataViewBinding(@NonNull View rootView, @NonNull Group artistGroup,
      @NonNull Group friendGroup, @NonNull Group guildGroup, @NonNull Group ipGroup,
      @NonNull Group signGroup, @NonNull Group soundGroup, @NonNull Group titleGroup,
      @NonNull Group uidGroup, @NonNull ImageView editImage, @NonNull TextView artistIntroduce,
      @NonNull TextView artistIntroduceLabel, @NonNull TextView artistName,
      @NonNull TextView artistTitle, @NonNull TextView friend, @NonNull TextView friendContent,
      @NonNull TextView guild, @NonNull TextView guildContent, @NonNull TextView height,
      @NonNull TextView ip, @NonNull TextView ipContent, @NonNull TextView number,
      @NonNull TextView signContent, @NonNull TextView signTitle, @NonNull TextView sound,
      @NonNull TextView soundContent, @NonNull TextView star, @NonNull TextView title,
      @NonNull TextView titleBang, @NonNull TextView titleContent, @NonNull TextView uid,
      @NonNull TextView uidContent, @NonNull View artistForeground, @NonNull View foreground) {
    this.rootView = rootView;
    this.artistGroup = artistGroup;
    this.friendGroup = friendGroup;
    this.guildGroup = guildGroup;
    this.ipGroup = ipGroup;
    this.signGroup = signGroup;
    this.soundGroup = soundGroup;
    this.titleGroup = titleGroup;
    this.uidGroup = uidGroup;
    this.editImage = editImage;
    this.artistIntroduce = artistIntroduce;
    this.artistIntroduceLabel = artistIntroduceLabel;
    this.artistName = artistName;
    this.artistTitle = artistTitle;
    this.friend = friend;
    this.friendContent = friendContent;
    this.guild = guild;
    this.guildContent = guildContent;
    this.height = height;
    this.ip = ip;
    this.ipContent = ipContent;
    this.number = number;
    this.signContent = signContent;
    this.signTitle = signTitle;
    this.sound = sound;
    this.soundContent = soundContent;
    this.star = star;
    this.title = title;
    this.titleBang = titleBang;
    this.titleContent = titleContent;
    this.uid = uid;
    this.uidContent = uidContent;
    this.artistForeground = artistForeground;
    this.foreground = foreground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload. There is no detached variant, because the content is always
   * merged into parent and parent becomes the root.
   */
  @NonNull
  public static BaseDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because the annotation is not enforced at runtime. A null parent fails
    // here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent. As a
    // result, the layout's views end up under parent.
    inflater.inflate(R.layout.person_layout_base_data_view, parent);
    // parent itself is bound, so getRoot returns the caller's ViewGroup. The lookups search
    // parent's children and return the first match. If parent already holds another view with one
    // of these ids, that view may be bound instead.
    return bind(parent);
  }


  @NonNull
  public static BaseDataViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. When any lookup returns null, control leaves every
    // nested if and reaches the throw with id still set to the failing id. Example: if all eight
    // groups and iv_edit are found but tv_artist_introduce is missing, the exception names
    // tv_artist_introduce, and the later lookups never run.
    int id = R.id.artist_group;
    Group artistGroup = (Group)ViewBindings.findChildViewById(rootView, id);
    if (artistGroup != null) {
      id = R.id.group_friend;
      Group friendGroup = (Group)ViewBindings.findChildViewById(rootView, id);
      if (friendGroup != null) {
        id = R.id.group_guild;
        Group guildGroup = (Group)ViewBindings.findChildViewById(rootView, id);
        if (guildGroup != null) {
          id = R.id.group_ip;
          Group ipGroup = (Group)ViewBindings.findChildViewById(rootView, id);
          if (ipGroup != null) {
            id = R.id.group_sign;
            Group signGroup = (Group)ViewBindings.findChildViewById(rootView, id);
            if (signGroup != null) {
              id = R.id.group_sound;
              Group soundGroup = (Group)ViewBindings.findChildViewById(rootView, id);
              if (soundGroup != null) {
                id = R.id.group_title;
                Group titleGroup = (Group)ViewBindings.findChildViewById(rootView, id);
                if (titleGroup != null) {
                  id = R.id.group_uid;
                  Group uidGroup = (Group)ViewBindings.findChildViewById(rootView, id);
                  if (uidGroup != null) {
                    id = R.id.iv_edit;
                    // Each cast assumes the view under that id has the expected class. A view of
                    // another class causes a ClassCastException rather than the missing-view
                    // exception.
                    ImageView editImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
                    if (editImage != null) {
                      id = R.id.tv_artist_introduce;
                      TextView artistIntroduce = (TextView)ViewBindings.findChildViewById(rootView, id);
                      if (artistIntroduce != null) {
                        id = R.id.tv_artist_introduce_label;
                        TextView artistIntroduceLabel = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (artistIntroduceLabel != null) {
                          id = R.id.tv_artist_name;
                          TextView artistName = (TextView)ViewBindings.findChildViewById(rootView, id);
                          if (artistName != null) {
                            id = R.id.tv_artist_title;
                            TextView artistTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                            if (artistTitle != null) {
                              id = R.id.tv_friend;
                              TextView friend = (TextView)ViewBindings.findChildViewById(rootView, id);
                              if (friend != null) {
                                id = R.id.tv_friend_content;
                                TextView friendContent = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (friendContent != null) {
                                  id = R.id.tv_guild;
                                  TextView guild = (TextView)ViewBindings.findChildViewById(rootView, id);
                                  if (guild != null) {
                                    id = R.id.tv_guild_content;
                                    TextView guildContent = (TextView)ViewBindings.findChildViewById(rootView, id);
                                    if (guildContent != null) {
                                      id = R.id.tv_height;
                                      TextView height = (TextView)ViewBindings.findChildViewById(rootView, id);
                                      if (height != null) {
                                        id = R.id.tv_ip;
                                        TextView ip = (TextView)ViewBindings.findChildViewById(rootView, id);
                                        if (ip != null) {
                                          id = R.id.tv_ip_content;
                                          TextView ipContent = (TextView)ViewBindings.findChildViewById(rootView, id);
                                          if (ipContent != null) {
                                            id = R.id.tv_number;
                                            TextView number = (TextView)ViewBindings.findChildViewById(rootView, id);
                                            if (number != null) {
                                              id = R.id.tv_sign_content;
                                              TextView signContent = (TextView)ViewBindings.findChildViewById(rootView, id);
                                              if (signContent != null) {
                                                id = R.id.tv_sign_title;
                                                TextView signTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                if (signTitle != null) {
                                                  id = R.id.tv_sound;
                                                  TextView sound = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                  if (sound != null) {
                                                    id = R.id.tv_sound_content;
                                                    TextView soundContent = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                    if (soundContent != null) {
                                                      id = R.id.tv_star;
                                                      TextView star = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                      if (star != null) {
                                                        id = R.id.tv_title;
                                                        TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                        if (title != null) {
                                                          id = R.id.tv_title_bang;
                                                          TextView titleBang = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                          if (titleBang != null) {
                                                            id = R.id.tv_title_content;
                                                            TextView titleContent = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                            if (titleContent != null) {
                                                              id = R.id.tv_uid;
                                                              TextView uid = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                              if (uid != null) {
                                                                id = R.id.tv_uid_content;
                                                                TextView uidContent = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                if (uidContent != null) {
                                                                  id = R.id.view_artist_foreground;
                                                                  // The two foreground lookups have no cast, so only
                                                                  // their presence is checked.
                                                                  View artistForeground = ViewBindings.findChildViewById(rootView, id);
                                                                  if (artistForeground != null) {
                                                                    id = R.id.view_foreground;
                                                                    View foreground = ViewBindings.findChildViewById(rootView, id);
                                                                    if (foreground != null) {
                                                                      // This is reached only when all 33 lookups returned
                                                                      // non-null views. The arguments follow the
                                                                      // constructor's own order, not the order of the
                                                                      // lookups.
                                                                      return new BaseDataViewBinding(rootView, artistGroup,
                                                                          friendGroup, guildGroup, ipGroup, signGroup, soundGroup,
                                                                          titleGroup, uidGroup, editImage, artistIntroduce,
                                                                          artistIntroduceLabel, artistName, artistTitle, friend,
                                                                          friendContent, guild, guildContent, height, ip, ipContent,
                                                                          number, signContent, signTitle, sound, soundContent, star,
                                                                          title, titleBang, titleContent, uid, uidContent,
                                                                          artistForeground, foreground);
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName returns the fully qualified form package:type/entry, so the message names
    // the exact id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException. Code that catches this failure must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
