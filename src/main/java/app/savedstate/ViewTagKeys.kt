package app.savedstate

/**
 * View tag keys; they must be resource ids.
 */
object ViewTagKeys {
    val savedStateOwner = androidx.savedstate.R.id.view_tree_saved_state_registry_owner
}
