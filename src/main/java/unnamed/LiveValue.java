package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A value that lifecycle owners observe; set on the main thread, posted from any.
 */
public class LiveValue<T> extends MutableLiveData<T> {
}
