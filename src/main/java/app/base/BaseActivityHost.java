package app.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;

/**
 * Window and fragment plumbing under every activity of the app: title, status bar, full screen,
 * and attaching a BaseFragment to its container.
 */
public abstract class BaseActivityHost extends AppCompatActivity {

    /** Applies the app's window setup (see setupWindow). */
    public final WindowHelper windowHelper = new WindowHelper();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initListeners();
    }

    /** Subclasses wire their views' listeners here, once the content is set. */
    public void initListeners() {
    }

    public boolean isFullScreen() {
        return false;
    }

    /** Sets the screen's title; screens without one pass -1. */
    public void setTitleRes(Integer resId) {
        if (resId != null && resId > 0) {
            setTitle(resId);
        }
    }

    /** Lets the content draw under a transparent status bar. */
    public void setupWindow() {
        BarUtils.transparentStatusBar(this);
    }

    public void addMarginTopEqualStatusBarHeight(View view) {
        BarUtils.addMarginTopEqualStatusBarHeight(view);
    }

    public void setStatusBarColor(Integer color) {
        BarUtils.setStatusBarColor(this, color);
    }

    /** Dark status bar icons on a light bar. */
    public void setStatusBarDarkMode(Boolean dark) {
        BarUtils.setStatusBarLightMode(this, dark);
    }

    public void setStatusBarDark(boolean dark) {
        setStatusBarDarkMode(dark);
    }

    /** Puts the fragment into the container that it names (BaseFragment.setContainerId). */
    public <T extends BaseFragment> T attachFragment(T fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(fragment.getContainerId(), fragment)
                .commitAllowingStateLoss();
        return fragment;
    }

    /** Background colour of the screen's content area. */
    public void setContentBackgroundColor(int color) {
        findViewById(android.R.id.content).setBackgroundColor(color);
    }

    /** Colour of the screen's tool bar; null keeps the theme's. */
    public Integer getToolbarColor() {
        return null;
    }

    /** Adds the fragment to its container, beside the ones already there. */
    public <T extends BaseFragment> T addFragment(T fragment) {
        // A fragment attached a moment ago is added only once its transaction runs.
        getSupportFragmentManager().executePendingTransactions();
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(fragment.getContainerId(), fragment)
                    .commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Replaces whatever its container holds with the fragment. */
    public <T extends BaseFragment> void replaceFragment(T fragment) {
        attachFragment(fragment);
    }

    /** Shows the fragment, adding it to its container first when it is not there yet. */
    public void showFragment(BaseFragment fragment) {
        addFragment(fragment);
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public void displayFragment(BaseFragment fragment) {
        showFragment(fragment);
    }

    public void hideFragment(BaseFragment fragment) {
        if (fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    public final class WindowHelper {
        public void apply() {
            setupWindow();
        }
    }
}
