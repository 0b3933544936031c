/*
 * Static helpers that build property animations on a View from PropertyValuesHolder objects
 * combined in one ObjectAnimator, so all properties change together over the same duration. Three
 * helpers start their animation at once. createRandomSwayAnimator instead returns an unstarted
 * animator, which the caller must start and may first configure.
 */
package unnamed;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Point;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * 动画工具类，提供预定义的动画效果。
 *
 */
public class AnimationUtils {

    /**
     * 缩放并渐隐动画。
     *
     * @param view      目标视图
     * @param duration  动画时长
     * @param listener  动画监听器
     * @param scaleValues 同时用于 scaleX 和 scaleY 的缩放值
     */
    public static void animateScaleAndFade(android.view.View view, long duration,
                                            Animator.AnimatorListener listener,
                                            float... scaleValues) {
        // The same varargs values drive both axes, so the view scales uniformly while alpha fades
        // from 1 to 0 over the same duration. With a single value, ObjectAnimator treats it as the
        // end value and starts from the current scale.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", scaleValues);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", scaleValues);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, alpha);
        animator.setDuration(duration);
        animator.addListener(listener);
        animator.start();
    }

    /**
     * 渐变动画。
     *
     * @param view      目标视图
     * @param duration  动画时长
     * @param alphaValues alpha值
     */
    public static void animateAlpha(android.view.View view, long duration, float... alphaValues) {
        // As with the scale helper, a single value is taken as the end alpha, starting from the
        // view's current alpha.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", alphaValues);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, alpha);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * 上移渐隐动画。
     *
     * @param view      目标视图
     * @param translateY 上移距离
     * @param listener  动画监听器
     */
    public static void animateTranslateFade(android.view.View view, float translateY,
                                             Animator.AnimatorListener listener) {
        // The negated end value moves the view up by translateY pixels. The duration is fixed at
        // 800 ms whatever the caller needs.
        PropertyValuesHolder translate = PropertyValuesHolder.ofFloat("translationY", 0f, -translateY);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, translate, alpha);
        animator.setDuration(800);
        animator.addListener(listener);
        animator.start();
    }

    /**
     * 随机方向漂浮动画。
     *
     * @param view      目标视图
     * @param startPoint 起始位置
     * @param duration  动画时长
     * @param horizontalDelta 水平偏移幅度
     * @return ObjectAnimator 动画实例
     */
    public static ObjectAnimator createRandomSwayAnimator(android.view.View view,
                                                          Point startPoint,
                                                          int duration,
                                                          int horizontalDelta) {
        // A new Random on each call lets every animated view pick its side independently.
        Random random = new Random();
        // 随机左右方向
        int direction = random.nextBoolean() ? 1 : -1;

        Keyframe kf1 = Keyframe.ofFloat(0f, startPoint.x);
        // Integer division truncates toward zero. For example, horizontalDelta 30 moving right
        // gives x + 7 halfway and x + 6 at the end; moving left gives x - 7 and x - 6.
        Keyframe kf2 = Keyframe.ofFloat(.5f, startPoint.x + (direction * horizontalDelta) / 4);
        Keyframe kf3 = Keyframe.ofFloat(1f, startPoint.x + (direction * horizontalDelta) / 5);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kf1, kf2, kf3);
        // Y travels from startPoint.y to 0, and translation 0 is the view's laid-out position.
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                Keyframe.ofFloat(0f, startPoint.y),
                Keyframe.ofFloat(1f, 0f));

        // Scale grows from nothing to 1.1, ending slightly larger than full size.
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(1.0f, 1.1f));

        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(1.0f, 1.1f));

        // The view stays opaque for the first 30 percent of the run, then fades out. With a
        // duration of 1000 ms, fading starts at 300 ms.
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                Keyframe.ofFloat(0.0f, 1.0f),
                Keyframe.ofFloat(0.3f, 1.0f),
                Keyframe.ofFloat(1.0f, 0.0f));

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                view, pvhAlpha, pvhScaleX, pvhScaleY, pvhX, pvhY);
        animator.setDuration(duration);
        // A linear interpolator maps keyframe fractions straight to elapsed time, so 0.3 and 0.5
        // are exact fractions of the duration.
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
}
