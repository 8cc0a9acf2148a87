package com.solrino.novel.read.role;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.solrino.data.chapter.DataChapterDetail;

/**
 * Contract for one dialog row. getAvatar, getContentView and getBottomView may return null, as the
 * empty holder does, so callers check them before use. getDialogView also returns null in that
 * holder.
 */
public interface RoleDialogView {

    /**
     * 绑定对话数据
     */
    void bindDialog(IAvgNovelStage activity, Context context, DataChapterDetail.DialogRespsBean data, int pos);

    /**
     * 获取头像控件
     * @return view
     */
    @Nullable
    View getAvatar();


    /**
     * 获取对话框控件
     * @return view
     */
    View getDialogView();


    /**
     * 获取内容控件
     * @return view
     */
    @Nullable
    View getContentView();

    /**
     * 给对话框设置回调
     *
     * @param callback 回调
     */
    void setCallback(DialogActionListener callback);

    /**
     * 设置角色的名字
     *
     * @param name 角色名字
     */
    void setName(String name);

    /**
     * 设置对话框的内容
     *
     * @param text 内容
     */
    void setContentText(CharSequence text);

    /**
     * 设置显示的内容
     *
     * @param text 内容
     * @param showAll 是否显示所有文字内容
     */
    void showText(CharSequence text, boolean showAll);

    /**
     * 设置素材
     *
     * @param material 素材显示实体类信息
     * @param callback 回调
     */
    void bindMaterial(DataChapterDetail.DialogRespsBean.DialogMaterialResp material, DialogActionListener callback, int playType, boolean frameShow, DataChapterDetail.DialogRespsBean.RoleRespBean audioBean);

    /**
     * 获取底部控件
     * @return view
     */
    @Nullable
    View getBottomView();

}
