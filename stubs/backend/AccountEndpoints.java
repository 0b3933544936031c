// Part of the stand-in for the app's server (stubs/backend, run by Backend), which cannot be had.
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The account endpoints. A visitor login opens a new account (platform 0) with its own token; a
 * third-party login (platform "type", id "openid") is bound to the account of token "lt", and
 * the verify call answers the account an id is bound to, if any.
 */
final class AccountEndpoints {
    private static final AtomicLong NEXT_ID = new AtomicLong(100001);

    static void register(Backend backend) {
        Map<String, String> tokenByOpenId = new ConcurrentHashMap<>();
        backend.endpoint("/api/user/visitor_login", params -> {
            long id = NEXT_ID.getAndIncrement();
            String token = UUID.randomUUID().toString();
            String name = "游客" + id;
            JSONObject account = new JSONObject()
                    .put("accid", String.valueOf(id))
                    .put("mid", "m" + id)
                    .put("tsid", "ts" + id)
                    .put("inviteCode", Long.toString(id, 36).toUpperCase(Locale.ROOT))
                    .put("loginToken", token)
                    .put("curPlatform", 0)
                    .put("onLine", true)
                    .put("accountMap", new JSONObject().put("0", new JSONObject()
                            .put("account", name).put("nickname", name).put("type", 0)
                            .put("regDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()))));
            backend.accounts.put(token, account);
            return account;
        });
        backend.endpoint("/api/user/verify", params -> {
            String token = tokenByOpenId.get(params.get("type") + ":" + params.get("openid"));
            JSONObject answer = new JSONObject();
            return token == null ? answer : answer.put("account", backend.accounts.get(token));
        });
        backend.endpoint("/api/user/bind", params -> {
            JSONObject account = accountOf(backend, params.get("lt"));
            String key = params.get("type") + ":" + params.get("openid");
            synchronized (account) {
                String owner = tokenByOpenId.putIfAbsent(key, params.get("lt"));
                if (owner != null && !owner.equals(params.get("lt"))) {
                    throw new IllegalStateException("already bound to another account");
                }
                account.getJSONObject("accountMap").put(params.get("type"), new JSONObject()
                        .put("type", Integer.parseInt(params.get("type")))
                        .put("openId", params.get("openid"))
                        .put("unionid", params.get("unionid"))
                        .put("nickname", params.get("nickname"))
                        .put("account", params.get("nickname"))
                        .put("figureurl", params.get("figureurl")));
                return new JSONObject(account.toString());
            }
        });
    }

    static JSONObject accountOf(Backend backend, String token) throws JSONException {
        JSONObject account = token == null ? null : backend.accounts.get(token);
        if (account == null) {
            throw new JSONException("not logged in");
        }
        return account;
    }
}
