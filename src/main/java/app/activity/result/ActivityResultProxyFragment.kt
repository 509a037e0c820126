package app.activity.result

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * A headless Fragment that registers ActivityResultLauncher instances
 * when onCreate is called, then can be used
 * to launch.
 *
 * For Fragments: This fragment is added to the child FragmentManager of the given Fragment,
 * allowing it to work with Fragment-scoped launchers.
 *
 * For Activities: This fragment is added to the Activity's FragmentManager.
 *
 * IMPORTANT: Launchers must be registered BEFORE onCreate is called.
 * Use getOrCreateForFragment() or getOrCreateForActivity() which
 * register the launcher before the fragment is added/committed.
 */
class ActivityResultProxyFragment : Fragment() {

  /**
   * Filled only in onCreate, and launch() looks up keys here alone.
   */
  private val launchers = mutableMapOf<String, ActivityResultLauncher<*>>()
  /**
   * Queued before onCreate. onCreate moves every entry into launchers, so a key sits in one map at
   * most.
   */
  private val pendingConfigs = mutableMapOf<String, LauncherConfig<*, *>>()
  private var created = false

  /**
   * Returns true once onCreate has been called.
   */
  val isCreated: Boolean get() = created

  data class LauncherConfig<I, O>(
    val contract: ActivityResultContract<I, O>,
    val callback: ActivityResultCallback<O>
  )

  /**
   * Add a launcher configuration to be registered in onCreate.
   * Must be called BEFORE onCreate.
   * @throws IllegalStateException if called after onCreate has been called
   */
  private fun <I, O> addLauncherConfig(
    key: String,
    contract: ActivityResultContract<I, O>,
    callback: ActivityResultCallback<O>
  ) {
    /**
     * Launchers are registered only in onCreate, so a config added later would never take effect.
     */
    if (created) {
      throw IllegalStateException("Cannot add launcher config after onCreate. registerForActivityResult must be called before onCreate.")
    }
    /**
     * A repeated key keeps its first contract and callback, and later ones are dropped.
     */
    if (launchers.containsKey(key)) {
      // Already registered
      return
    }
    if (pendingConfigs.containsKey(key)) {
      // Already queued
      return
    }
    pendingConfigs[key] = LauncherConfig(contract, callback)
  }

  private fun clearLaunchers() {
    launchers.values.forEach { it.unregister() }
    launchers.clear()
    pendingConfigs.clear()
  }

  fun hasLauncher(key: String): Boolean {
    return launchers.containsKey(key) || pendingConfigs.containsKey(key)
  }

  fun <I> launch(key: String, input: I) {
    @Suppress("UNCHECKED_CAST")
    val launcher = launchers[key] as? ActivityResultLauncher<I>
      ?: throw IllegalStateException("No launcher registered with key: $key. Make sure to call getOrCreate with the same key first.")
    launcher.launch(input)
  }

  fun unregister(key: String) {
    launchers[key]?.unregister()
    launchers.remove(key)
    pendingConfigs.remove(key)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Set before registering so that any config added from now on throws instead of being missed.
    created = true
    // Register all pending launchers via registerForActivityResult
    pendingConfigs.forEach { (key, config) ->
      @Suppress("UNCHECKED_CAST")
      val typedConfig = config as LauncherConfig<Any?, Any?>
      // registerForActivityResult must run before the fragment reaches STARTED, and onCreate meets
      // that.
      val launcher = registerForActivityResult(
        typedConfig.contract,
        typedConfig.callback
      )
      launchers[key] = launcher
    }
    pendingConfigs.clear()
  }

  override fun onDestroy() {
    super.onDestroy()
    clearLaunchers()
  }

  /**
   * Clearing here too lets a proxy lose its launchers while isCreated stays true. getOrCreate then
   * replaces it for any key.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    clearLaunchers()
  }

  companion object {
    private const val TAG_PROXY = "ActivityResultProxyFragment"

    /**
     * Get or create a proxy fragment for launching activity results from a Fragment.
     * The proxy is added to the child FragmentManager of the parent fragment,
     * ensuring it's properly scoped to the fragment's lifecycle.
     */
    fun <I, O> getOrCreateForFragment(
      fragment: Fragment,
      key: String,
      contract: ActivityResultContract<I, O>,
      callback: ActivityResultCallback<O>
    ): ActivityResultProxyFragment {
      return getOrCreate(fragment.childFragmentManager, key, contract, callback)
    }

    /**
     * Get or create a proxy fragment for launching activity results from an Activity.
     * The proxy is added to the Activity's FragmentManager.
     */
    fun <I, O> getOrCreateForActivity(
      activity: FragmentActivity,
      key: String,
      contract: ActivityResultContract<I, O>,
      callback: ActivityResultCallback<O>
    ): ActivityResultProxyFragment {
      return getOrCreate(activity.supportFragmentManager, key, contract, callback)
    }

    fun <I, O> getOrCreate(
      fragmentManager: FragmentManager,
      key: String,
      contract: ActivityResultContract<I, O>,
      callback: ActivityResultCallback<O>
    ): ActivityResultProxyFragment {
      val existing = fragmentManager.findFragmentByTag(TAG_PROXY) as? ActivityResultProxyFragment

      if (existing != null) {
        // Check if this fragment already has a launcher for this key
        if (existing.hasLauncher(key)) {
          // An existing key wins, and the passed contract and callback are ignored.
          return existing
        }

        // onCreate hasn't been called yet, so we can still add our config.
        if (!existing.isCreated) {
          existing.addLauncherConfig(key, contract, callback)
          return existing
        }

        // Fragment exists and is already created but doesn't have our key.
        // The contract is registered in onCreate and can't be changed after onCreate,
        // so the old proxy is removed and replaced by a new one.
        fragmentManager.beginTransaction()
          .remove(existing)
          .commit()
      }

      // Create a new proxy fragment
      val newProxy = ActivityResultProxyFragment()
      // Queued before the add is committed so that onCreate registers it. Keys of a removed proxy
      // are not carried over.
      newProxy.addLauncherConfig(key, contract, callback)

      fragmentManager.beginTransaction()
        .add(newProxy, TAG_PROXY)
        .commit()
      // onCreate has not run yet, so launch() with this key throws until it does.
      return newProxy
    }
  }
}
