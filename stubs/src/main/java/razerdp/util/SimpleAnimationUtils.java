// Small working replacement of BasePopup (2.x API): ready-made popup animations.
package razerdp.util;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class SimpleAnimationUtils {
    /** @param isIn true: grows from the centre, false: shrinks into it */
    public static Animation getDefaultScaleAnimation(boolean isIn) {
        float from = isIn ? 0f : 1f, to = isIn ? 1f : 0f;
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }
}
