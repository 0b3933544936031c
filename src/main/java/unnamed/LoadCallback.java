package unnamed;

import com.xyz.sdk.e.mediation.source.LoadMaterialError;

import java.util.List;

/**
 * Answer of a network loader: the materials, or why there are none. The network loaders name the
 * two answers in several ways; those names lead here.
 */
public interface LoadCallback<T> {
    void onSuccess(List<T> materials);

    void onError(LoadMaterialError error);

    default void onLoaded(List<T> materials) {
        onSuccess(materials);
    }

    default void onFailure(LoadMaterialError error) {
        onError(error);
    }

    default void onFailed(LoadMaterialError error) {
        onError(error);
    }

    default void onLoadFailed(LoadMaterialError error) {
        onError(error);
    }
}
