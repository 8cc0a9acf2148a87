package com.solrino.novel.write.story.edit;

import android.content.Context;

import com.solrino.data.novel.DataNovelEditButton;
import com.solrino.novel.R;
import com.solrino.novel.read.view.extendmenu.ExtendMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the story editor's two menus: the edit buttons over a tapped content item and the extend
 * (scene) menu. The types are the ones StoryEditActivity switches on (onButtonClick and
 * onSceneMenuClick). Options, conditions, formulas, chapter jumps, branches and endings belong to
 * the interactive novel (novel type 3), as the editor's own checks say; the other novels get the
 * plain dialogue and background entries. Which entry shows where is read from the editor's
 * handlers, not from a given table.
 */
public class EditMenuHelper {
    /** Edit button types (StoryEditActivity.onButtonClick). */
    private static final int BUTTON_EDIT = 1;
    private static final int BUTTON_ADD_ABOVE = 2;
    private static final int BUTTON_ADD_BELOW = 3;
    private static final int BUTTON_MORE = 4;
    private static final int BUTTON_CHAPTER_JUMP = 5;
    private static final int BUTTON_BRANCH = 6;
    private static final int BUTTON_DELETE = 7;
    private static final int BUTTON_ENDING = 9;

    /** Extend menu types (StoryEditActivity.onSceneMenuClick). */
    private static final int MENU_DIALOGUE = 0;
    private static final int MENU_BG_PIC = 1;
    private static final int MENU_BG_MUSIC = 2;
    private static final int MENU_OPTIONS = 3;
    private static final int MENU_CONDITION = 4;
    private static final int MENU_FORMULA = 5;
    private static final int MENU_CHAPTER_JUMP = 6;
    private static final int MENU_ENDING = 7;

    /** The click type of showSceneMenu that comes from an item's "more" button. */
    private static final int CLICK_MORE = 4;
    /** Content types of an option list and of a condition. */
    private static final int CONTENT_OPTIONS = 4;
    private static final int CONTENT_CONDITION = 5;
    private static final int NOVEL_TYPE_INTERACTIVE = 3;

    private final Context context;
    private final int novelType;
    private final int chapterType;

    public EditMenuHelper(Context context, int novelType, int chapterType) {
        this.context = context;
        this.novelType = novelType;
        this.chapterType = chapterType;
    }

    private boolean isInteractive() {
        return novelType == NOVEL_TYPE_INTERACTIVE;
    }

    /**
     * The buttons over a tapped item of the given content type; role is the tapped option's index,
     * -1 for the item itself. A branch can be opened only from a main chapter (chapter type 1 or 2),
     * as the branch editor's chapter type is derived from those two.
     */
    public List<DataNovelEditButton> buildEditButtons(int type, int role) {
        List<DataNovelEditButton> buttons = new ArrayList<>();
        buttons.add(button(R.string.novel_edit_button_edit, BUTTON_EDIT));
        buttons.add(button(R.string.novel_edit_button_add_above, BUTTON_ADD_ABOVE));
        buttons.add(button(R.string.novel_edit_button_add_below, BUTTON_ADD_BELOW));
        if (isInteractive()) {
            boolean isOption = (type == CONTENT_OPTIONS || type == CONTENT_CONDITION) && role >= 0;
            if (isOption) {
                buttons.add(button(R.string.novel_edit_button_chapter_jump, BUTTON_CHAPTER_JUMP));
                if (chapterType == 1 || chapterType == 2) {
                    buttons.add(button(R.string.novel_edit_button_branch, BUTTON_BRANCH));
                }
                buttons.add(button(R.string.novel_edit_button_ending, BUTTON_ENDING));
            } else {
                buttons.add(button(R.string.novel_edit_button_more, BUTTON_MORE));
            }
        }
        buttons.add(button(R.string.novel_edit_button_delete, BUTTON_DELETE));
        return buttons;
    }

    /**
     * The extend menu for a click type of showSceneMenu (1 the bottom bar, 2 add above, 3 add
     * below, 4 an item's "more"), the current item's content type and the option index.
     */
    public List<ExtendMenuItem> buildExtendMenuItems(int dimensMenuSuffix, int menuSuffix, int role) {
        List<ExtendMenuItem> items = new ArrayList<>();
        if (dimensMenuSuffix == CLICK_MORE) {
            if (isInteractive()) {
                items.add(menu(MENU_CHAPTER_JUMP, R.string.novel_edit_menu_chapter_jump));
                items.add(menu(MENU_ENDING, R.string.novel_edit_menu_ending));
            }
            return items;
        }
        items.add(menu(MENU_DIALOGUE, R.string.novel_edit_menu_dialogue));
        items.add(menu(MENU_BG_PIC, R.string.novel_edit_menu_bg_pic));
        items.add(menu(MENU_BG_MUSIC, R.string.novel_edit_menu_bg_music));
        if (isInteractive()) {
            items.add(menu(MENU_OPTIONS, R.string.novel_edit_menu_options));
            items.add(menu(MENU_CONDITION, R.string.novel_edit_menu_condition));
            items.add(menu(MENU_FORMULA, R.string.novel_edit_menu_formula));
        }
        return items;
    }

    private DataNovelEditButton button(int nameRes, int type) {
        return new DataNovelEditButton(context.getString(nameRes), type);
    }

    private ExtendMenuItem menu(int type, int nameRes) {
        return new ExtendMenuItem(type, context.getString(nameRes), R.drawable.novel_icon_story_edit_menu);
    }
}
