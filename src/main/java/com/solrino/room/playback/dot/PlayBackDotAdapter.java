/*
 * Turns a list of playback dot messages into list rows of three kinds: text questions, images and
 * mic connections. getView asks getItemViewType for the row kind, inflates or reuses the matching
 * layout, and stores its holder in one of three shared fields. bindView then reads that field and
 * fills the row from the message content. Images come either from local files under
 * localPathPrefix or from the account picture URL, and the last row of the list hides its divider.
 */
package com.solrino.room.playback.dot;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.basemodule.adapter.BaseListAdapter;
import com.solrino.encryp.LocalImageSecurity;
import com.solrino.room.R;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.network.data.DataLiveMsg;
import com.solrino.room.network.data.DataLiveMsgContent;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.room.network.data.DataWriteQuestion;

import account.ServiceHub;
import timeformat.TimeFormatter;

import java.io.File;
import java.net.URI;
import java.util.List;

public class PlayBackDotAdapter extends BaseListAdapter<DataLiveMsg> {

    private Context context;

    /**
     * Shown in image rows when the message carries no answer nickname.
     */
    private String defaultNickname;

    /**
     * Loaded into image rows when the message has no answer avatar URL.
     */
    private String defaultAvatarUrl;

    /**
     * Shared by text and image avatars: a 30 dp square, with the default avatar as both
     * placeholder and error image.
     */
    private final ImageLoadOptions avatarOptions;

    /**
     * The three view type values must stay between 0 and getViewTypeCount() minus one, which
     * ListView needs for its per-type recycle pools.
     */
    private int VIEW_TYPE_TEXT = 0;

    private int VIEW_TYPE_IMAGE = 1;

    private int VIEW_TYPE_MIC = 2;

    /**
     * Set by getView for the row being built, just before bindView reads the holder for that row's
     * type. They hold only the latest row, not state per position.
     */
    private TextItemHolder textHolder = null;
    private ImageItemHolder imageHolder = null;
    private MicItemHolder micHolder = null;

    /**
     * pictureBaseUrl is read once in the constructor and prefixed to remote image paths.
     * localPathPrefix is put in front of local file names and may start with a file scheme.
     */
    private String pictureBaseUrl = null;
    private String localPathPrefix = null;

    public PlayBackDotAdapter(Context context, String defaultNickname, String defaultAvatarUrl, String localPathPrefix) {
        pictureBaseUrl = ServiceHub.getInstance().getAccountService().getPictureUrl();
        this.localPathPrefix = localPathPrefix;
        this.context = context;
        this.defaultNickname = defaultNickname;
        this.defaultAvatarUrl = defaultAvatarUrl;
        avatarOptions = ImageLoadOptions.create().setResizeSizeDp(30).setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar);
    }

    /**
     * Fills the holder that getView just set for this position. A null message returns early and
     * leaves the reused row as it was last bound.
     */
    private void bindView(int viewType, int position) {
        DataLiveMsg info = items.get(position);
        if (info == null) {
            return;
        }

        if (viewType == VIEW_TYPE_TEXT) {
            // relativeTime is formatted by TimeFormatter for every row kind.
            textHolder.timeText.setText(TimeFormatter.format(info.relativeTime));

            DataLiveMsgContent textContent = null;

            // Messages with bizType 32 read their content through getContentUrlDecoded; any other
            // text message uses getContent.
            if (info.bizType == 32)  {
                textContent = info.getContentUrlDecoded();
            } else {
                textContent = info.getContent();
            }
            if (textContent != null) {
                // Older IM payloads keep question, avatar, nickname and price directly on the
                // content. Newer ones nest them in the question object of the UI content.
                if (textContent.isOldImVersion()) {
                    textHolder.shortInfoText.setText(textContent.question);
                    UxinImageLoader.getInstance().displayWithOptions(textHolder.avatar, textContent.questionHeadUrl, avatarOptions);
                    textHolder.nicknameText.setText(String.format(context.getString(R.string.play_back_dot_nickname_des), textContent.questionNickname));
                    // The price label and amount are shown together only for a positive gold
                    // price, so a zero or negative price hides both.
                    if (textContent.getGoldPrice() > 0) {
                        textHolder.amountLabel.setVisibility(View.VISIBLE);
                        textHolder.amountText.setVisibility(View.VISIBLE);
                        textHolder.amountText.setText(NumberFormatUtil.format(textContent.getGoldPrice() > 0 ? textContent.getGoldPrice() : 0));
                    } else {
                        textHolder.amountLabel.setVisibility(View.GONE);
                        textHolder.amountText.setVisibility(View.GONE);
                    }
                } else {
                    DataUIContent dataUIContent = textContent.getUc();
                    if (dataUIContent != null && dataUIContent.getQuestion() != null) {
                        DataWriteQuestion writeQuestion = dataUIContent.getQuestion();
                        textHolder.shortInfoText.setText(writeQuestion.getContent());
                        // A non-empty question head URL with a prefix starting with "file" is
                        // loaded as a local file named under the prefix. Otherwise the avatar
                        // comes from the remote URL of the question object.
                        if (!TextUtils.isEmpty(textContent.questionHeadUrl)  && localPathPrefix.startsWith("file")) {
                            String realPath = localPathPrefix +  textContent.questionHeadUrl;
                            LocalImageSecurity.displayImage(textHolder.avatar, realPath, avatarOptions);
                        } else {
                            UxinImageLoader.getInstance().displayWithOptions(textHolder.avatar, writeQuestion.getQuestionHeadUrl(), avatarOptions);
                        }
                        textHolder.nicknameText.setText(String.format(context.getString(R.string.play_back_dot_nickname_des), writeQuestion.getQuestionNickname()));
                        if (writeQuestion.getGoldPrice() > 0) {
                            textHolder.amountLabel.setVisibility(View.VISIBLE);
                            textHolder.amountText.setVisibility(View.VISIBLE);
                            textHolder.amountText.setText(NumberFormatUtil.format(writeQuestion.getGoldPrice()));
                        } else {
                            textHolder.amountLabel.setVisibility(View.GONE);
                            textHolder.amountText.setVisibility(View.GONE);
                        }
                    } else {
                        // Without question data every field is cleared, so a recycled row does not
                        // keep the previous message's text, avatar or price.
                        textHolder.shortInfoText.setText("");
                        textHolder.avatar.setImageResource(R.drawable.pic_me_avatar);
                        textHolder.nicknameText.setText("");
                        textHolder.amountLabel.setVisibility(View.GONE);
                        textHolder.amountText.setVisibility(View.GONE);
                    }
                }
            }

            // The last position hides its divider with INVISIBLE, which keeps its space. For
            // example, with five items only position 4 hides it.
            if (position == items.size() - 1) {
                textHolder.dividerLine.setVisibility(View.INVISIBLE);
            } else {
                textHolder.dividerLine.setVisibility(View.VISIBLE);
            }
        } else if (viewType == VIEW_TYPE_IMAGE) {
            imageHolder.timeText.setText(TimeFormatter.format(info.relativeTime));

            DataLiveMsgContent imageContent = null;

            // bizType 64 content goes through getContentUrlDecoded, matching getItemViewType,
            // which also routes 64 to image rows.
            if (info.bizType == 64)  {
                imageContent = info.getContentUrlDecoded();
            } else {
                imageContent = info.getContent();
            }
            if (imageContent != null) {
                // The avatar source depends on the URL. An empty URL uses the default anchor
                // avatar. A value not starting with "http" is a local file name under
                // localPathPrefix. Anything else loads remotely.
                if (TextUtils.isEmpty(imageContent.answerHeadUrl)) {
                    UxinImageLoader.getInstance().displayWithOptions(imageHolder.avatar, defaultAvatarUrl, avatarOptions);
                } else {
                    if (!imageContent.answerHeadUrl.startsWith("http")) {
                        String realPath = localPathPrefix +  imageContent.answerHeadUrl;
                        LocalImageSecurity.displayImage(imageHolder.avatar, realPath, avatarOptions);
                    } else {
                        UxinImageLoader.getInstance().displayWithOptions(imageHolder.avatar, imageContent.answerHeadUrl, avatarOptions);
                    }
                }
                // The nickname format falls back to the default nickname when the answer nickname
                // is null or empty.
                if (TextUtils.isEmpty(imageContent.answerNickname)) {
                    imageHolder.nicknameText.setText(String.format(context.getString(R.string.play_back_dot_img_nickname_des),
                            defaultNickname));
                } else {
                    imageHolder.nicknameText.setText(String.format(context.getString(R.string.play_back_dot_img_nickname_des),
                            imageContent.answerNickname));
                }

                // Old IM payloads load picUrl appended to the picture base URL, at 156 dp width
                // with resize mode 2.
                if (imageContent.isOldImVersion()) {
                    UxinImageLoader.getInstance().displayWithOptions(imageHolder.image, pictureBaseUrl + imageContent.picUrl, ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_300).setResizeWidthDp(156).setResizeMode(2));
                } else {
                    DataUIContent dataUIContent = imageContent.getUc();
                    if (dataUIContent != null && dataUIContent.getImage() != null) {
                        File imageFile = null;

                        // A local copy is used only if the prefix plus image URL parses as a URI
                        // and names an existing file. new File(URI) rejects URIs that are not file
                        // URIs; the caught exception leaves imageFile null, so the row falls back
                        // to the remote URL. An empty prefix skips the check entirely.
                        if (!TextUtils.isEmpty(localPathPrefix)) {
                            try {
                                URI uri = new URI(new StringBuilder(localPathPrefix)
                                        .append(dataUIContent.getImage().getImageUrl()).toString());
                                imageFile = new File(uri);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (null != imageFile && imageFile.exists()) {
                            LocalImageSecurity.displayImage(imageHolder.image,
                                    localPathPrefix
                                            + dataUIContent.getImage().getImageUrl(),
                                    ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_300).setResizeWidthDp(156));
                        } else {
                            // The remote fallback joins pictureBaseUrl and the image URL directly,
                            // with no separator added.
                            UxinImageLoader.getInstance().displayWithOptions(imageHolder.image, pictureBaseUrl + dataUIContent.getImage().getImageUrl(), ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_300).setResizeMode(2).setResizeWidthDp(156));
                        }
                    }
                }
            }
            if (position == items.size() - 1) {
                imageHolder.dividerLine.setVisibility(View.INVISIBLE);
            } else {
                imageHolder.dividerLine.setVisibility(View.VISIBLE);
            }
        } else if (viewType == VIEW_TYPE_MIC) {
            micHolder.timeText.setText(TimeFormatter.format(info.relativeTime));

            // Mic rows always read content through getContentUrlDecoded, whatever the bizType.
            DataLiveMsgContent micContent = info.getContentUrlDecoded();

            if (micContent != null) {
                DataUIContent dataUIContent = micContent.getUc();
                // Nothing in the mic row is bound unless the UI content has a mic list, though
                // that list may be empty.
                if (dataUIContent != null && dataUIContent.getMic() != null && dataUIContent.getMic().getMicList() != null) {

                    List<DataWriteMicInfo> wMicList =  dataUIContent.getMic().getMicList();

                    long uid = 0;
                    String micReason = "";
                    long micPrice = 0;
                    // The first mic entry supplies the avatar id, reason and price. With an empty
                    // list, those come from the message content itself.
                    if (wMicList.size() > 0) {
                        DataWriteMicInfo micInfo = wMicList.get(0);
                        uid = micInfo.getId();
                        micReason = micInfo.getMicReason();
                        micPrice = micInfo.getMicPrice();
                    } else {
                        uid = micContent.getId();
                        micReason = micContent.getMicReason();
                        micPrice = micContent.getMicPrice();
                    }

                    // The avatar URL is the account picture URL, then the user id, then ".png";
                    // for example, id 42 gives the picture URL followed by "42.png". The URL is
                    // fetched from the account service again on each bind.
                    String avatarUrl = ServiceHub.getInstance().getAccountService().getPictureUrl() + uid + ".png";
                    UxinImageLoader.getInstance().displayWithOptions(micHolder.avatar, avatarUrl, ImageLoadOptions.create().setResizeSizeDp(30).setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));

                    String nickName = micContent.getNickname();

                    // Joins every mic user's nickname with commas and no spaces, so users a, b and
                    // c give "a,b,c". An empty list gives an empty name in the format.
                    if (dataUIContent.getMic() != null) {
                        StringBuilder sb = new StringBuilder();
                        int userNum = wMicList.size();
                        for (int i = 0; i < userNum; i++) {
                            String user =  wMicList.get(i).getNickname();
                            sb.append(user);
                            if (i < userNum - 1)
                                sb.append(",");
                        }
                        micHolder.nicknameText.setText(String.format(StringResUtil.getString(R.string.mic_connnect_des), sb.toString()));
                    } else {
                        micHolder.nicknameText.setText(String.format(StringResUtil.getString(R.string.mic_connnect_des), nickName));
                    }

                    // The reason text shows only when it is not blank. The price label and amount
                    // show only for a positive price.
                    if (!StringUtils.isBlank(micReason)) {
                        micHolder.infoText.setText(micReason);
                        micHolder.infoText.setVisibility(View.VISIBLE);
                    } else {
                        micHolder.infoText.setVisibility(View.GONE);
                    }

                    if (micPrice > 0) {
                        micHolder.amountText.setText(NumberFormatUtil.format(micPrice));
                        micHolder.priceLabel.setVisibility(View.VISIBLE);
                        micHolder.amountText.setVisibility(View.VISIBLE);
                    } else {
                        micHolder.priceLabel.setVisibility(View.GONE);
                        micHolder.amountText.setVisibility(View.GONE);
                    }

                    // The divider rule is the same as for the other rows: hidden only on the last
                    // position.
                    if (position == items.size() - 1) {
                        micHolder.micDividerLine.setVisibility(View.INVISIBLE);
                    } else {
                        micHolder.micDividerLine.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Maps a UI type bit set to a row type. Bit 8 is cleared first; then bit 4 picks mic, bit 1
     * picks image, and anything else gives text. For example, 13 (8+4+1) becomes 5 and gives mic,
     * 9 becomes 1 and gives image, and null content gives text.
     */
    private int getViewTypeForContent(DataUIContent dataUIContent) {
        if (dataUIContent == null) {
            return VIEW_TYPE_TEXT;
        }

        int currentAnswerUiType = LiveRoomUtil.parseUiType(dataUIContent);
        if ((currentAnswerUiType & 8) == 8) {
            currentAnswerUiType = currentAnswerUiType ^ 8;
        }

        if ((currentAnswerUiType & 4) == 4) {
            return VIEW_TYPE_MIC;
        } else if ((currentAnswerUiType & 1) == 1) {
            return VIEW_TYPE_IMAGE;
        } else  {
            return VIEW_TYPE_TEXT;
        }
    }

    @Override
    public int getItemViewType(int position) {
        DataLiveMsg info = items.get(position);

        if (info.bizType == 1) {
            return VIEW_TYPE_IMAGE;
        } else if (info.bizType == 8) {
            return VIEW_TYPE_MIC;
        } else if (info.bizType == 64) {
            return VIEW_TYPE_IMAGE;
        } else {
            return VIEW_TYPE_TEXT;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int itemType = getItemViewType(position);

        // A newly inflated view gets its holder filled once through findViewById and stored as its
        // tag for later reuse.
        if (convertView == null) {
            if (itemType == VIEW_TYPE_TEXT) {
                textHolder = new TextItemHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_back_dot_text, parent, false);
                textHolder.avatar = convertView.findViewById(R.id.civ_question_asker_headerimg);
                textHolder.nicknameText = convertView.findViewById(R.id.tv_question_dot_text_asker_nickname_des);
                textHolder.timeText = convertView.findViewById(R.id.tv_play_back_dot_time);
                textHolder.shortInfoText = convertView.findViewById(R.id.tv_play_back_dot_short_info);
                textHolder.amountLabel = convertView.findViewById(R.id.tv_question_amount_des);
                textHolder.amountText = convertView.findViewById(R.id.tv_question_amount);
                textHolder.dividerLine = convertView.findViewById(R.id.diliver_line);

                convertView.setTag(textHolder);
            } else if (itemType == VIEW_TYPE_IMAGE) {
                imageHolder = new ImageItemHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_back_imge, parent, false);
                imageHolder.avatar = convertView.findViewById(R.id.civ_question_img_asker_headerimg);
                imageHolder.nicknameText = convertView.findViewById(R.id.tv_question_dot_img_username_des);
                imageHolder.timeText = convertView.findViewById(R.id.tv_play_back_dot_img_time);
                imageHolder.image = convertView.findViewById(R.id.iv_play_back_image);
                imageHolder.dividerLine = convertView.findViewById(R.id.diliver_line);

                convertView.setTag(imageHolder);
            } else if (itemType == VIEW_TYPE_MIC) {
                micHolder = new MicItemHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_back_mic, parent, false);
                micHolder.avatar = convertView.findViewById(R.id.civ_mic_img_anchor_headerimg);
                micHolder.nicknameText = convertView.findViewById(R.id.tv_mic_username_des);
                micHolder.infoText = convertView.findViewById(R.id.tv_play_back_dot_mic_info);
                micHolder.priceLabel = convertView.findViewById(R.id.tv_play_back_dot_mic_price_des);
                micHolder.amountText = convertView.findViewById(R.id.tv_play_back_dot_mic_amount);
                micHolder.timeText = convertView.findViewById(R.id.tv_play_back_dot_mic_time);
                micHolder.micDividerLine = convertView.findViewById(R.id.mic_diliver_line);
                micHolder.itemView = convertView;

                convertView.setTag(micHolder);
            }
        } else {
            if (itemType == VIEW_TYPE_TEXT) {
                textHolder = (TextItemHolder)convertView.getTag();
            } else if (itemType == VIEW_TYPE_IMAGE) {
                imageHolder = (ImageItemHolder)convertView.getTag();
            } else if (itemType == VIEW_TYPE_MIC) {
                micHolder = (MicItemHolder) convertView.getTag();
            }
        }

        // bindView runs last because it reads the holder field just assigned for this type.
        bindView(itemType, position);

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Views of a text question row, looked up once for each inflated view.
     */
    private static class TextItemHolder {
        public ImageView avatar;

        public TextView nicknameText;

        public TextView timeText;

        public TextView shortInfoText;

        public TextView amountLabel;

        public TextView amountText;

        public TextView extraText;

        public View dividerLine;
    }

    /**
     * Views of an image row: avatar, nickname, time, picture and divider.
     */
    private static class ImageItemHolder {
        public ImageView avatar;

        public TextView nicknameText;

        public TextView timeText;

        public ImageView image;

        public View dividerLine;
    }

    /**
     * Views of a mic connection row; itemView keeps the inflated root.
     */
    private static class MicItemHolder {
        public ImageView avatar;

        public TextView nicknameText;

        public TextView infoText;

        public TextView priceLabel;

        public TextView amountText;

        public TextView timeText;

        public View micDividerLine;

        public View itemView;
    }
}
