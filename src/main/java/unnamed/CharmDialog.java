package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.drarelin.nianzhu.R;

/**
 * The card the user picked on the H5 charm page (openSetCharacterAsync), in the charm dialog's
 * layout over the page on top; a tap or back closes it, and the caller is told then (it refreshes
 * the charm and returns to the main page).
 */
public class CharmDialog extends BaseDialog {
    /** The card pictures of ids 1 to 5, as LuckCharmDialog shows them. */
    private static final int[] CARDS = {R.drawable.i2, R.drawable.i8, R.drawable.i0, R.drawable.i4, R.drawable.i6};

    public abstract static class Callback {
        public abstract void onFinish();
    }

    private CharmDialog(Context context, int type) {
        super(context, com.xyz.sdk.e.core.R.style.CommonDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.bu, null);
        setContentView(view);
        view.findViewById(R.id.ch).setVisibility(View.GONE);
        ImageView card = view.findViewById(R.id.gi);
        if (type >= 1 && type <= CARDS.length) {
            card.setImageResource(CARDS[type - 1]);
        }
        card.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> dismiss());
    }

    public static void show(int type, Callback callback) {
        CharmDialog dialog = new CharmDialog(ActivityStack.top(), type);
        dialog.setOnDismissListener(d -> callback.onFinish());
        dialog.show();
    }
}
