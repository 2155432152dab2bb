/*
 * A mutable builder whose constructor sets default crouton style values; build() copies them into
 * a new Style. setBackgroundColorValue is the only setter, and it returns this so calls can be
 * chained.
 */
package android.support.v7;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

public class StyleBuilder {

    Drawable imageDrawable;
    int imageResId;
    ImageView.ScaleType imageScaleType;
    int backgroundColorResId;
    int backgroundDrawableResId;
    int backgroundColorValue;
    int gravity;
    boolean tileEnabled;
    int textColorResId;
    int heightDimensionResId;
    int textAppearanceResId;
    int heightInPixels;
    int paddingDimensionResId;
    int paddingInPixels;
    int widthDimensionResId;
    int widthInPixels;
    float textShadowDx;
    float textShadowDy;
    float textShadowRadius;
    int textShadowColorResId;
    int textSize;
    /**
     * Starts as the shared CroutonConfiguration.DEFAULT, and Style keeps that same reference.
     */
    CroutonConfiguration configuration = CroutonConfiguration.DEFAULT;

    public StyleBuilder() {
        // Int fields not set here, such as textSize and most resource ids, keep Java's default of
        // 0.
        this.paddingInPixels = 10;
        this.backgroundColorResId = android.R.color.holo_blue_light;
        this.backgroundDrawableResId = 0;
        this.backgroundColorValue = -1;
        this.tileEnabled = false;
        this.textColorResId = android.R.color.black;
        // Height and width hold LayoutParams constants, not pixel sizes.
        this.heightInPixels = LayoutParams.WRAP_CONTENT;
        this.widthInPixels = LayoutParams.MATCH_PARENT;
        this.gravity = Gravity.CENTER;
        this.imageDrawable = null;
        this.imageResId = 0;
        this.imageScaleType = ImageView.ScaleType.FIT_XY;
    }

    public Style build() {
        return new Style(this);
    }

    public StyleBuilder setBackgroundColorValue(int color) {
        this.backgroundColorValue = color;
        return this;
    }
}
