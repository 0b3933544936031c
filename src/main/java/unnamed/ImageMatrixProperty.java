/*
 * Animation property that reads and writes an ImageView's image matrix, so a property animator can
 * animate it. Reads copy into one reused matrix, so the value returned by get is overwritten by
 * the next get on the same property instance.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class ImageMatrixProperty extends Property {
    private final Matrix tempMatrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    @NonNull
    public Object get(@NonNull Object o) {
        return getMatrix((ImageView) o);
    }

    @Override
    public void set(@NonNull Object o, @NonNull Object o2) {
        setMatrix((ImageView) o, (Matrix) o2);
    }

    public void setMatrix(@NonNull ImageView imageView, @NonNull Matrix matrix) {
        imageView.setImageMatrix(matrix);
    }

    @NonNull
    public Matrix getMatrix(@NonNull ImageView image) {
        tempMatrix.set(image.getImageMatrix());
        return tempMatrix;
    }
}
