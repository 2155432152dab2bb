/*
 * Immutable crouton appearance settings plus a CroutonConfiguration, copied field by field from a
 * StyleBuilder when constructed. Three preset styles are built in the static block; they differ
 * only in backgroundColorValue and take the builder's defaults for everything else. The fields are
 * package-private finals, readable directly within this package. toString lists them for logging.
 */
package android.support.v7;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class Style {
    /**
     * Assigned in the static block at the end of the class.
     */
    public static final Style ALERT;
    public static final Style INFO;
    public static final Style CONFIRM;
    final Drawable imageDrawable;
    final int imageResId;
    final ImageView.ScaleType imageScaleType;
    final int backgroundColorResId;
    final int backgroundDrawableResId;
    /**
     * A raw color int, which StyleBuilder starts at -1 and each preset overwrites.
     */
    final int backgroundColorValue;
    final int gravity;
    final int heightDimensionResId;
    /**
     * Holds LayoutParams.WRAP_CONTENT unless set otherwise, so it may be a sizing constant rather
     * than a pixel count.
     */
    final int heightInPixels;
    final int paddingDimensionResId;
    final int paddingInPixels;
    final boolean tileEnabled;
    final int textAppearanceResId;
    final int textColorResId;
    final int textShadowColorResId;
    final float textShadowDx;
    final float textShadowDy;
    final float textShadowRadius;
    final int textSize;
    final int widthDimensionResId;
    /**
     * Holds LayoutParams.MATCH_PARENT by default, a sizing constant rather than a width in pixels.
     */
    final int widthInPixels;
    final CroutonConfiguration configuration;

    /**
     * Copies every builder field, so later changes to the builder do not affect this Style; the
     * Drawable and configuration references are shared, not copied.
     */
    Style(StyleBuilder builder) {
        this.configuration = builder.configuration;
        this.backgroundColorResId = builder.backgroundColorResId;
        this.backgroundDrawableResId = builder.backgroundDrawableResId;
        this.tileEnabled = builder.tileEnabled;
        this.textColorResId = builder.textColorResId;
        this.heightInPixels = builder.heightInPixels;
        this.heightDimensionResId = builder.heightDimensionResId;
        this.widthInPixels = builder.widthInPixels;
        this.widthDimensionResId = builder.widthDimensionResId;
        this.gravity = builder.gravity;
        this.imageDrawable = builder.imageDrawable;
        this.textSize = builder.textSize;
        this.textShadowColorResId = builder.textShadowColorResId;
        this.textShadowRadius = builder.textShadowRadius;
        this.textShadowDx = builder.textShadowDx;
        this.textShadowDy = builder.textShadowDy;
        this.textAppearanceResId = builder.textAppearanceResId;
        this.imageResId = builder.imageResId;
        this.imageScaleType = builder.imageScaleType;
        this.paddingInPixels = builder.paddingInPixels;
        this.paddingDimensionResId = builder.paddingDimensionResId;
        this.backgroundColorValue = builder.backgroundColorValue;
    }

    public String toString() {
        return "Style{configuration=" + this.configuration + ", backgroundColorResourceId=" + this.backgroundColorResId + ", backgroundDrawableResourceId=" + this.backgroundDrawableResId + ", backgroundColorValue=" + this.backgroundColorValue + ", isTileEnabled=" + this.tileEnabled + ", textColorResourceId=" + this.textColorResId + ", heightInPixels=" + this.heightInPixels + ", heightDimensionResId=" + this.heightDimensionResId + ", widthInPixels=" + this.widthInPixels + ", widthDimensionResId=" + this.widthDimensionResId + ", gravity=" + this.gravity + ", imageDrawable=" + this.imageDrawable + ", imageResId=" + this.imageResId + ", imageScaleType=" + this.imageScaleType + ", textSize=" + this.textSize + ", textShadowColorResId=" + this.textShadowColorResId + ", textShadowRadius=" + this.textShadowRadius + ", textShadowDy=" + this.textShadowDy + ", textShadowDx=" + this.textShadowDx + ", textAppearanceResId=" + this.textAppearanceResId + ", paddingInPixels=" + this.paddingInPixels + ", paddingDimensionResId=" + this.paddingDimensionResId + '}';
    }

    static {
        // Each preset starts from a fresh builder's defaults and overrides only the raw background
        // color value.
        ALERT = new StyleBuilder().setBackgroundColorValue(-48060).build();
        INFO = new StyleBuilder().setBackgroundColorValue(-6697984).build();
        CONFIRM = new StyleBuilder().setBackgroundColorValue(-13388315).build();
    }
}
