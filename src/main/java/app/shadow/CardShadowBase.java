package app.shadow;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

public class CardShadowBase extends DrawableWrapper {
     public float shadowSize;
     public float maxShadowSize;
     public float cornerRadius;
     public static final double COS_45 = Math.cos(Math.toRadians(45));

     // With corner padding, adds the share of the second size that a 45 degree corner leaves uncovered.
     public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius,
                                          boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // 1 - cos 45° is about 0.293. With cornerRadius 10 and maxShadowSize 4, this gives
            // about 8.93.
            return (float) ((1 - COS_45) * cornerRadius + 1.5f * maxShadowSize);
        } else {
            return 1.5f * maxShadowSize;
        }
    }

     public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius,
                                                boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // Horizontal padding is the shadow size itself. With 4 and 10, this gives about
            // 6.93.
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        } else {
            return  maxShadowSize;
        }
    }

    public void setShadowSize(float shadowSize, float maxShadowSize) {
        throw null;
    }

    protected CardShadowBase() {
        super(null);
    }

}
