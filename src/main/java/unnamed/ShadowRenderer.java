package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

/*
 * 使用放射性材质实现边缘渐变视图阴影
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ShadowRenderer {

  private Paint transparentPaint;
  private int darkColor;
  private int lightColor;
  private int transparentColor;
  private final Path path = new Path();

  @NonNull private final Paint cornerPaint;
  @NonNull private final Paint sidePaint;
  @NonNull private final Paint edgePaint = new Paint();

  /**
   * Shared by every instance and refilled on each drawEdge call just before the gradient is built
   * from it.
   */
  private static final int[] linearColors = new int[3];
  private static final float[] linearStops = new float[]{0f, 0.5f, 1f};

  private static final int[] radialColors = new int[4];
  /**
   * Stops 1 and 2 are rewritten by every drawCorner call; only stops 0 and 3 stay fixed.
   */
  private static final float[] radialStops = new float[]{0f, 0f, 0.5f, 1f};

  public ShadowRenderer() {
    this(Color.BLACK);
  }

  public ShadowRenderer(int shadowColor) {
    this.transparentPaint = new Paint();
    // Runs before cornerPaint and sidePaint are assigned; it only touches edgePaint, which the
    // field initializer has already created.
    setShadowColor(shadowColor);
    transparentPaint.setColor(Color.TRANSPARENT);
    cornerPaint = new Paint(Paint.DITHER_FLAG);
    cornerPaint.setStyle(Paint.Style.FILL);
    sidePaint = new Paint(cornerPaint);
  }

  public void setShadowColor(int shadowColor) {
    // Alphas are out of 255: 68 is about 27% and 20 about 8%. The RGB of shadowColor is kept.
    darkColor = ColorUtils.setAlphaComponent(shadowColor, 68);
    lightColor = ColorUtils.setAlphaComponent(shadowColor, 20);
    transparentColor = ColorUtils.setAlphaComponent(shadowColor, 0);
    edgePaint.setColor(darkColor);
  }

  /**
   * Draws an edge shadow with the specified matrix and bounds.
   *
   * @param canvas the canvas to draw the shadow on
   * @param matrix the matrix preconfigured for scaling and rotating the edge shadow
   * @param bounds a preconfigured bounds for the edge
   * @param rippleSize the size by which the bounds are extended upward
   */
  public void drawEdge(
      @NonNull Canvas canvas,
      @Nullable Matrix matrix,
      @NonNull RectF bounds,
      int rippleSize) {
    // Together with the offset, this moves top up by rippleSize and leaves bottom in place; the
    // caller's RectF is changed.
    bounds.bottom += rippleSize;
    bounds.offset(0, -rippleSize);

    linearColors[0] = transparentColor;
    linearColors[1] = lightColor;
    linearColors[2] = darkColor;

    // Vertical gradient: transparent at the top, lightColor halfway, darkColor at the bottom edge.
    sidePaint.setShader(new LinearGradient(
        bounds.left, bounds.top, bounds.left, bounds.bottom, linearColors, linearStops,
        Shader.TileMode.CLAMP));
    canvas.save();
    canvas.concat(matrix);
    canvas.drawRect(bounds, sidePaint);
    canvas.restore();
  }

  /**
   * Draws a corner shadow arc with the specified matrix and bounds.
   *
   * @param canvas the canvas to draw the shadow on the corner on
   * @param matrix transformation matrix which is already configured
   * @param bounds the bounds of the rectangle to draw the shadow around
   * @param cornerSize the corner size of the containing rectangle
   * @param startAngle start angle of the corner arc
   * @param sweepAngle sweep angle of the corner arc
   */
  public void drawCorner(
      @NonNull Canvas canvas,
      @Nullable Matrix matrix,
      @NonNull RectF bounds,
      int cornerSize,
      float startAngle,
      float sweepAngle) {
    // A negative sweep uses the reversed ring (darkest at the rim, fading inward) and skips the
    // wedge clip.
    boolean shouldDrawSideShadow = sweepAngle < 0;
    final Path arcPath = path;

    // Draw the shadow at the side of the corner (ring gradient)

    if (shouldDrawSideShadow) {
      radialColors[0] = 0;
      radialColors[1] = transparentColor;
      radialColors[2] = lightColor;
      radialColors[3] = darkColor;
    } else {
      arcPath.rewind();
      arcPath.moveTo(bounds.centerX(), bounds.centerY());
      arcPath.arcTo(bounds, startAngle, sweepAngle);
      arcPath.close();

      // Grows the caller's bounds by cornerSize on every side, so the ring lies outside the
      // original arc.
      bounds.inset(-cornerSize, -cornerSize);

      radialColors[0] = 0;
      radialColors[1] = darkColor;
      radialColors[2] = lightColor;
      radialColors[3] = transparentColor;
    }

    float radius = bounds.width() / 2f;
    if (radius <= 0) {
      return; // If radius is <= 0, don't draw.
    }
    // Example: width 40 gives radius 20. With cornerSize 8 this is 0.6 and the next line gives
    // 0.8, so the stops are {0, 0.6, 0.8, 1} and the inner 60% stays color 0.
    float radiusPercent = 1f - (cornerSize / radius);
    radialStops[1] = radiusPercent;
    radialStops[2] = radiusPercent + ((1f - radiusPercent) / 2f);
    cornerPaint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), radius,
        radialColors, radialStops, Shader.TileMode.CLAMP));

    canvas.save();
    canvas.concat(matrix);

    if (!shouldDrawSideShadow) {
      // Draws a transparent arc to exclude the shadow drawn at the side of the corner
      canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
      canvas.drawPath(arcPath, transparentPaint);
    }

    canvas.drawArc(bounds, startAngle, sweepAngle, true, cornerPaint);
    canvas.restore();
  }

  @NonNull
  public Paint getEdgePaint() {
    return edgePaint;
  }
}
