package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.annotation.AttrRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;

/**
 * Defines the four corners (treatment and size) and the four edges of a shape.
 *
 * <p>Instances are created through {@link Builder}.
 */
public class ShapeAppearanceModel {
    /**
     * A {@link HeightRatio} corner size with a ratio of 0.5.
     */
    public static final RectRatioCalculator HALF_CORNER_SIZE = new HeightRatio(0.5f);

    @NonNull
    CornerTreatment topLeftCorner;
    @NonNull
    CornerTreatment topRightCorner;
    @NonNull
    CornerTreatment bottomRightCorner;
    @NonNull
    CornerTreatment bottomLeftCorner;

    @NonNull
    RectRatioCalculator topLeftCornerSize;
    @NonNull
    RectRatioCalculator topRightCornerSize;
    @NonNull
    RectRatioCalculator bottomRightCornerSize;
    @NonNull
    RectRatioCalculator bottomLeftCornerSize;

    /*package*/EdgeTreatment topLeftEdge;
    /*package*/EdgeTreatment topRightEdge;
    /*package*/EdgeTreatment bottomRightEdge;
    /*package*/EdgeTreatment bottomLeftEdge;

    /**
     * Create a Builder instance for constructing a ShapeAppearanceModel using 0 as default corner
     * sizes.
     */
    @NonNull
    public static Builder builder() {
        // Equivalent to new Builder(): zero sizes with default treatments and edges.
        return new Builder();
    }

    /**
     * Create a Builder instance for constructing a ShapeAppearanceModel from the shapeAppearance and
     * shapeAppearanceOverlay attributes resolved from the given attribute set and styles. Corner
     * sizes that are not specified default to 0.
     *
     * @see #builder(Context, AttributeSet, int, int, int)
     */
    @NonNull
    public static Builder builder(
            @NonNull Context context, AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        // A default of 0 becomes AbsoluteCornerSize(0) in the next overload.
        return builder(context, attrs, defStyleAttr, defStyleRes, 0);
    }

    /**
     * Create a Builder instance for constructing a ShapeAppearanceModel from the shapeAppearance and
     * shapeAppearanceOverlay attributes resolved from the given attribute set and styles, using the
     * given corner size in pixels where no corner size is specified.
     */
    @NonNull
    public static Builder builder(
            @NonNull Context context,
            AttributeSet attrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes,
            int defaultCornerSize) {
        return builder(
                context,
                attrs,
                defStyleAttr,
                defStyleRes,
                new AbsoluteCornerSize(defaultCornerSize));
    }

    /**
     * Create a Builder instance for constructing a ShapeAppearanceModel from the shapeAppearance and
     * shapeAppearanceOverlay attributes resolved from the given attribute set and styles, using the
     * given corner size where no corner size is specified.
     */
    @NonNull
    public static Builder builder(
            @NonNull Context context,
            AttributeSet attrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes,
            @NonNull RectRatioCalculator defaultCornerSize) {

        // Only the two style ids are read here, and each is 0 when unset.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);

        int shapeAppearanceResId = a.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
        // The ids are plain ints, so the array can be recycled before the recursive call.
        a.recycle();

        return builder(
                context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    /**
     * Create a Builder instance for constructing a ShapeAppearanceModel using defaults specified in
     * a shapeAppearance style resource as well as a shapeAppearanceOverlay style resource. Pass 0 as
     * the overlay id if no overlay is used.
     */
    @NonNull
    public static Builder builder(
            Context context,
            @StyleRes int shapeAppearanceResId,
            @StyleRes int shapeAppearanceOverlayResId) {
        // When neither style sets a size, the corner size falls back to absolute 0.
        return builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId, 0);
    }

    /**
     * Same as {@link #builder(Context, int, int)}, using the given corner size in pixels where no
     * corner size is specified.
     */
    @NonNull
    private static Builder builder(
            Context context,
            @StyleRes int shapeAppearanceResId,
            @StyleRes int shapeAppearanceOverlayResId,
            int defaultCornerSize) {
        return builder(
                context,
                shapeAppearanceResId,
                shapeAppearanceOverlayResId,
                new AbsoluteCornerSize(defaultCornerSize));
    }

    /**
     * Same as {@link #builder(Context, int, int)}, using the given corner size where no corner size
     * is specified.
     */
    @NonNull
    private static Builder builder(
            Context context,
            @StyleRes int shapeAppearanceResId,
            @StyleRes int shapeAppearanceOverlayResId,
            @NonNull RectRatioCalculator defaultCornerSize) {

        // Add the shape appearance overlay to the theme if provided, this will override the
        // shapeAppearance attributes set below it within the theme.
        if (shapeAppearanceOverlayResId != 0) {
            // The base style becomes the theme. Attributes missing from the overlay style then
            // fall back to it, and from here on shapeAppearanceResId names the overlay.
            context = new ContextThemeWrapper(context, shapeAppearanceResId);
            shapeAppearanceResId = shapeAppearanceOverlayResId;
        }

        // Create a base TypedArray to read shapeAppearance attributes from.
        TypedArray baseShapeAppearanceAttrs =
                context.obtainStyledAttributes(shapeAppearanceResId, R.styleable.ShapeAppearance);

        // The finally block recycles the array even if reading an attribute throws.
        try {
            // Family 0 is used when cornerFamily is unset. Each per-corner family falls back to
            // this value.
            int defaultFamily =
                    baseShapeAppearanceAttrs.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
            int topLeftCornerFamily =
                    baseShapeAppearanceAttrs.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, defaultFamily);
            int topRightCornerFamily =
                    baseShapeAppearanceAttrs.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, defaultFamily);
            int bottomRightCornerFamily =
                    baseShapeAppearanceAttrs.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, defaultFamily);
            int bottomLeftCornerFamily =
                    baseShapeAppearanceAttrs.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, defaultFamily);

            // Size lookup order for each corner: its own attribute, then cornerSize, then
            // defaultCornerSize. With only cornerSize=8dp and cornerSizeTopLeft=50% set, top left
            // is a 0.5 ratio and the other three corners are 8dp in pixels.
            RectRatioCalculator cornerSize =
                    readCornerSize(
                            baseShapeAppearanceAttrs, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
            RectRatioCalculator topLeftCornerSize =
                    readCornerSize(
                            baseShapeAppearanceAttrs, R.styleable.ShapeAppearance_cornerSizeTopLeft, cornerSize);
            RectRatioCalculator topRightCornerSize =
                    readCornerSize(
                            baseShapeAppearanceAttrs,
                            R.styleable.ShapeAppearance_cornerSizeTopRight,
                            cornerSize);
            RectRatioCalculator bottomRightCornerSize =
                    readCornerSize(
                            baseShapeAppearanceAttrs,
                            R.styleable.ShapeAppearance_cornerSizeBottomRight,
                            cornerSize);
            RectRatioCalculator bottomLeftCornerSize =
                    readCornerSize(
                            baseShapeAppearanceAttrs,
                            R.styleable.ShapeAppearance_cornerSizeBottomLeft,
                            cornerSize);

            // Apply resolved defaults.
            return new Builder()
                    .setTopLeftCorner(topLeftCornerFamily, topLeftCornerSize)
                    .setTopRightCorner(topRightCornerFamily, topRightCornerSize)
                    .setBottomRightCorner(bottomRightCornerFamily, bottomRightCornerSize)
                    .setBottomLeftCorner(bottomLeftCornerFamily, bottomLeftCornerSize);
        } finally {
            baseShapeAppearanceAttrs.recycle();
        }
    }

    /**
     * Reads a corner size from the attribute at {@code index}: a dimension gives an absolute size, a
     * fraction gives a {@link HeightRatio}. Anything else, or a missing value, gives
     * {@code defaultSize}.
     */
    @NonNull
    private static RectRatioCalculator readCornerSize(
            TypedArray a, int index, @NonNull RectRatioCalculator defaultSize) {

        // The value is null when the attribute is absent from both the style and the theme.
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defaultSize;
        }

        if (value.type == TypedValue.TYPE_DIMENSION) {
            // The dimension is converted to whole pixels for the current display. For example, 4dp
            // at density 2.0 gives 8.
            return new AbsoluteCornerSize(
                    TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
        } else if (value.type == TypedValue.TYPE_FRACTION) {
            // Base and parent base are both 1, so "50%" and "50%p" both give 0.5.
            return new HeightRatio(value.getFraction(1.0f, 1.0f));
        }

        // Any other value type, such as a plain integer or a string, is ignored.
        return defaultSize;
    }

    // Internal method for constructing a ShapeAppearanceModel using a Builder instance.
    private ShapeAppearanceModel(@NonNull Builder builder) {
        // Fields are copied by reference. A later setter call on the same builder replaces the
        // builder's field and leaves this model as built.
        topLeftCorner = builder.topLeftCorner;
        topRightCorner = builder.topRightCorner;
        bottomRightCorner = builder.bottomRightCorner;
        bottomLeftCorner = builder.bottomLeftCorner;

        topLeftCornerSize = builder.topLeftCornerSize;
        topRightCornerSize = builder.topRightCornerSize;

        bottomRightCornerSize = builder.bottomRightCornerSize;
        bottomLeftCornerSize = builder.bottomLeftCornerSize;

        topLeftEdge = builder.topLeftEdge;
        topRightEdge = builder.topRightEdge;
        bottomRightEdge = builder.bottomRightEdge;
        bottomLeftEdge = builder.bottomLeftEdge;
    }

    /**
     * Gives the same result as new Builder().build(): default treatments and edges, with all four
     * sizes absolute 0.
     */
    public ShapeAppearanceModel() {
        topLeftCorner = TreatmentFactory.createCornerTreatment();
        topRightCorner = TreatmentFactory.createCornerTreatment();
        bottomRightCorner = TreatmentFactory.createCornerTreatment();
        bottomLeftCorner = TreatmentFactory.createCornerTreatment();

        topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        topRightCornerSize = new AbsoluteCornerSize(0.0f);
        bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);

        topLeftEdge = TreatmentFactory.createEdgeTreatment();
        topRightEdge = TreatmentFactory.createEdgeTreatment();
        bottomRightEdge = TreatmentFactory.createEdgeTreatment();
        bottomLeftEdge = TreatmentFactory.createEdgeTreatment();
    }

    /**
     * Get the top left {@link CornerTreatment} of the {@link ShapeAppearanceModel}
     *
     * @return the top left corner shape of the {@link ShapeAppearanceModel}
     */
    @NonNull
    public CornerTreatment getTopLeftCorner() {
        return topLeftCorner;
    }

    /**
     * Get the top right {@link CornerTreatment} of the {@link ShapeAppearanceModel}
     *
     * @return the top right corner shape of the {@link ShapeAppearanceModel}
     */
    @NonNull
    public CornerTreatment getTopRightCorner() {
        return topRightCorner;
    }

    /**
     * Get the bottom right {@link CornerTreatment} of the {@link ShapeAppearanceModel}
     *
     * @return the bottom right corner shape of the {@link ShapeAppearanceModel}
     */
    @NonNull
    public CornerTreatment getBottomRightCorner() {
        return bottomRightCorner;
    }

    /**
     * Get the bottom left {@link CornerTreatment} of the {@link ShapeAppearanceModel}
     *
     * @return the bottom left corner shape of the {@link ShapeAppearanceModel}
     */
    @NonNull
    public CornerTreatment getBottomLeftCorner() {
        return bottomLeftCorner;
    }

    /**
     * Get the target {@link RectRatioCalculator} of top left corner.
     *
     * @return the object of {@link RectRatioCalculator} representing information of top left corner
     */
    @NonNull
    public RectRatioCalculator getTopLeftCornerSize() {
        return topLeftCornerSize;
    }

    /**
     * Get the target {@link RectRatioCalculator} of top right corner.
     *
     * @return the object of {@link RectRatioCalculator} representing information of top right corner
     */
    @NonNull
    public RectRatioCalculator getTopRightCornerSize() {
        return topRightCornerSize;
    }

    /**
     * Get the target {@link RectRatioCalculator} of bottom right corner.
     *
     * @return the object of {@link RectRatioCalculator} representing information of bottom right corner
     */
    @NonNull
    public RectRatioCalculator getBottomRightCornerSize() {
        return bottomRightCornerSize;
    }

    /**
     * Get the target {@link RectRatioCalculator} of bottom left corner.
     *
     * @return the object of {@link RectRatioCalculator} representing information of bottom left corner
     */
    @NonNull
    public RectRatioCalculator getBottomLeftCornerSize() {
        return bottomLeftCornerSize;
    }

    /**
     * Get the {@link EdgeTreatment} of the bottom left edge
     *
     * @return the bottom left edge shape of the {@link ShapeAppearanceModel}.
     */
    @NonNull
    public EdgeTreatment getBottomLeftEdge() {
        return bottomLeftEdge;
    }

    /**
     * Get the {@link EdgeTreatment} of the top left edge
     *
     * @return the top left edge shape of the {@link ShapeAppearanceModel}.
     */
    @NonNull
    public EdgeTreatment getTopLeftEdge() {
        return topLeftEdge;
    }

    /**
     * Get the {@link EdgeTreatment} of the top right edge
     *
     * @return the top right edge shape of the {@link ShapeAppearanceModel}.
     */
    @NonNull
    public EdgeTreatment getTopRightEdge() {
        return topRightEdge;
    }

    /**
     * Get the {@link EdgeTreatment} of the bottom right edge
     *
     * @return the bottom right edge shape of the {@link ShapeAppearanceModel}.
     */
    @NonNull
    public EdgeTreatment getBottomRightEdge() {
        return bottomRightEdge;
    }

    /**
     * Get a Builder pre-loaded with corner parameters of this ShapeAppearanceModel.
     *
     * @return a Builder instance pre-loaded with corner parameters of this ShapeAppearanceModel.
     */
    @NonNull
    public Builder toBuilder() {
        // The builder starts from this model's references. Changing it never alters this model.
        return new Builder(this);
    }

    /**
     * Returns a new ShapeAppearanceModel with all four corner sizes set to the given absolute size.
     */
    @NonNull
    public ShapeAppearanceModel withCornerSize(float cornerSize) {
        // Only the four sizes change; treatments and edges are carried over. The size is in
        // absolute pixels, not a ratio.
        return toBuilder().setAllCornerSizes(cornerSize).build();
    }

    /**
     * Transforms all {@link RectRatioCalculator} in {@link ShapeAppearanceModel} by a
     * {@link CornerSizeTransformer}.
     *
     * @param transformer function that transforms {@link RectRatioCalculator} to another
     *                    {@link RectRatioCalculator}.
     * @return a new {@link ShapeAppearanceModel} with transformed {@link RectRatioCalculator}.
     */
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public ShapeAppearanceModel transform(@NonNull CornerSizeTransformer transformer) {
        // The transformer is called once per corner, in the order top left, top right, bottom
        // left, bottom right. Treatments and edges are kept.
        return toBuilder()
                .setTopLeftCornerSize(transformer.transformCornerSize(getTopLeftCornerSize()))
                .setTopRightCornerSize(transformer.transformCornerSize(getTopRightCornerSize()))
                .setBottomLeftCornerSize(transformer.transformCornerSize(getBottomLeftCornerSize()))
                .setBottomRightCornerSize(transformer.transformCornerSize(getBottomRightCornerSize()))
                .build();
    }

    /**
     * Returns true if the given rect's shape is actually a round rect. Corners must be rounded
     * corners of the same size, and all edges must be the default edge.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public boolean isRoundRect(@NonNull RectF bounds) {
        // This is an exact class match, so a subclass of EdgeTreatment counts as non-default.
        boolean areEdgesDefault = bottomLeftEdge.getClass().equals(EdgeTreatment.class)
                && topRightEdge.getClass().equals(EdgeTreatment.class)
                && topLeftEdge.getClass().equals(EdgeTreatment.class)
                && bottomRightEdge.getClass().equals(EdgeTreatment.class);

        // Sizes are resolved against these bounds and compared with exact float equality, so the
        // same model can pass for one bounds and fail for another.
        float cornerSize = topLeftCornerSize.getRatio(bounds);
        boolean allCornersAreSameSize =
                topRightCornerSize.getRatio(bounds) == cornerSize
                        && bottomLeftCornerSize.getRatio(bounds) == cornerSize
                        && bottomRightCornerSize.getRatio(bounds) == cornerSize;
        // Here instanceof is used, so unlike the edges, subclasses of ArcPathShape count as
        // rounded.
        boolean allCornersAreRoundedCorners =
                topRightCorner instanceof ArcPathShape
                        && topLeftCorner instanceof ArcPathShape
                        && bottomRightCorner instanceof ArcPathShape
                        && bottomLeftCorner instanceof ArcPathShape;

        return areEdgesDefault && allCornersAreSameSize && allCornersAreRoundedCorners;
    }

    /**
     * An interface for applying transform on {@link RectRatioCalculator}.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public interface CornerSizeTransformer {
        /**
         * Applies transform on the given {@link RectRatioCalculator}.
         */
        @NonNull
        RectRatioCalculator transformCornerSize(@NonNull RectRatioCalculator cornerSize);
    }

    /**
     * A builder class for constructing new {@link ShapeAppearanceModel} instances.
     */
    public static final class Builder {
        /**
         * These defaults match the public no-argument ShapeAppearanceModel constructor.
         */
        @NonNull
        private CornerTreatment topLeftCorner = TreatmentFactory.createCornerTreatment();
        @NonNull
        private CornerTreatment topRightCorner = TreatmentFactory.createCornerTreatment();
        @NonNull
        private CornerTreatment bottomRightCorner = TreatmentFactory.createCornerTreatment();
        @NonNull
        private CornerTreatment bottomLeftCorner = TreatmentFactory.createCornerTreatment();

        @NonNull
        private RectRatioCalculator topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        @NonNull
        private RectRatioCalculator topRightCornerSize = new AbsoluteCornerSize(0.0f);
        @NonNull
        private RectRatioCalculator bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        @NonNull
        private RectRatioCalculator bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);

        @NonNull
        private EdgeTreatment topLeftEdge = TreatmentFactory.createEdgeTreatment();
        @NonNull
        private EdgeTreatment topRightEdge = TreatmentFactory.createEdgeTreatment();
        @NonNull
        private EdgeTreatment bottomRightEdge = TreatmentFactory.createEdgeTreatment();
        @NonNull
        private EdgeTreatment bottomLeftEdge = TreatmentFactory.createEdgeTreatment();

        public Builder() {
        }

        /**
         * References are shared with the source model. Setters replace them rather than mutating
         * them, so the source is unaffected.
         */
        public Builder(@NonNull ShapeAppearanceModel source) {
            // Copy the source's parameters.
            topLeftCorner = source.topLeftCorner;
            topRightCorner = source.topRightCorner;
            bottomRightCorner = source.bottomRightCorner;
            bottomLeftCorner = source.bottomLeftCorner;

            topLeftCornerSize = source.topLeftCornerSize;
            topRightCornerSize = source.topRightCornerSize;
            bottomRightCornerSize = source.bottomRightCornerSize;
            bottomLeftCornerSize = source.bottomLeftCornerSize;

            topLeftEdge = source.topLeftEdge;
            topRightEdge = source.topRightEdge;
            bottomRightEdge = source.bottomRightEdge;
            bottomLeftEdge = source.bottomLeftEdge;
        }

        /**
         * Sets the same sized corner on all four corners.
         */
        @NonNull
        public Builder setAllCornerSizes(@Dimension float cornerSize) {
            // Each corner gets its own AbsoluteCornerSize. Treatments are untouched.
            return setTopLeftCornerSize(cornerSize)
                    .setTopRightCornerSize(cornerSize)
                    .setBottomRightCornerSize(cornerSize)
                    .setBottomLeftCornerSize(cornerSize);
        }

        /**
         * Sets the size of the top left corner.
         *
         * @param cornerSize The dimension of the top left corner.
         */
        @NonNull
        public Builder setTopLeftCornerSize(@Dimension float cornerSize) {
            topLeftCornerSize = new AbsoluteCornerSize(cornerSize);
            return this;
        }

        /**
         * Sets the top left corner size to the given {@link RectRatioCalculator}.
         *
         * @param cornerSize The object of {@link RectRatioCalculator} representing information of top left
         *                   corner
         */
        @NonNull
        public Builder setTopLeftCornerSize(@NonNull RectRatioCalculator cornerSize) {
            this.topLeftCornerSize = cornerSize;
            return this;
        }

        /**
         * Sets the size of the top right corner.
         *
         * @param cornerSize The dimension of the top right corner.
         */
        @NonNull
        public Builder setTopRightCornerSize(@Dimension float cornerSize) {
            topRightCornerSize = new AbsoluteCornerSize(cornerSize);
            return this;
        }

        /**
         * Sets the top right corner size to the given {@link RectRatioCalculator}.
         *
         * @param cornerSize The object of {@link RectRatioCalculator} representing information of top right
         *                   corner
         */
        @NonNull
        public Builder setTopRightCornerSize(@NonNull RectRatioCalculator cornerSize) {
            topRightCornerSize = cornerSize;
            return this;
        }

        /**
         * Sets the size of the bottom right corner.
         *
         * @param cornerSize The dimension of the bottom right corner.
         */
        @NonNull
        public Builder setBottomRightCornerSize(@Dimension float cornerSize) {
            bottomRightCornerSize = new AbsoluteCornerSize(cornerSize);
            return this;
        }

        /**
         * Sets the bottom right corner size to the given {@link RectRatioCalculator}.
         *
         * @param cornerSize The object of {@link RectRatioCalculator} representing information of bottom
         *                   right corner
         */
        @NonNull
        public Builder setBottomRightCornerSize(@NonNull RectRatioCalculator cornerSize) {
            bottomRightCornerSize = cornerSize;
            return this;
        }

        /**
         * Sets the size of the bottom left corner.
         *
         * @param cornerSize The dimension of the bottom left corner.
         */
        @NonNull
        public Builder setBottomLeftCornerSize(@Dimension float cornerSize) {
            bottomLeftCornerSize = new AbsoluteCornerSize(cornerSize);
            return this;
        }

        /**
         * Sets the bottom left corner size to the given {@link RectRatioCalculator}.
         *
         * @param cornerSize The object of {@link RectRatioCalculator} representing information of bottom
         *                   left corner
         */
        @NonNull
        public Builder setBottomLeftCornerSize(@NonNull RectRatioCalculator cornerSize) {
            bottomLeftCornerSize = cornerSize;
            return this;
        }

        /**
         * Sets the type of the top left corner.
         *
         * @param cornerFamily corner family of the top left corner
         * @param cornerSize   The size of the top left corner.
         */
        @NonNull
        public Builder setTopLeftCorner(int cornerFamily, @NonNull RectRatioCalculator cornerSize) {
            // The treatment is set before the size, so the explicit cornerSize always overrides
            // any size the treatment carries.
            return setTopLeftCorner(TreatmentFactory.createCornerTreatment(cornerFamily))
                    .setTopLeftCornerSize(cornerSize);
        }

        /**
         * Sets the top left corner to the given {@link CornerTreatment}. If the treatment carries its
         * own size, that size is applied as the top left corner size.
         *
         * @see #setTopLeftCornerSize(RectRatioCalculator)
         */
        @NonNull
        public Builder setTopLeftCorner(@NonNull CornerTreatment topLeftCorner) {
            this.topLeftCorner = topLeftCorner;
            // A result of -1 means the treatment carries no size, and the current top left size is
            // kept. A result of 0 is applied.
            float topLeftCornerSize = getCornerSizeValue(this.topLeftCorner);
            if (topLeftCornerSize != -1) {
                // A carried size always becomes an absolute size and replaces any ratio set
                // earlier.
                setTopLeftCornerSize(topLeftCornerSize);
            }
            return this;
        }

        /**
         * Sets the type of the top right corner.
         *
         * @param cornerFamily corner family of the top right corner
         * @param cornerSize   The size of the top right corner.
         */
        @NonNull
        public Builder setTopRightCorner(int cornerFamily, @NonNull RectRatioCalculator cornerSize) {
            // Same order as top left: the explicit size wins over the treatment's own size.
            return setTopRightCorner(TreatmentFactory.createCornerTreatment(cornerFamily))
                    .setTopRightCornerSize(cornerSize);
        }

        /**
         * Sets the top right corner to the given {@link CornerTreatment}. If the treatment carries its
         * own size, that size is applied as the top right corner size.
         *
         * @see #setTopRightCornerSize(RectRatioCalculator)
         */
        @NonNull
        public Builder setTopRightCorner(@NonNull CornerTreatment topRightCorner) {
            this.topRightCorner = topRightCorner;
            float topRightCornerSize = getCornerSizeValue(this.topRightCorner);
            // A result of -1 keeps the current top right size.
            if (topRightCornerSize != -1) {
                setTopRightCornerSize(topRightCornerSize);
            }
            return this;
        }

        /**
         * Sets the type of the bottom right corner.
         *
         * @param cornerFamily corner family of the bottom right corner
         * @param cornerSize   The size of the bottom right corner.
         */
        @NonNull
        public Builder setBottomRightCorner(int cornerFamily, @NonNull RectRatioCalculator cornerSize) {
            // Same order as top left: the explicit size wins over the treatment's own size.
            return setBottomRightCorner(TreatmentFactory.createCornerTreatment(cornerFamily))
                    .setBottomRightCornerSize(cornerSize);
        }

        /**
         * Sets the bottom right corner to the given {@link CornerTreatment}. If the treatment carries
         * its own size, that size is applied as the bottom right corner size.
         *
         * @see #setBottomRightCornerSize(RectRatioCalculator)
         */
        @NonNull
        public Builder setBottomRightCorner(@NonNull CornerTreatment bottomRightCorner) {
            this.bottomRightCorner = bottomRightCorner;
            float bottomRightCornerSize = getCornerSizeValue(this.bottomRightCorner);
            // A result of -1 keeps the current bottom right size.
            if (bottomRightCornerSize != -1) {
                setBottomRightCornerSize(bottomRightCornerSize);
            }
            return this;
        }

        /**
         * Sets the type of the bottom left corner.
         *
         * @param cornerFamily corner family of the bottom left corner
         * @param cornerSize   The size of the bottom left corner.
         */
        @NonNull
        public Builder setBottomLeftCorner(int cornerFamily, @NonNull RectRatioCalculator cornerSize) {
            // Same order as top left: the explicit size wins over the treatment's own size.
            return setBottomLeftCorner(TreatmentFactory.createCornerTreatment(cornerFamily))
                    .setBottomLeftCornerSize(cornerSize);
        }

        /**
         * Sets the bottom left corner to the given {@link CornerTreatment}. If the treatment carries
         * its own size, that size is applied as the bottom left corner size.
         *
         * @see #setBottomLeftCornerSize(RectRatioCalculator)
         */
        @NonNull
        public Builder setBottomLeftCorner(@NonNull CornerTreatment bottomLeftCorner) {
            this.bottomLeftCorner = bottomLeftCorner;
            float bottomLeftCornerSize = getCornerSizeValue(this.bottomLeftCorner);
            // A result of -1 keeps the current bottom left size.
            if (bottomLeftCornerSize != -1) {
                setBottomLeftCornerSize(bottomLeftCornerSize);
            }
            return this;
        }

        // Size carried by the treatment itself, or -1 if the treatment has none.
        private static float getCornerSizeValue(CornerTreatment cornerTreatment) {
            if (cornerTreatment instanceof ArcPathShape) {
                return ((ArcPathShape) cornerTreatment).startAngle;
            }
            if (cornerTreatment instanceof CutCornerTreatment) {
                return ((CutCornerTreatment) cornerTreatment).size;
            }
            // Any other treatment type leaves the corner's size as it was.
            return -1;
        }

        /**
         * Each call creates a new model, so the builder can be reused after building.
         */
        @NonNull
        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this);
        }
    }
}
