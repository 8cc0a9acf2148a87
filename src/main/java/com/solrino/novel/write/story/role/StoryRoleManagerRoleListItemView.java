/*
 * Shows one role tile, with a header image, a name field and a delete button inflated from one
 * layout. setRole sets it up for one of four types: two add placeholders, a leader role or a
 * costar role. Every text change copies the name into the bean's edit name. Clicks become
 * ACTION_PICK_IMAGE, or ACTION_DELETE after a confirmation dialog, for the listener set with
 * setRoleItemClickListener. setRole must come before getRoleData, loadHeaderImage or any click,
 * because bindViews creates the child views there.
 */
package com.solrino.novel.write.story.role;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.novel.DataStoryRoleBean;
import com.solrino.novel.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import resource.CommonDrawables;

/**
 * 角色条目信息
 *
 */

public class StoryRoleManagerRoleListItemView extends LinearLayout implements View.OnClickListener {
    /**
     * The ADD types are placeholders showing a plus image; the ROLE types show real editable
     * roles. The group view reads these through getRoleType to choose between adding a role and
     * picking an image.
     */
    public static final int TYPE_LEADER_ADD = 1;//主角新增
    public static final int TYPE_COSTAR_ADD = 2;//配角新增
    public static final int TYPE_LEADER_ROLE = 3;//主角
    public static final int TYPE_COSTAR_ROLE = 4;//配角

    /**
     * Values passed to RoleItemClickListener.onItemAction; other clicks pass 0, which matches
     * neither action.
     */
    public static final int ACTION_DELETE = 1;//删除角色
    public static final int ACTION_PICK_IMAGE = 2;//上传头像

    private int roleType;//角色类型
    //角色核心变量
    private DataStoryRoleBean roleData;

    //以下为控件变量
    private View contentView;//编辑角色控件
    private ImageView headerImage;//头像图片
    private EditText nameEdit;//角色名称
    private View deleteButton;//删除按钮

    private boolean selectedFlag;
    private boolean enabledFlag;
    private RoleItemClickListener itemClickListener;

    public interface RoleItemClickListener {
        /**
         * Implemented by the group view, which removes items, adds roles or forwards image picks
         * according to the action.
         */
        void onItemAction(StoryRoleManagerRoleListItemView itemView, int action);//点击监听具体事件
    }

    public StoryRoleManagerRoleListItemView(Context context) {
        super(context);
    }

    public StoryRoleManagerRoleListItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StoryRoleManagerRoleListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        contentView = inflater.inflate(R.layout.story_rolelist_role, this);

        headerImage = contentView.findViewById(R.id.iv_role_header);
        nameEdit = contentView.findViewById(R.id.iv_role_name);
        deleteButton = findViewById(R.id.iv_role_del);//删除图片

        String roleName = null;
        String coverPicUrl = null;
        // Decides whether the delete button is visible for role types; it stays false when there
        // is no bean.
        boolean show = false;
        if (roleData != null) {//角色不为空
            roleName = roleData.getName();
            coverPicUrl = roleData.getCoverPicUrl();
            show = roleData.isCanDelete();
        }
        //角色类型
        switch (roleType) {
            case TYPE_LEADER_ADD://加号
               // Placeholders show no name and cannot be edited, so a tap on the image only adds a
               // new role.
               deleteButton.setVisibility(View.GONE);
                nameEdit.setText(null);
                nameEdit.setHint(getResources().getString(R.string.story_rolelist_rolename_leader_hint));
                headerImage.setImageResource(R.drawable.icon_fictions_upload_picture_add);
                setNameEditable(nameEdit, false);
                break;
            case TYPE_COSTAR_ADD://加号
                deleteButton.setVisibility(View.GONE);
                nameEdit.setText(null);
                nameEdit.setHint(getResources().getString(R.string.story_rolelist_rolename_costar_hint));
                headerImage.setImageResource(R.drawable.icon_fictions_upload_picture_add);
                setNameEditable(nameEdit, false);
                break;
            case TYPE_LEADER_ROLE:
                // Without a cover URL, the type-specific default background is shown instead of a
                // loaded image.
                deleteButton.setVisibility(show ? VISIBLE : GONE);
                if(TextUtils.isEmpty(coverPicUrl)){
                    headerImage.setImageResource(R.drawable.icon_upload_header_bg_lead);
                }else{
                    UxinImageLoader.getInstance().displayWithOptions(headerImage, coverPicUrl,
                            ImageLoadOptions.create().setResizeSizeDp(84)
                                    .setCornerRadiusDp(CommonDrawables.PLACEHOLDER));
                }
                if (TextUtils.isEmpty(roleName)) {//为空
                    nameEdit.setText(null);
                } else {
                    nameEdit.setText(roleName);
                }
                nameEdit.setHint(getResources().getString(R.string.story_rolelist_rolename_default_hint));
                setNameEditable(nameEdit, true);
                break;
            case TYPE_COSTAR_ROLE:
                // Same as the leader case, except for the costar default background.
                deleteButton.setVisibility(show ? VISIBLE : GONE);
                if(TextUtils.isEmpty(coverPicUrl)){
                    headerImage.setImageResource(R.drawable.icon_upload_header_bg_support);
                }else{
                    UxinImageLoader.getInstance().displayWithOptions(headerImage, coverPicUrl,
                            ImageLoadOptions.create().setResizeSizeDp(84)
                                    .setCornerRadiusDp(CommonDrawables.PLACEHOLDER));
                }
                if (TextUtils.isEmpty(roleName)) {//为空
                    nameEdit.setText(null);
                } else {
                    nameEdit.setText(roleName);
                }
                nameEdit.setHint(getResources().getString(R.string.story_rolelist_rolename_default_hint));
                setNameEditable(nameEdit, true);
                break;
            default:
                break;
        }

        headerImage.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        //监听编辑区的文本变动
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                syncNameToRole();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setNameEditable(EditText edit, boolean editable) {
        if (edit == null) {
            return;
        }

        // Disabling also removes focus, so the placeholder's field cannot take typing.
        if (editable) {//设置编辑区可编辑操作
            nameEdit.setFocusable(true);
            nameEdit.setFocusableInTouchMode(true);
            nameEdit.setEnabled(true);
        } else {
            nameEdit.setFocusable(false);
            nameEdit.setFocusableInTouchMode(false);
            nameEdit.setEnabled(false);
        }
    }

    /**
     * 弹框确认删除
     */
    private void confirmDelete(final StoryRoleManagerRoleListItemView item,final int action){
        // The listener is called only when the dialog's confirm button is pressed; cancelling
        // leaves the item in place.
        CommonUseDialog dialog = CommonUseDialog.showCommonDialog(getContext(), R.string.kindly_reminder, R.string.story_delete_role_dialog_content,
                R.string.story_delete_role_dialog_buttonright, R.string.story_delete_role_dialog_buttonleft,
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        itemClickListener.onItemAction(item, action);
                    }
                });
        dialog.show();
    }

    /**
     * 将控件中修改的角色名称同步到角色数据中
     */
    private void syncNameToRole() {
        Editable edit = nameEdit.getText();
        if (edit == null) {
            return;
        }
        String name = edit.toString();

        // The name goes into editName and the original name is left alone; the group checks accept
        // either one.
        roleData.setEditName(name);
    }

    /**
     * 设置角色
     */
    public void setRole(int type, DataStoryRoleBean role) {
        roleType = type;
        roleData = role;
        bindViews();
    }

    /**
     * 加载头像图片
     */
    public void loadHeaderImage(String url){
        // With an empty url, the type's plus or role icon is shown. Otherwise the url is loaded
        // with a background chosen by type. For example, a costar role gets the support
        // background, and only TYPE_LEADER_ROLE gets the lead one.
        int inittingRoleType = roleType;
        int picRes = -1;

        switch (inittingRoleType) {
            case TYPE_LEADER_ADD: //TYPE_LEADER_ADD = 1
                picRes = R.drawable.icon_fictions_upload_picture_add;//主角加号
                break;
            case TYPE_COSTAR_ADD: //TYPE_COSTAR_ADD = 2
                picRes = R.drawable.icon_fictions_upload_picture_add;//配角加号
                break;
            case TYPE_LEADER_ROLE:
                picRes = R.drawable.icon_fictions_upload_picture_protagonist;//主角
                break;
            case TYPE_COSTAR_ROLE:
                picRes = R.drawable.icon_fictions_upload_picture_with_role;//配角
                break;
            default:
                break;
        }

        if(TextUtils.isEmpty(url)){
            headerImage.setImageResource(picRes);
        }else{
            int bg = R.drawable.icon_upload_header_bg_support;//配角背景
            if(roleType==TYPE_LEADER_ROLE){
                bg = R.drawable.icon_upload_header_bg_lead;//主角背景
            }
            UxinImageLoader.getInstance().displayWithOptions(headerImage, url,
                    ImageLoadOptions.create().setResizeSizeDp(DisplayUtils.dpToPx(84), DisplayUtils.dpToPx(84))
                    .setCornerRadiusDp(bg));
        }
    }

    /**
     * 获取角色对象
     */
    public DataStoryRoleBean getRoleData() {
        return roleData;
    }

    public int getRoleType() {
        return roleType;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            int viewId = view.getId();
            // Clicks on views other than the header and the delete button are reported with 0.
            int clickAction = 0;
            if (viewId == R.id.iv_role_header) {//上传图片
                clickAction = ACTION_PICK_IMAGE;
            }else if (viewId == R.id.iv_role_del) {//删除角色
                // Returns early because the confirmation dialog reports the delete later, and only
                // on confirm.
                confirmDelete(this,ACTION_DELETE);
                return;
            }

            itemClickListener.onItemAction(this, clickAction);
        }
    }

    public void setRoleItemClickListener(RoleItemClickListener roleItemClickListener) {
        this.itemClickListener = roleItemClickListener;
    }

}
