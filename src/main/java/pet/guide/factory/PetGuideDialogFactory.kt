/*
 * Builds a guide popup. A shell is created from the parent's context and given padding from the
 * animated flag and arrow style. It then gets the style and the content view, and is returned
 * inside a controller together with the parent.
 */
package pet.guide.factory

import android.view.View
import android.view.ViewGroup
import com.solrino.sharebox.pet.guide.controller.PetGuideController
import com.solrino.sharebox.pet.guide.view.PetGuideDialogShell
import popup.ArrowStyle

class PetGuideDialogFactory {

    fun createGuideDialog(parentViewGroup: ViewGroup, style: ArrowStyle, contentView: View): PetGuideController {
        // Same build, with animated set to true.
        return createGuideDialogAnimated(parentViewGroup, style, contentView, true);
    }

    fun createGuideDialogAnimated(
        parentViewGroup: ViewGroup,
        style: ArrowStyle,
        contentView: View,
        animated: Boolean
    ): PetGuideController {
        val shell = PetGuideDialogShell(parentViewGroup.context)
        shell.applyPadding(animated, style)
        shell.setStyle(style)
        shell.setContentView(contentView)
        val controller = PetGuideController(
            parentViewGroup,
            shell
        )
        return controller
    }
}
