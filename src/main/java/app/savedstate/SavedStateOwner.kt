package app.savedstate

import androidx.lifecycle.LifecycleOwner

/**
 * Owners expose a lifecycle alongside the registry.
 */
interface SavedStateOwner : LifecycleOwner {
    val savedStateRegistry: SavedStateRegistry
}
