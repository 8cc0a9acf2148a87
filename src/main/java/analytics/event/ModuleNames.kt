/*
 * Compile-time string constants naming modules; const val inlines each value into callers at
 * compile time, so changing one means recompiling them.
 */
package analytics.event

class ModuleNames {
    companion object {
        const val indexDiscover = "mw_index_discover"
        const val indexStory = "mw_index_story"
        const val indexCategory = "mw_index_category"
        const val musicDetail = "music_detail"
        const val audioModuleList = "audio_module_list"
        const val musicTagList = "music_tag_list"
        const val mwCreator = "mw_creator"
    }
}
