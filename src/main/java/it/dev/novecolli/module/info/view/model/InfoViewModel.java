/*
 * Holds what the info screen shows: a toolbar title string resource id, three background drawable
 * resource ids, and up to five RaceInfo entries, one per position (top left, top right, top
 * center, center, bottom). A factory fills it through the setters, and a view reads it back
 * through the getters. Each position's canShow method is true only while that slot holds a
 * non-null RaceInfo, so the view can hide empty slots. Nothing is validated: resource ids stay 0
 * and slots stay null until a setter runs.
 */
package it.dev.novecolli.module.info.view.model;

import it.dev.novecolli.model.RaceInfo;

public class InfoViewModel {
    /**
     * Android resource ids; 0 means no resource was set.
     */
    private int toolbarTitleRes;
    private int topCenterDrawableRes;
    private int centerDrawableRes;
    private int bottomDrawableRes;
    /**
     * Any slot may be null; the matching canShow method reports that.
     */
    private RaceInfo mTopLeftRaceInfo;
    private RaceInfo mTopRightRaceInfo;
    private RaceInfo mTopCenterRaceInfo;
    private RaceInfo mCenterRaceInfo;
    private RaceInfo mBottomRaceInfo;


    public int getToolbarTitleRes() {
        return toolbarTitleRes;
    }

    public void setToolbarTitleRes(int toolbarTitleRes) {
        this.toolbarTitleRes = toolbarTitleRes;
    }

    public int getTopCenterDrawableRes() {
        return topCenterDrawableRes;
    }

    public void setTopCenterDrawableRes(int topCenterDrawableRes) {
        this.topCenterDrawableRes = topCenterDrawableRes;
    }

    public int getCenterDrawableRes() {
        return centerDrawableRes;
    }

    public void setCenterDrawableRes(int centerDrawableRes) {
        this.centerDrawableRes = centerDrawableRes;
    }

    public int getBottomDrawableRes() {
        return bottomDrawableRes;
    }

    public void setBottomDrawableRes(int bottomDrawableRes) {
        this.bottomDrawableRes = bottomDrawableRes;
    }

    /**
     * True only after setTopLeftRaceInfo was given a non-null value; passing null to the setter
     * clears the slot again.
     */
    public boolean canShowTopLeftRaceInfo() {
        return (mTopLeftRaceInfo != null);
    }

    public RaceInfo getTopLeftRaceInfo() {
        return mTopLeftRaceInfo;
    }

    public void setTopLeftRaceInfo(RaceInfo topLeftRaceInfo) {
        this.mTopLeftRaceInfo = topLeftRaceInfo;
    }

    public boolean canShowTopRightRaceInfo() {
        return (mTopRightRaceInfo != null);
    }

    public RaceInfo getTopRightRaceInfo() {
        return mTopRightRaceInfo;
    }

    public void setTopRightRaceInfo(RaceInfo topRightRaceInfo) {
        this.mTopRightRaceInfo = topRightRaceInfo;
    }

    public boolean canShowTopCenterRaceInfo() {
        return (mTopCenterRaceInfo != null);
    }

    public RaceInfo getTopCenterRaceInfo() {
        return mTopCenterRaceInfo;
    }

    public void setTopCenterRaceInfo(RaceInfo topCenterRaceInfo) {
        this.mTopCenterRaceInfo = topCenterRaceInfo;
    }

    public boolean canShowCenterRaceInfo() {
        return (mCenterRaceInfo != null);
    }

    public RaceInfo getCenterRaceInfo() {
        return mCenterRaceInfo;
    }

    public void setCenterRaceInfo(RaceInfo centerRaceInfo) {
        this.mCenterRaceInfo = centerRaceInfo;
    }

    public boolean canShowBottomRaceInfo() {
        return (mBottomRaceInfo != null);
    }

    public RaceInfo getBottomRaceInfo() {
        return mBottomRaceInfo;
    }

    public void setBottomRaceInfo(RaceInfo bottomRaceInfo) {
        this.mBottomRaceInfo = bottomRaceInfo;
    }

}
