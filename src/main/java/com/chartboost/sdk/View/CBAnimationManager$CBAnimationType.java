package com.chartboost.sdk.View;

/**
 * CBAnimationTypeNone and unlisted types run only the no-op alpha animation.
 */
public enum CBAnimationManager$CBAnimationType {
        CBAnimationTypeNone,
        CBAnimationTypePerspectiveRotate,
        CBAnimationTypeBounce,
        CBAnimationTypePerspectiveZoom,
        CBAnimationTypeSlideFromBottom,
        CBAnimationTypeSlideFromTop,
    }
