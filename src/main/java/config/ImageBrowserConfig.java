/*
 * Plain holder that the browser reads through getters. Only the image list, start position,
 * engine, listener and bottom layout have setters; every other field keeps its default. Some
 * getters are derived rather than stored: isLongClickEnable follows the listener,
 * isOpenDownAnimate follows openPullDownClose, and isNeedIntercept is always false.
 */
package config;

import android.view.View;

import java.util.ArrayList;

import imagebrowser.ImageEngine;
import previewlistener.ImageActionListener;

/**
 * What the image browser shows and how: the pictures and the first one, the loader, the listener,
 * the indicator, page animation, orientation, colours and the extra top and bottom layouts. The
 * defaults are those of a plain full-screen browser.
 */
public class ImageBrowserConfig {

    public enum IndicatorType {
        Indicator_Circle,
        Indicator_Number
    }

    public enum TransformType {
        Transform_Default,
        Transform_DepthPage,
        Transform_RotateDown,
        Transform_RotateUp,
        Transform_ZoomIn,
        Transform_ZoomOutSlide,
        Transform_ZoomOut
    }

    public enum ScreenOrientationType {
        Screenorientation_Default,
        ScreenOrientation_Portrait,
        Screenorientation_Landscape
    }

    /**
     * These are the pictures to page through. currentPosition picks the one shown first.
     */
    private ArrayList<String> imageList;
    private int currentPosition;
    private ImageEngine imageEngine;
    private ImageActionListener onClickListener;
    private TransformType transformType = TransformType.Transform_Default;
    /**
     * The number style is the default, and no setter changes it.
     */
    private IndicatorType indicatorType = IndicatorType.Indicator_Number;
    private ScreenOrientationType screenOrientationType = ScreenOrientationType.Screenorientation_Default;
    /**
     * With no setter this stays false, so the indicator is always shown.
     */
    private boolean indicatorHide;
    private View customView;
    private int bottomLayoutRes;
    private int topLayoutRes;
    private boolean fullScreenMode = true;
    private boolean statusBarDarkFont;
    private boolean openPullDownClose = true;
    /**
     * Colours are kept as hex strings: a black background and white indicator text.
     */
    private String backgroundColor = "#000000";
    private String indicatorTextColor = "#FFFFFF";
    private int indicatorTextSize = 16;
    /**
     * These are platform drawables for the selected and unselected indicator images.
     */
    private int indicatorSelectedRes = android.R.drawable.presence_online;
    private int indicatorUnselectedRes = android.R.drawable.presence_invisible;

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public ImageEngine getImageEngine() {
        return imageEngine;
    }

    public void setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
    }

    public ImageActionListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(ImageActionListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public TransformType getTransformType() {
        return transformType;
    }

    public IndicatorType getIndicatorType() {
        return indicatorType;
    }

    public ScreenOrientationType getScreenOrientationType() {
        return screenOrientationType;
    }

    public boolean isIndicatorHide() {
        return indicatorHide;
    }

    public View getCustomView() {
        return customView;
    }

    public int getBottomLayoutRes() {
        return bottomLayoutRes;
    }

    public void setBottomLayoutRes(int bottomLayoutRes) {
        this.bottomLayoutRes = bottomLayoutRes;
    }

    public int getTopLayoutRes() {
        return topLayoutRes;
    }

    public boolean isFullScreenMode() {
        return fullScreenMode;
    }

    public boolean isStatusBarDarkFont() {
        return statusBarDarkFont;
    }

    public boolean isOpenPullDownClose() {
        return openPullDownClose;
    }

    /**
     * No separate flag exists, so long clicks are on exactly when a listener has been set.
     */
    public boolean isLongClickEnable() {
        return onClickListener != null;
    }

    public boolean isNeedIntercept() {
        return false;
    }

    /**
     * Both getters read one field, so pull-down closing and its animation always turn on and off
     * together.
     */
    public boolean isOpenDownAnimate() {
        return openPullDownClose;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getIndicatorTextColor() {
        return indicatorTextColor;
    }

    public int getIndicatorTextSize() {
        return indicatorTextSize;
    }

    public int getIndicatorSelectedRes() {
        return indicatorSelectedRes;
    }

    public int getIndicatorUnselectedRes() {
        return indicatorUnselectedRes;
    }

    /** The closing animation: none, the browser just goes. */
    public int getExitAnimation() {
        return 0;
    }
}
