/*
 * Tags a view with a SavedStateOwner under the AndroidX saved-state registry owner id; passing
 * null replaces any earlier tag.
 */
package app.savedstate

import android.view.View

object ViewUtils {

    /**
     * 设置 SavedStateOwner
     */
    @JvmStatic
    fun setSavedStateOwner(view: View, savedStateOwner: SavedStateOwner?) {
        view.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, savedStateOwner)
    }
}
