/*
 * Stores one AccountInfo as a JSON string under a single key in app-private SharedPreferences, and
 * reads it back with Gson. Both methods open the preferences lazily into one shared static field,
 * so either may be called first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarelin.business.app.account.bean.AccountInfo;

public class AccountStorage {
    /**
     * Opened on the first call with that call's Context and reused for the process lifetime
     * afterwards.
     */
    private static SharedPreferences prefs;

    public static void saveAccount(Context context, AccountInfo info) {
        if(prefs==null){
            prefs = context.getSharedPreferences("zouduoduo_account",Context.MODE_PRIVATE);
        }

        try {
            Gson gson = new Gson();
            String result = gson.toJson(info);
            // commit() writes synchronously and replaces any earlier saved account.
            prefs.edit().putString("account",result).commit();

        } catch (Exception e) {
            // Serialization or write failures are only logged, so the earlier value stays.
            e.printStackTrace();
        }
    }

    public static AccountInfo loadAccount(Context context) {
        if(prefs==null){
            prefs = context.getSharedPreferences("zouduoduo_account",Context.MODE_PRIVATE);
        }
        String saveString =prefs.getString("account","");
        if(!TextUtils.isEmpty(saveString)){
            try {
                Gson gson = new Gson();
                return gson.fromJson(saveString,AccountInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Returned when nothing was saved or the stored JSON fails to parse.
        return null;
    }
}
