// Part of the stand-in for the app's server (stubs/backend, run by Backend), which cannot be had.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The square. The gifts on offer are {@link #GIFTS}; a new user holds {@link #WELCOME_LAMPS} of
 * the first. Sending takes the gifts from the user's balance, puts a message on the wall (which
 * keeps the last {@link #WALL_SIZE}) and lights up the user's province light_num times per gift.
 */
final class SquareEndpoints {
    /** prop_type, name, price (yuan), light_num, animation type. */
    private static final String[][] GIFTS = {
            {"lamp", "祈福灯", "1", "1", "1"},
            {"lotus", "莲花灯", "6", "10", "2"},
            {"incense", "高香", "30", "66", "3"},
    };
    static final int WELCOME_LAMPS = 3;
    /** A gift's item id in a donation order: this and its prop_type. A paid order adds its gifts to the balance. */
    static final String ITEM = "gift_";
    static final int WALL_SIZE = 50;

    static void register(Backend backend) {
        backend.endpoint("/api/square/messages", params -> new JSONObject().put("list", new JSONArray(backend.squareMessages)));
        backend.endpoint("/api/square/gifts", params -> {
            Backend.Knocks user = backend.knocksOf(params.get("lt"));
            JSONArray list = new JSONArray();
            synchronized (user) {
                deliverPaid(backend, params.get("lt"), user);
                for (String[] gift : GIFTS) {
                    int num = gifts(user).getOrDefault(gift[0], 0);
                    list.put(new JSONObject().put("order_id", ITEM + gift[0]).put("name", gift[1]).put("price", gift[2])
                            .put("icon", "").put("type", Integer.parseInt(gift[4])).put("num", String.valueOf(num))
                            .put("prop_type", gift[0]).put("txt", gift[1] + "×" + num).put("light_num", gift[3]));
                }
            }
            return new JSONObject().put("list", list);
        });
        backend.endpoint("/api/square/send", params -> {
            String token = params.get("lt");
            Backend.Knocks user = backend.knocksOf(token);
            String[] gift = find(params.get("prop_type"));
            int num = Integer.parseInt(params.get("num"));
            JSONObject message;
            synchronized (user) {
                if (params.containsKey("select_province")) {
                    user.province = params.get("select_province");
                }
                int held = gifts(user).getOrDefault(gift[0], 0);
                if (num <= 0 || num > held) {
                    throw new IllegalArgumentException("not enough " + gift[0] + ": " + held);
                }
                gifts(user).put(gift[0], held - num);
                String province = user.province == null ? "" : user.province;
                long lights = (long) num * Integer.parseInt(gift[3]);
                backend.lightUps.merge(province, lights, Long::sum);
                message = new JSONObject().put("accid", String.valueOf(token)).put("nickname", "善信" + Math.floorMod(String.valueOf(token).hashCode(), 10000))
                        .put("province", province).put("props_name", gift[1]).put("num", num).put("status", 1)
                        .put("type", Integer.parseInt(gift[4])).put("light_num", lights);
            }
            backend.squareMessages.add(message);
            while (backend.squareMessages.size() > WALL_SIZE) {
                backend.squareMessages.remove(0);
            }
            return message;
        });
    }

    private static java.util.Map<String, Integer> gifts(Backend.Knocks user) {
        if (user.gifts == null) {
            user.gifts = new HashMap<>();
            user.gifts.put(GIFTS[0][0], WELCOME_LAMPS);
        }
        return user.gifts;
    }

    /** Adds the gifts of the user's paid gift orders to the balance, once each (the caller holds the lock on user). */
    private static void deliverPaid(Backend backend, String token, Backend.Knocks user) {
        for (BushiEndpoints.Order order : backend.orders.values()) {
            if (!order.delivered && "1".equals(order.status) && order.token.equals(token) && order.itemId.startsWith(ITEM)) {
                order.delivered = true;
                gifts(user).merge(order.itemId.substring(ITEM.length()), order.count, Integer::sum);
            }
        }
    }

    static String[] find(String propType) {
        for (String[] gift : GIFTS) {
            if (gift[0].equals(propType)) {
                return gift;
            }
        }
        throw new IllegalArgumentException("no gift " + propType);
    }
}
